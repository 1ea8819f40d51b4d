/*
 * When the overlay slide ends, this takes the first three community cards from the hand held in
 * the ChipState, shuffles them, and flies one to each of the three bonus card views. Once those
 * flights finish, SetupCardsTask mode 0 enables the bonus button. The screen's spareList and
 * pendingBets lists are shared with the screen and are cleared and refilled here.
 */
package app.belmetro.ui;

import android.animation.Animator;
import android.util.Log;

import app.anim.CardFlightQueue;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.state.ChipState;
import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Deals the bonus cards once the bonus overlay has finished sliding.
 */
public final class BonusAnimatorListener implements Animator.AnimatorListener {

    public final BelmetroVC screen;
    public final ChipState hand;

    public BonusAnimatorListener(BelmetroVC screen, ChipState hand) {
        this.screen = screen;
        this.hand = hand;
    }

    /**
     * Needs at least three community cards; with fewer, get throws IndexOutOfBoundsException.
     */
    @Override
    public final void onAnimationEnd(Animator arg0) {
        // Copy first three cards from bonus hand to bonus cards
        ArrayList cards = screen.spareList;
        cards.clear();
        Hand bonusHand = hand.hand;
        cards.add((Card) bonusHand.communityCards.get(0));
        cards.add((Card) bonusHand.communityCards.get(1));
        cards.add((Card) bonusHand.communityCards.get(2));
        for (Object card : cards)
            Log.i("BelmetroCards", "Bonus Card " + ((Card) card).displayName);
        // Shuffling happens after logging, so the logged order is not the order dealt to the
        // views.
        Collections.shuffle(cards);

        // Lay out animations to deal bonus cards
        screen.pendingBets.clear();
        screen.pendingBets.add(screen.bonusCardOne.buildDealAnimation((Card) cards.get(0), screen.gameType, true));
        screen.pendingBets.add(screen.bonusCardTwo.buildDealAnimation((Card) cards.get(1), screen.gameType, true));
        screen.pendingBets.add(screen.bonusCardThree.buildDealAnimation((Card) cards.get(2), screen.gameType, true));
        // The queue runs the three animations in pendingBets, and SetupCardsTask is passed in to
        // run after they finish.
        new CardFlightQueue(screen.pendingBets, screen.rootLayout, screen.gameType).runAfterFlights(new SetupCardsTask(screen, 0));
    }

    @Override
    public final void onAnimationCancel(Animator arg0) {}

    @Override
    public final void onAnimationRepeat(Animator arg0) {}

    @Override
    public final void onAnimationStart(Animator arg0) {}
}
