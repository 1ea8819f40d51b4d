/*
 * Plays the payout animation for a roll's chips one at a time. An instance holds a queue of
 * ChipAnimationState objects and a 1-based cursor. processNext takes the next state, picks a
 * target point from its outcome, and animates it either from where it stands (animateToPoint) or
 * from the center (animateFromOrigin). A ChipAnimationListener runs the continuation when each
 * animation ends: onDone for the last chip, another runnable otherwise. The static target points,
 * label listeners, running payout total, z depth and views awaiting removal are shared by all
 * chips and all animators.
 */
package app.craps.payout;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;

import app.casino.game.Placement;

import app.state.AnimationListener;

import app.anim.GameColors;

import com.google.firebase.firestore.core.f;

import java.util.ArrayList;
import java.util.Iterator;

public final class PayoutAnimator {
    /**
     * Target for losing chips, and the spot animateFromOrigin jumps a view to; all three points
     * start at (0, 0).
     */
    public static Point centerPoint;
    /**
     * Target for chips that neither pay nor lose, and for the second leg after a from-center
     * animation.
     */
    public static Point sidePoint;
    /**
     * Target for paying hop or horn chips.
     */
    public static Point stackPoint;
    /**
     * updateLabels casts each entry to CrapsVC, so any other listener type throws
     * ClassCastException.
     */
    public static final ArrayList<AnimationListener> listeners;
    /**
     * Filled by phase-0 listeners and emptied only by removeAllViews.
     */
    public static final ArrayList<View> removedViews;
    /**
     * Running sum across every chip and animator; nothing in this class resets it. Odds-payout
     * views show it when their animation ends.
     */
    public static double totalPayout;
    /**
     * Starts at 316 and rises by 2 for each chip, so each new chip draws above the earlier ones.
     */
    public static float zDepth;
    public final ArrayList queue;
    public final Runnable onDone;

    /**
     * 1-based: the next chip sits at queue index nextIndex - 1, so the queue is finished once
     * nextIndex exceeds its size.
     */
    public int nextIndex;

    static {
        PayoutAnimator.centerPoint = new Point(0, 0);
        PayoutAnimator.sidePoint = new Point(0, 0);
        PayoutAnimator.stackPoint = new Point(0, 0);
        listeners = new ArrayList<>();
        PayoutAnimator.zDepth = 316.0f;
        PayoutAnimator.totalPayout = 0.0;
        removedViews = new ArrayList<>();
    }

    /**
     * The entries are copied, so later changes to the caller's list do not touch this queue.
     */
    public PayoutAnimator(final ArrayList list, final Runnable onDone) {
        this.queue = new ArrayList();
        this.nextIndex = 1;
        this.queue.clear();
        this.queue.addAll(list);
        this.onDone = onDone;
    }

    /**
     * Moves the view's translation to the point, scaling it to 2 for odds payouts and to 1
     * otherwise, over the state's duration; a phase-0 listener then handles the end.
     */
    public static void animateToPoint(final ChipAnimationState chipAnimationState, final Point point, final Runnable runnable) {
        updateLabels(chipAnimationState.bet);
        float tx;
        if (chipAnimationState.isOddsPayout()) {
            tx = 2.0f;
        } else {
            tx = 1.0f;
        }
        // Each property is given only an end value, so it animates from whatever value it has when
        // the animation starts.
        final ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(chipAnimationState.view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.TRANSLATION_X, new float[]{(float)point.x}), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, new float[]{(float)point.y}), PropertyValuesHolder.ofFloat(View.SCALE_Y, new float[]{tx}), PropertyValuesHolder.ofFloat(View.SCALE_X, new float[]{tx})});
        ofPropertyValuesHolder.setDuration(chipAnimationState.durationMs);
        ofPropertyValuesHolder.setRepeatCount(0);
        ofPropertyValuesHolder.start();
        ofPropertyValuesHolder.addListener(new ChipAnimationListener(chipAnimationState, runnable));
    }

    /**
     * Detaches every view that finished animating, then empties the list so no view is removed
     * twice.
     */
    public static void removeAllViews() {
        final Iterator<View> iterator = PayoutAnimator.removedViews.iterator();
        while (iterator.hasNext()) {
            final View next = iterator.next();
            ((ViewGroup)next.getParent()).removeView(next);
        }
        PayoutAnimator.removedViews.clear();
    }

    /**
     * Writes "Paying: <zone>" or "Refunding: <zone>" into each listener's t0 label, colours it
     * neon green and makes it visible. For example, a refunded bet in the zone with ordinal 44
     * shows "Refunding: Placed 6".
     */
    public static void updateLabels(final Placement placement) {
        for (final AnimationListener card : PayoutAnimator.listeners) {
            final CrapsVC crapsVC = (CrapsVC) card;
            String s;
            // Every outcome other than refund-and-remove, losses included, is labelled Paying.
            if (placement.tally.outcome == ChipOutcome.IsRefundAndRemove) {
                s = "Refunding";
            } else {
                s = "Paying";
            }
            final TextView t0 = crapsVC.t0;
            String s2;
            // Labels are picked by ordinal, so they follow the declaration order of the zone enum;
            // reordering or inserting constants there changes the text shown.
            switch (placement.zone.ordinal()) {
                case 0:
                    s2 = "None";
                    break;
                case 1:
                    s2 = "Hard 6";
                    break;
                case 2:
                    s2 = "Hard 8";
                    break;
                case 3:
                    s2 = "Hard 4";
                    break;
                case 4:
                    s2 = "Hard 10";
                    break;
                case 5:
                    s2 = "Any 7";
                    break;
                case 6:
                    s2 = "Snake Eyes";
                    break;
                case 7:
                    s2 = "Midnight/Boxcars";
                    break;
                case 8:
                    s2 = "Craps 3";
                    break;
                case 9:
                    s2 = "Yo Eleven";
                    break;
                case 10:
                    s2 = "Horn High 2";
                    break;
                case 11:
                    s2 = "Horn High Midnight";
                    break;
                case 12:
                    s2 = "Horn High 3";
                    break;
                case 13:
                    s2 = "Horn High Yo";
                    break;
                case 14:
                    s2 = "Horn";
                    break;
                case 15:
                    s2 = "Any Craps";
                    break;
                case 16:
                    s2 = "Come 4";
                    break;
                case 17:
                    s2 = "Come 5";
                    break;
                case 18:
                    s2 = "Come 6";
                    break;
                case 19:
                    s2 = "Come 8";
                    break;
                case 20:
                    s2 = "Come 9";
                    break;
                case 21:
                    s2 = "Come 10";
                    break;
                case 22:
                    s2 = "Don't Come";
                    break;
                case 23:
                    s2 = "Come";
                    break;
                case 24:
                    s2 = "Field";
                    break;
                case 25:
                    s2 = "Don't Pass Line";
                    break;
                case 26:
                    s2 = "Pass Line";
                    break;
                case 27:
                    s2 = "Big 6";
                    break;
                case 28:
                    s2 = "Big 8";
                    break;
                case 29:
                    s2 = "Pass Line Odds";
                    break;
                case 30:
                    s2 = "Don't Come 4";
                    break;
                case 31:
                    s2 = "Don't Come 5";
                    break;
                case 32:
                    s2 = "Don't Come 6";
                    break;
                case 33:
                    s2 = "Don't Come 8";
                    break;
                case 34:
                    s2 = "Don't Come 9";
                    break;
                case 35:
                    s2 = "Don't Come 10";
                    break;
                case 36:
                    s2 = "Lay 4";
                    break;
                case 37:
                    s2 = "Lay 5";
                    break;
                case 38:
                    s2 = "Lay 6";
                    break;
                case 39:
                    s2 = "Lay 8";
                    break;
                case 40:
                    s2 = "Lay 9";
                    break;
                case 41:
                    s2 = "Lay 10";
                    break;
                case 42:
                    s2 = "Placed 4";
                    break;
                case 43:
                    s2 = "Placed 5";
                    break;
                case 44:
                    s2 = "Placed 6";
                    break;
                case 45:
                    s2 = "Placed 8";
                    break;
                case 46:
                    s2 = "Placed 9";
                    break;
                case 47:
                    s2 = "Placed 10";
                    break;
                case 48:
                    s2 = "Don't Pass Line Odds";
                    break;
                case 49:
                    s2 = "Come 4 Odds";
                    break;
                case 50:
                    s2 = "Come 5 Odds";
                    break;
                case 51:
                    s2 = "Come 6 Odds";
                    break;
                case 52:
                    s2 = "Come 8 Odds";
                    break;
                case 53:
                    s2 = "Come 9 Odds";
                    break;
                case 54:
                    s2 = "Come 10 Odds";
                    break;
                case 55:
                    s2 = "Don't Come 4 Odds";
                    break;
                case 56:
                    s2 = "Don't Come 5 Odds";
                    break;
                case 57:
                    s2 = "Don't Come 6 Odds";
                    break;
                case 58:
                    s2 = "Don't Come 8 Odds";
                    break;
                case 59:
                    s2 = "Don't Come 9 Odds";
                    break;
                case 60:
                    s2 = "Don't Come 10 Odds";
                    break;
                case 61:
                    s2 = "C & E";
                    break;
                case 62:
                    s2 = "Board Header";
                    break;
                case 63:
                    s2 = "Hop Snake Eyes";
                    break;
                case 64:
                    s2 = "Hop Acey Deucy";
                    break;
                case 65:
                    s2 = "Hop 1-3";
                    break;
                case 66:
                    s2 = "Hop 1-4";
                    break;
                case 67:
                    s2 = "Hop 1-5";
                    break;
                case 68:
                    s2 = "Hop 1-6";
                    break;
                case 69:
                    s2 = "Hop Hard 4";
                    break;
                case 70:
                    s2 = "Hop 2-3";
                    break;
                case 71:
                    s2 = "Hop 2-4";
                    break;
                case 72:
                    s2 = "Hop 2-5";
                    break;
                case 73:
                    s2 = "Hop 2-6";
                    break;
                case 74:
                    s2 = "Hop Hard 6";
                    break;
                case 75:
                    s2 = "Hop 3-4";
                    break;
                case 76:
                    s2 = "Hop 3-5";
                    break;
                case 77:
                    s2 = "Hop 3-6";
                    break;
                case 78:
                    s2 = "Hop Hard 8";
                    break;
                case 79:
                    s2 = "Hop 4-5";
                    break;
                case 80:
                    s2 = "Hop 4-6";
                    break;
                case 81:
                    s2 = "Hop Hard 10";
                    break;
                case 82:
                    s2 = "Hop 5-6";
                    break;
                case 83:
                    s2 = "Hop Midnight";
                    break;
                case 84:
                    s2 = "All Smalls";
                    break;
                case 85:
                    s2 = "All Talls";
                    break;
                case 86:
                    s2 = "Make'em  All";
                    break;
                case 87:
                    s2 = "Buy 4";
                    break;
                case 88:
                    s2 = "Buy 5";
                    break;
                case 89:
                    s2 = "Buy 6";
                    break;
                case 90:
                    s2 = "Buy 8";
                    break;
                case 91:
                    s2 = "Buy 9";
                    break;
                case 92:
                    s2 = "Buy 10";
                    break;
                case 93:
                    s2 = "Placed 2";
                    break;
                case 94:
                    s2 = "Placed 3";
                    break;
                case 95:
                    s2 = "Placed 11";
                    break;
                case 96:
                    s2 = "Placed 12";
                    break;
                case 97:
                    s2 = "Buy 2";
                    break;
                case 98:
                    s2 = "Buy 3";
                    break;
                case 99:
                    s2 = "Buy 11";
                    break;
                case 100:
                    s2 = "Buy 12";
                    break;
                case 101:
                    s2 = "Come 2";
                    break;
                case 102:
                    s2 = "Come 3";
                    break;
                case 103:
                    s2 = "Come 11";
                    break;
                case 104:
                    s2 = "Come 12";
                    break;
                case 105:
                    s2 = "Come 2 Odds";
                    break;
                case 106:
                    s2 = "Come 3 Odds";
                    break;
                case 107:
                    s2 = "Come 11 Odds";
                    break;
                case 108:
                    s2 = "Come 12 Odds";
                    break;
                default:
                    // Reached only for an ordinal above 108, which means the zone enum has more
                    // constants than this table covers.
                    throw new IncompatibleClassChangeError();
            }
            t0.setText(s + ": " + s2);
            crapsVC.t0.setTextColor(GameColors.neonGreen);
            crapsVC.t0.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the animation for the next queued chip, or runs onDone when none is left. Each call
     * handles at most one chip.
     */
    public final void processNext() {
        // An empty queue, or one already worked through, goes straight to onDone, if it is
        // non-null.
        if (this.queue.size() >= this.nextIndex) {
            // With 3 chips and nextIndex 1, this takes index 0 and nextIndex becomes 2. Since 3 >=
            // 2, a follow-up runnable replaces onDone. On the third call nextIndex becomes 4, the
            // check fails, and the real onDone is kept.
            final ChipAnimationState chipAnimationState = (ChipAnimationState) this.queue.get(this.nextIndex - 1);
            Runnable onDone = this.onDone;
            ++this.nextIndex;
            // While chips remain, the next one is started when this animation ends
            if (this.queue.size() >= this.nextIndex) {
                onDone = new f(this, 5);
            }
            // Raised before setZ, so this chip sits above every chip animated before it.
            PayoutAnimator.zDepth += 2.0f;
            final Placement bet = chipAnimationState.bet;
            Point point = chipAnimationState.origin;
            final Placement bet2 = chipAnimationState.bet;
            // Losing hop or horn chips get a zero duration, so they jump to their target at once.
            if (bet.tally.outcome == ChipOutcome.IsLoseAndRemove && bet.zone.isHopOrHorn()) {
                chipAnimationState.durationMs = 0L;
            }
            // Only odds payouts add to the total. Off-and-on payouts add just the win; the others
            // add the win plus the returned stake. For example, pay 10 and return 5 adds 15, or 10
            // for off-and-on.
            if (chipAnimationState.isOddsPayout()) {
                if (bet.tally.outcome != ChipOutcome.IsOffAndOnPayout) {
                    PayoutAnimator.totalPayout += bet.tally.payAmount + bet.tally.returnAmount;
                }
                else {
                    PayoutAnimator.totalPayout += bet.tally.payAmount;
                }
            }
            final View view = chipAnimationState.view;
            view.setZ(PayoutAnimator.zDepth);
            // Non-paying chips move from where they stand: losers go to the center, and refunds
            // and every other non-paying outcome go to the side.
            if (!bet.tally.outcome.isPaying()) {
                final ChipOutcome outcome = bet2.tally.outcome;
                if (outcome == ChipOutcome.IsLoseAndRemove) {
                    point = PayoutAnimator.centerPoint;
                } else if (!outcome.isPaying()) {
                    point = PayoutAnimator.sidePoint;
                }
                animateToPoint(chipAnimationState, point, onDone);
                return;
            }
            // Paying hop or horn chips start at the center and go to the stack point.
            if (bet.zone.isHopOrHorn()) {
                animateFromOrigin(chipAnimationState, PayoutAnimator.stackPoint, onDone);
                return;
            }
            // In this branch the outcome is paying, so neither test matches and point stays the
            // chip's recorded origin.
            final ChipOutcome outcome = bet2.tally.outcome;
            if (outcome == ChipOutcome.IsLoseAndRemove) {
                point = PayoutAnimator.centerPoint;
            } else if (!outcome.isPaying()) {
                point = PayoutAnimator.sidePoint;
            }
            animateFromOrigin(chipAnimationState, point, onDone);
        }
        else {
            final Runnable onDone2 = this.onDone;
            if (onDone2 != null) {
                onDone2.run();
            }
        }
    }

    /**
     * Jumps the view to the center point, then animates its translation to the given point without
     * scaling. A phase-1 listener then removes the chip if needed and starts the leg to the side
     * point.
     */
    public final void animateFromOrigin(final ChipAnimationState chipAnimationState, final Point point, final Runnable runnable) {
        updateLabels(chipAnimationState.bet);
        final View view = chipAnimationState.view;
        // setX and setY work by changing translation, so the view appears at the center before the
        // animator reads its start values.
        view.setX((float)PayoutAnimator.centerPoint.x);
        view.setY((float)PayoutAnimator.centerPoint.y);
        final ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.TRANSLATION_X, new float[]{(float)point.x}), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, new float[]{(float)point.y})});
        ofPropertyValuesHolder.setDuration(chipAnimationState.durationMs);
        ofPropertyValuesHolder.setRepeatCount(0);
        ofPropertyValuesHolder.start();
        ofPropertyValuesHolder.addListener(new ChipAnimationListener(this, chipAnimationState, runnable));
    }
}
