/*
 * Android activity that runs one blackjack table screen and links the Table game model to its
 * buttons, dialogs and player-cards fragment. onCreate finds the wager and play buttons in the
 * layout and calls initGame. After that, Table and fragment callbacks (onEvent, accept, update,
 * onTransition, onRoundResult and others) decide which stand, double, split and surrender buttons
 * are live, ask about insurance, or end the round through maybeFinishRound. The fragment container
 * is switched between a single-hand layout and two-, three- or four-hand split layouts;
 * pendingAction2 is a follow-up that runs once a fragment reports in through perform. The flags
 * splitInProgress, doubledDown, insuranceOffered and roundLocked are shared between callbacks and
 * decide which of them act.
 */
package alnovio.danny.riverboatgambler.core.games.blackjack.views.classic;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.store.ActionClickListener;

import app.model.BetType;
import app.model.GameType;

import state.Event;

import app.state.ObjectEvent;
import app.state.PayoutEvent;
import app.state.BetState;
import app.state.ReshuffleEvent;
import app.state.RoundResult;
import app.state.ViewCallbacks;
import app.state.WagerEvent;

import app.blackjack2.Action;
import app.blackjack2.ButtonCallback;
import app.blackjack2.BlackjackFragment;
import app.blackjack2.BlackjackSingleHandFragment;
import app.blackjack2.EventCallback;
import app.blackjack2.ItemCallback;
import app.blackjack2.Updatable;
import app.blackjack2.ValueCallback;

import app.gambling.hand.RuleCheckPredicate;

import callbacks.ActionCallback;

import app.game.SavedState;

import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;

import app.anim.MessageDialog;

import app.core.AppConfig;
import app.core.BaseApplication;

import logging.Logger2;

import app.threecard.ViewActionTask;

import app.casino.game.BaseGame;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;

import blackjack.Hand;
import blackjack.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the table and fragment callback interfaces so that the game model and the card
 * fragments call back into this activity, not into separate listener objects.
 */
public class ClassicBlackjackVC extends TableActivity implements Action, EventCallback, Updatable, ValueCallback, ItemCallback, ButtonCallback {
    public static final int DEFAULT_STATE = 0;
    /**
     * Follow-up run at the end of perform and of resetPlayerHandView; dealActivities and onSplit
     * assign it. It is never cleared, so it runs again on every later perform or reset until it is
     * reassigned.
     */
    public Runnable pendingAction2 = null;
    public BaseButton standButton;
    public BaseButton doubleDownButton;
    public BaseButton splitButton;
    public BaseButton anteButton;
    public BaseButton luckyLuckyBonusButton;
    public BaseButton dealerMatchBonusButton;
    public BaseButton triLuxBonusButton;
    public BaseButton surrenderButton;
    /**
     * Set by onSplit when the split is affordable. accept consumes it once to skip re-enabling the
     * play buttons, onBetResolved keeps Deal off while it is set, and enableWagerButtons clears
     * it.
     */
    public boolean splitInProgress;
    /**
     * While true, onEvent ignores every event. update sets it before showing the insurance dialog,
     * and onInsuranceChoice clears it.
     */
    public boolean insuranceOffered = false;
    /**
     * Set by an affordable double down. It keeps Deal disabled in onBetResolved until
     * enableWagerButtons resets it for the next round.
     */
    public boolean doubledDown = false;
    /**
     * Button that onButton adds to the root layout; endHand removes it and drops the reference.
     */
    public BaseButton freeBetButton = null;
    /**
     * Once maybeFinishRound hands off to finishRound2, this blocks further maybeFinishRound calls
     * and the null-hand branch of accept. Only dealActivities clears it, when no hand is in play.
     */
    public boolean roundLocked = false;

    /**
     * Runs from onCreate after super.onCreate and before any findViewById, so the game type and
     * layout are set before buttons are looked up. The method is not final, so a subclass can
     * choose another type and layout.
     */
    public void setupLayout() {
        setGame(GameType.Blackjack);
        setLayout(R.layout.view_blackjack);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout();

        anteButton = (BaseButton) findViewById(R.id.betWagerButton);
        setupBetButton(anteButton, BetType.Ante, 34, true, true);
        // Every wager button stays disabled while the rest of setup and initGame run. They are
        // enabled only at the end of onCreate.
        anteButton.setEnabled(false);

        dealerMatchBonusButton = (BaseButton) findViewById(R.id.dealerMatchBonusWagerButton);
        // Under FreeBetBlackjack the same two physical side-bet buttons carry the Pot of Gold and
        // Push 22 bet types instead of Dealer Match and Lucky Lucky.
        if (gameType != GameType.FreeBetBlackjack) {
            setupBetButton(dealerMatchBonusButton, BetType.DealerMatchBonus, 31, true, true);
        } else {
            setupBetButton(dealerMatchBonusButton, BetType.PotOfGoldBonusWager, 131, true, true);
        }
        dealerMatchBonusButton.setEnabled(false);

        // Lucky Lucky and TriLux buttons exist only in some layouts. When a layout lacks them, the
        // fields stay null, and later code checks for null before using them.
        if (findViewById(R.id.luckyLuckyBonusWagerButton) != null) {
            luckyLuckyBonusButton = (BaseButton) findViewById(R.id.luckyLuckyBonusWagerButton);
            if (gameType != GameType.FreeBetBlackjack) {
                setupBetButton(luckyLuckyBonusButton, BetType.LuckyLuckyBonus, 32, true, true);
            } else {
                setupBetButton(luckyLuckyBonusButton, BetType.Push22BonusWager, 135, true, true);
            }
            luckyLuckyBonusButton.setEnabled(false);
            luckyLuckyBonusButton.setVisibility(View.VISIBLE);
        }

        if (findViewById(R.id.triLuxBonusWagerButton) != null) {
            triLuxBonusButton = (BaseButton) findViewById(R.id.triLuxBonusWagerButton);
            setupBetButton(triLuxBonusButton, BetType.TriLuxBonus, 33, true, true);
            triLuxBonusButton.setEnabled(false);
            // INVISIBLE, not GONE, so the TriLux slot keeps its space in the layout under
            // FreeBetBlackjack.
            triLuxBonusButton.setVisibility(gameType == GameType.FreeBetBlackjack ? View.INVISIBLE : View.VISIBLE);
        }

        if (findViewById(R.id.surrenderButton) != null)
            surrenderButton = (BaseButton) findViewById(R.id.surrenderButton);
        standButton = (BaseButton) findViewById(R.id.standButton);
        doubleDownButton = (BaseButton) findViewById(R.id.doubleDownButton);
        splitButton = (BaseButton) findViewById(R.id.splitButton);

        // fresh start, not a restore
        if (savedInstanceState == null)
            resetPlayerHandView();

        // A restore skips resetPlayerHandView above, so the restored fragment stays in place when
        // initGame receives the saved bundle.
        initGame(savedInstanceState);

        anteButton.setEnabled(true);
        dealerMatchBonusButton.setEnabled(true);
        if (luckyLuckyBonusButton != null) luckyLuckyBonusButton.setEnabled(true);
        if (triLuxBonusButton != null) triLuxBonusButton.setEnabled(true);
    }

    /**
     * May return null before the first fragment commit, which is why perform and refreshCards
     * check for it. Most callers cast the result straight to BlackjackFragment.
     */
    public final ViewCallbacks getPlayerCardsFragment() {
        return (ViewCallbacks) getSupportFragmentManager().findFragmentById(R.id.player_cards_fragment);
    }

    /**
     * commit is asynchronous, so getPlayerCardsFragment still returns the old fragment right after
     * this call. Work that needs the new fragment goes in command, which runOnCommit runs after
     * the transaction is applied.
     */
    public final void replacePlayerCardsFragment(BlackjackFragment fragment, ViewActionTask command) {
        FragmentTransaction ft =
                getSupportFragmentManager().beginTransaction().disallowAddToBackStack();
        if (command != null) ft.runOnCommit(command);
        ft.replace(R.id.player_cards_fragment, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    /**
     * Called once a player-cards fragment is ready. It takes the bankroll label and logo views
     * from that fragment, registers the fragment as a game listener, refreshes the bankroll and
     * then runs pendingAction2.
     */
    @Override
    public final void perform() {
        Log.i("Fragment-Lifecycle", "BlackjackVC.onPlayerHandFragmentCompleted");
        ViewCallbacks current = getPlayerCardsFragment();

        if (current == null) return;

        BlackjackFragment fragment = (BlackjackFragment) current;
        bankrollView = fragment.bankrollLabel;
        if (bankrollView != null) bankrollView.setOnClickListener(new ActionClickListener(this, 4));
        logoView = fragment.logo;
        logoView.setImageResource(gameType.getLogoResId());
        setLogo(logoView);

        // The contains check keeps a fragment from being registered twice when perform runs again
        // for the same fragment.
        if (!currentGame.listeners.contains(current))
            currentGame.listeners.add(current);
        updateBankrollLabel(BaseApplication.getProfile().bankroll);

        if (pendingAction2 != null) pendingAction2.run();
    }

    /**
     * The deal button has two roles. With no hand in play it starts a new round, either by
     * replaying the last wagers (canRepeat: endHand, then resetWagersThen with the deal callback)
     * or by dealing directly. With a hand in play it disables the play buttons and advances the
     * round on the table.
     */
    @Override
    public final void dealActivities(View view) {
        if (!handInPlay) {
            roundLocked = false;
            pendingAction2 = new ActionCallback(this, 7);
            ActionCallback deal = new ActionCallback(this, 8);
            if (canRepeat) {
                endHand();
                resetWagersThen(deal);
                return;
            }
            // canStartDeal also turns the deal button off when it returns true, so the callback
            // runs with Deal already disabled.
            if (canStartDeal()) deal.run();
            return;
        }
        disableActionButtons();
        ((Table) currentGame).startRound();
        currentGame.refreshDisplay();
    }

    /**
     * Clearing the ante also calls placeBet for each side-bet type whose button exists, then ends
     * the hand. The two FreeBet types are always included, while Lucky Lucky and TriLux depend on
     * their buttons.
     */
    @Override
    public final void onWagerCleared(BaseButton button) {
        super.onWagerCleared(button);
        if (button.wagerType == BetType.Ante) {
            currentGame.placeBet(BetType.DealerMatchBonus);
            currentGame.placeBet(BetType.PotOfGoldBonusWager);
            currentGame.placeBet(BetType.Push22BonusWager);
            if (luckyLuckyBonusButton != null) currentGame.placeBet(BetType.LuckyLuckyBonus);
            if (triLuxBonusButton != null) currentGame.placeBet(BetType.TriLuxBonus);
            endHand();
        }
    }

    /**
     * Split entry point. It checks the cost, then swaps in the fragment layout that matches the
     * resulting hand count. pendingAction2 (callback 5) runs when the new fragment reports in
     * through perform.
     */
    public void onSplit(View view) {
        splitInProgress = false;
        Hand hand = ((Table) currentGame).getActiveHand();
        if (hand == null) return;

        // A pair costs nothing extra here; otherwise the cost is the ante total divided by the
        // current number of hands. Example: ante total 20 with 2 hands gives 10.
        double required = hand.isPair() ? 0 :
                table.getWagerTotal(BetType.Ante) / ((Table) currentGame).getHands().size();

        if (table.canAfford(required, true)) {
            splitInProgress = true;
            hand.isPair();
            disableActionButtons();
            ((Table) currentGame).getPlayerHand();

            // one fragment layout per number of split hands
            int handCount = (int) ((Table) currentGame).getHands().stream().filter(new RuleCheckPredicate(17)).count();
            // Only counts of 2, 3 or 4 hands matching predicate 17 choose a layout. Any other
            // count leaves the fragment and pendingAction2 as they are, though splitInProgress
            // stays true.
            BlackjackFragment fragment;
            if (handCount == 2) {
                fragment = BlackjackFragment.fragmentForType(2);
            } else if (handCount == 3) {
                fragment = BlackjackFragment.fragmentForType(3);
            } else if (handCount == 4) {
                fragment = BlackjackFragment.fragmentForType(4);
            } else {
                fragment = null;
            }
            if (fragment != null) {
                pendingAction2 = new ActionCallback(this, 5);
                replacePlayerCardsFragment(fragment, null);
            }
        }
    }

    /**
     * The extra stake is 0 when canDoubleDown is true, otherwise the hand's current stake. On
     * success, only the wager button on the fragment is refreshed here.
     */
    public void onDoubleDown(View view) {
        Hand hand = ((Table) currentGame).getActiveHand();
        if (hand == null) return;

        double required = hand.canDoubleDown() ? 0 : hand.stake;
        if (table.canAfford(required, true)) {
            doubledDown = true;
            disableActionButtons();
            ((BlackjackFragment) getPlayerCardsFragment()).updateWagerButton();
        }
    }

    /**
     * Works through the fragment's own game rather than currentGame. It gives the active hand the
     * same flag value 128 that onEvent and update assign, then lets the fragment move to the next
     * hand.
     */
    public void onStand(View view) {
        disableActionButtons();
        BlackjackFragment fragment = (BlackjackFragment) getPlayerCardsFragment();
        Hand hand = fragment.game.getActiveHand();
        if (hand != null) hand.flags = 128;
        fragment.advanceHand();
    }

    /**
     * Calls deal on the fragment's game and then moves the fragment to its next hand, after all
     * play buttons are off.
     */
    public void onSurrender(View view) {
        disableActionButtons();
        ((BlackjackFragment) getPlayerCardsFragment()).game.deal();
        ((BlackjackFragment) getPlayerCardsFragment()).advanceHand();
    }

    /**
     * Surrender is optional in the layout, so it is checked for null; the other three play buttons
     * are assumed present.
     */
    public final void disableActionButtons() {
        setDealEnabled(false);
        doubleDownButton.setEnabled(false);
        splitButton.setEnabled(false);
        standButton.setEnabled(false);
        if (surrenderButton != null) surrenderButton.setEnabled(false);
    }

    /**
     * Changes roles only under FreeBetBlackjack: split gets 132 for a pair and 66 otherwise, and
     * double gets 133 when canDoubleDown and 68 otherwise. endHand puts 66 and 68 back, and other
     * game types keep those defaults.
     */
    public final void updateButtonRoles(final Hand hand) {
        if (gameType == GameType.FreeBetBlackjack) {
            int action = hand.isPair() ? 132 : 66;
            splitButton.setButtonRole(action);
            action = hand.canDoubleDown() ? 133 : 68;
            doubleDownButton.setButtonRole(action);
        }
    }

    /**
     * Hand events from the table. Events with no hand, or a hand whose seat is not 2, go to
     * maybeFinishRound. A seat-2 hand that is finished is flagged and the fragment re-setup.
     * Otherwise the play buttons are enabled for the active hand, unless no hand is active or the
     * first hand holds a blackjack.
     */
    @Override
    public final void onEvent(Event event) {
        if (insuranceOffered) return;

        Hand hand = (Hand) event.data;
        if (hand == null || hand.seat != 2) {
            maybeFinishRound();
            return;
        }

        // A bust, a blackjack, any total of exactly 21 or an eight-card trick ends play for that
        // hand. The fragment's onSetup then takes over, and no buttons are changed.
        if (hand.isBust() || hand.isBlackjack() || hand.getTotal() == 21 || hand.isEightCardTrick()) {
            hand.flags = 128;
            getPlayerCardsFragment().onSetup();
            return;
        }
        if (hand.isEightCardTrick()) {
            hand.flags = 128;
            getPlayerCardsFragment().onSetup();
            return;
        }
        // With no active hand left, every hand is done, so the round moves to its finish.
        if (((Table) currentGame).getActiveHand() == null) {
            disableActionButtons();
            maybeFinishRound();
            return;
        }
        // evaluateInitialHand logs a blackjack in the first hand as the dealer's. In that case
        // play stops here with every button off.
        if (((Table) currentGame).getFirstHand().isBlackjack()) {
            disableActionButtons();
            return;
        }
        if (((Table) currentGame).getActiveHand() != null) {
            updateButtonRoles(((Table) currentGame).getActiveHand());
        }
        dealButton.setEnabled(true);
        standButton.setEnabled(true);
        // Double down needs exactly two cards, except in Spanish21, where any card count allows
        // it.
        doubleDownButton.setEnabled(((Table) currentGame).getActiveHand().cards.size() == 2 ||
                gameType == GameType.Spanish21);
        splitButton.setEnabled(((Table) currentGame).isActive());
        // Surrender is offered only for event kind 1, on a two-card hand with no dealer peek.
        if (surrenderButton != null)
            surrenderButton.setEnabled(event.kind == 1 &&
                hand.cards.size() == 2 && !hand.hasDealerPeek);
    }

    /**
     * Runs the base reset, then removes any free-bet button, turns the ante button back into a
     * visible Ante wager, restores the default split and double roles and returns to the
     * single-hand layout if a fragment exists.
     */
    @Override
    public void endHand() {
        super.endHand();

        if (freeBetButton != null) {
            rootLayout.removeView(freeBetButton);
            freeBetButton = null;
        }

        anteButton.wagerType = BetType.Ante;
        anteButton.setVisibility(View.VISIBLE);
        splitButton.setButtonRole(66);
        doubleDownButton.setButtonRole(68);

        if (getPlayerCardsFragment() != null) {
            resetPlayerHandView();
        }
    }

    /**
     * Builds one BetGroup per wager button present, always in the order ante, dealer match, Lucky
     * Lucky, TriLux. quickReplay receives them and the follow-up action, which for dealActivities
     * is the deal callback.
     */
    @Override
    public void resetWagersThen(Runnable action) {
        List<BetGroup> shiftData = new ArrayList<>();

        BetGroup ante = new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton)});
        shiftData.add(ante);

        if (dealerMatchBonusButton != null) {
            BetGroup dealerMatch = new BetGroup(BetType.DealerMatchBonus, new ButtonState[]{new ButtonState(dealerMatchBonusButton)});
            shiftData.add(dealerMatch);
        }

        if (luckyLuckyBonusButton != null) {
            BetGroup luckyLucky = new BetGroup(BetType.LuckyLuckyBonus, new ButtonState[]{new ButtonState(luckyLuckyBonusButton)});
            shiftData.add(luckyLucky);
        }

        if (triLuxBonusButton != null) {
            BetGroup triLux = new BetGroup(BetType.TriLuxBonus, new ButtonState[]{new ButtonState(triLuxBonusButton)});
            shiftData.add(triLux);
        }

        BetGroup[] data = shiftData.toArray(new BetGroup[0]);
        quickReplay(data, action);
    }

    public final void resetPlayerHandView() {
        // The single-hand layout is kept as is; any other layout becomes the single-hand fragment.
        // pendingAction2 then runs immediately, without waiting for that commit.
        if (!(getPlayerCardsFragment() instanceof BlackjackSingleHandFragment))
            replacePlayerCardsFragment(BlackjackFragment.fragmentForType(1), null);
        if (pendingAction2 != null) pendingAction2.run();
        Log.i("Fragment-Lifecycle", "BlackjackVC.resetPlayerHandView");
    }

    /**
     * Called with the next hand to play, or with null when none is left. Null disables all play
     * buttons and tries to finish the round unless the round is locked. A hand enables the play
     * buttons unless the first hand has blackjack, a split is being handled, or the dealer still
     * needs a card.
     */
    @Override
    public final void accept(Hand hand) {
        if (hand == null) {
            if (!roundLocked) {
                dealButton.setEnabled(false);
                standButton.setEnabled(false);
                doubleDownButton.setEnabled(false);
                splitButton.setEnabled(false);
                if (surrenderButton != null) surrenderButton.setEnabled(false);

                // The round is finished only when the table says it is not over, or always in
                // Spanish21. In the other case nothing beyond a log line happens.
                if (!((Table) currentGame).isRoundOver() || gameType == GameType.Spanish21)
                    maybeFinishRound();
                else
                    Log.d("FuckAndroid", "Just a breakpoint note");
            }
            return;
        }
        List<Card> cards = hand.cards;

        if (((Table) currentGame).getFirstHand().isBlackjack()) {
            standButton.setEnabled(false);
            doubleDownButton.setEnabled(false);
            splitButton.setEnabled(false);
            if (surrenderButton != null) surrenderButton.setEnabled(false);
            return;
        }

        // The first accept after a split only clears the flag. Button states are left for the
        // event that follows the layout swap.
        if (splitInProgress) {
            splitInProgress = false;
            return;
        }

        // A peeking hand holding a single card means the deal is not complete, so the round
        // advances instead of offering choices.
        if (hand.hasDealerPeek && cards.size() == 1) {
            ((Table) currentGame).startRound();
            currentGame.refreshDisplay();
            return;
        }
        dealButton.setEnabled(true);
        standButton.setEnabled(true);
        doubleDownButton.setEnabled(cards.size() == 2);
        splitButton.setEnabled(((Table) currentGame).isActive());
        // Surrender needs a single unsplit hand of two cards with no dealer peek, the same rule
        // evaluateInitialHand applies.
        if (surrenderButton != null) surrenderButton.setEnabled(((Table) currentGame).getHands().size() == 1 &&
                ((Table) currentGame).getActiveHand().cards.size() == 2 &&
                !((Table) currentGame).getActiveHand().hasDealerPeek);
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();

        // Callback 6 is posted to run 1500 ms after the base update, not at once.
        BaseApplication.postDelayed2(new ActionCallback(this, 6), 1500L);
    }

    @Override
    public final void runDeal(ViewActionTask onCommit) {
        // As in resetPlayerHandView, the single-hand layout is reused. Otherwise onCommit runs only
        // after the single-hand fragment commits.
        if (!(getPlayerCardsFragment() instanceof BlackjackSingleHandFragment)) {
            replacePlayerCardsFragment(BlackjackFragment.fragmentForType(1), onCommit);
            return;
        }
        onCommit.run();
    }

    /**
     * Does nothing until a fragment is attached, so it is safe to call before the first commit.
     */
    @Override
    public final void refreshCards() {
        ViewCallbacks holder = getPlayerCardsFragment();
        if (holder == null) return;

        BlackjackFragment fragment = (BlackjackFragment) holder;
        fragment.resetTable();
    }

    /**
     * Prepares for a new round. It re-shows the ante with the table's current bet if the ante was
     * hidden, clears the table, enables the wager buttons and sets the deal role to 62. It also
     * resets doubledDown and splitInProgress, so onBetResolved and accept start the round clean.
     */
    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();

        if (anteButton.getVisibility() != View.VISIBLE) {

            anteButton.wagerType = BetType.Ante;
            anteButton.setAmount(((Table) currentGame).getCurrentBet());
            anteButton.setVisibility(View.VISIBLE);
        }

        ((Table) currentGame).clearTable();
        anteButton.setEnabled(true);
        dealerMatchBonusButton.setEnabled(true);

        if (luckyLuckyBonusButton != null)
            luckyLuckyBonusButton.setEnabled(true);

        if (triLuxBonusButton != null)
            triLuxBonusButton.setEnabled(true);

        dealButton.setButtonRole(62);
        setDealEnabled(true);

        doubledDown = false;
        splitInProgress = false;
    }

    @Override
    public final void disableWagerButtons() {
        // Also tells the table to finish its round after the base class disables the wagers.
        super.disableWagerButtons();
        ((Table) currentGame).finishRound();
    }

    /**
     * Adds one side effect to the base check: when a deal may start, the deal button is switched
     * off.
     */
    @Override
    public final boolean canStartDeal() {
        if (!super.canStartDeal())
            return false;

        setDealEnabled(false);
        return true;

    }

    public final void maybeFinishRound() {
        if (roundLocked) return;

        // When the first hand has two cards and a dealer card is missing or face down, this only
        // shows dealer points and returns. A lone hand with flags 8 is moved to 128 first so its
        // point bubbles refresh.
        if (((Table) currentGame).getFirstHand().cards.size() == 2) {
            BlackjackFragment cardFragment = (BlackjackFragment) getPlayerCardsFragment();
            if (cardFragment.dealerCard1 == null || cardFragment.dealerCard1.faceDown ||
                    cardFragment.dealerCard2 == null || cardFragment.dealerCard2.faceDown) {
                if (((Table) currentGame).getHands().size() == 1) {
                    Hand hand = ((Table) currentGame).getHands().get(0);
                    if (hand.flags == 8) {
                        hand.flags = 128;
                        ((BlackjackFragment) getPlayerCardsFragment()).updatePlayerPointBubbles();
                    }
                }
                ((BlackjackFragment) getPlayerCardsFragment()).showDealerPoints();
                return;
            }
        }

        // The dealer-play decision starts here, after the point-display case above has returned.
        List<Hand> hands = ((Table) currentGame).getHands();
        // success means at least one hand does not match predicate 18. Example: with 3 hands of
        // which 2 match, 3 - 2 = 1 gives true; with 2 of 2 matching it is false.
        long unfinished = hands.stream().filter(new RuleCheckPredicate(18)).count();
        boolean success = hands.size() - unfinished > 0;
        // ZombieBlackjack adds two rules. A first hand whose first card has sortValue 7 or more
        // and a total of 16 or less forces success. If every hand matches predicate 19, success
        // becomes false again.
        if (gameType == GameType.ZombieBlackjack) {
            if (!success && ((Table) currentGame).getFirstHand().cards.get(0).sortValue() >= 7
                    && ((Table) currentGame).getFirstHand().getTotal() <= 16)
                success = true;
            if (success) {
                long pending = hands.stream().filter(new RuleCheckPredicate(19)).count();
                if (pending == hands.size()) success = false;
            }
        }

        // A Push 22 side bet larger than zero also forces success whenever the first hand should
        // still hit.
        if (!success && table.getWagerTotal(BetType.Push22BonusWager) > 0 && ((Table) currentGame).getFirstHand().shouldHit()) {
            success = true;
        }
        // When the first hand should take another card and is not bust, one card is dealt to the
        // dealer's hand and the round stays open. Otherwise roundLocked is set and finishRound2
        // runs, and further calls return at once until the next deal.
        if (success && !((Table) currentGame).getFirstHand().isBust() && ((Table) currentGame).getFirstHand().shouldHit()) {
            ((Table) currentGame).startRound();
            currentGame.dealer.dealIndividualCard(currentGame.dealerHand);
        } else {
            roundLocked = true;
            currentGame.finishRound2();
        }
    }

    /**
     * Sends a dealt card to its hand. A capacity-1 event targets the first hand, any other
     * capacity targets the active hand. The card is appended to that hand's own card list, and the
     * event's community cards are replaced with a copy of the list.
     */
    @Override
    public final void onTransition(Object sender, PayoutEvent event) {
        Hand destHand;
        if (event.hand.capacity == 1) {
            destHand = ((Table) currentGame).getFirstHand();
        } else {
            destHand = ((Table) currentGame).getActiveHand();
        }

        // The event hand's score field carries the target hand's id back to the sender.
        event.hand.score = destHand.handId;
        List<Card> curCards = destHand.cards;
        curCards.add((Card) event.rank);
        event.hand.communityCards.clear();
        event.hand.communityCards.addAll(curCards);

        // Only the first time a capacity-2 event holds exactly two cards are those cards copied
        // into the table's split hands; afterwards the list is no longer empty.
        if (event.hand.capacity == 2 && ((Table) currentGame).getSplitHands().isEmpty() &&
                event.hand.communityCards.size() == 2) {
            ((Table) currentGame).getSplitHands().addAll(event.hand.communityCards);
        }
    }

    /**
     * Handles only the player-totals menu item. Both texts come from AppConfig.adsEnabled: when it
     * is true the title asks to hide totals and the proposed value is OFF. Yes runs callback 0,
     * and No has no action.
     */
    @Override
    public final void onMenuItemClicked(MenuItem item) {
        if (item.getItemId() == R.id.menuOptionPlayerBlackjackTotals) {
            boolean newValue = !AppConfig.adsEnabled;
            String showValue = newValue ? "ON" : "OFF";
            String clickTitle = AppConfig.adsEnabled ? "Hide Player Hand Totals?" : "Show Player Hand Totals?";
            MessageDialog dialog = new MessageDialog(this, clickTitle,
                    "This option was requested by a loyal Player, Sam, who prefers not have the Player's hand counted so he has to do that work himself.\n\nWould you like to turn the Player hand count "
                            + showValue + "?", "Yes",
                    new ActionCallback(this, 0), "No", null, 0);
            dialog.style = 4;
            dialog.show();
        }
    }

    /**
     * Updates to a capacity-1 hand raise the controls and set handInPlay. That switches
     * dealActivities to its in-round branch.
     */
    @Override
    public final void onCardsUpdated(Object sender, app.poker.straight.Hand hand) {
        super.onCardsUpdated(sender, hand);

        if (hand.capacity == 1) {
            super.raiseControls();
            handInPlay = true;
        }
    }

    /**
     * Checks the opening hand after the deal. A special hand is flagged and left alone. A first
     * card worth 11 in the listed games starts the insurance or even-money question. A first-hand
     * blackjack against a non-blackjack flags the player hand and refreshes its points. If none of
     * these applies, the deal button takes role 79.
     */
    @Override
    public final void update() {
        ViewCallbacks vmFragment = getPlayerCardsFragment();

        Table table = (Table) currentGame;
        Hand hand = table.getHands().get(0) == null ? null : table.getHands().get(0);

        if (hand.isSpecialHand()) {
            hand.flags = 128;
            return;
        }

        // blackjackValue 11 is the only trigger, and only the six listed game types offer
        // insurance.
        if (table.getFirstHand().cards.get(0).blackjackValue() == 11
                && Arrays.asList(GameType.Blackjack, GameType.ZombieBlackjack, GameType.SingleDeckBlackJack,
                GameType.Spanish21, GameType.FreeBetBlackjack, GameType.DoubleDownMadnessBlackjack)
                .contains(gameType)
        ) {
            // Set before the dialog is shown, so onEvent ignores events until onInsuranceChoice
            // clears it. Both dialogs use callbacks 1 and 2.
            insuranceOffered = true;
            if (table.getHands().get(0).isBlackjack()) {
                String message = "Accept even money for the Blackjack?";
                MessageDialog dialog = new MessageDialog(this, "Dealer Shows Ace", message,
                        "Yes", new ActionCallback(this, 1), "No", new ActionCallback(this, 2), 0);
                dialog.style = 4;
                dialog.gravity = Gravity.BOTTOM;
                dialog.show();
            } else {
                String message = "Insurance pays 2:1 if the Dealer has Blackjack.\n\nPurchase " +
                        "insurance?";
                MessageDialog dialog = new MessageDialog(this, "Dealer Shows Ace", message,
                        "Yes", new ActionCallback(this, 1), "No", new ActionCallback(this, 2), 0);
                dialog.style = 4;
                dialog.gravity = Gravity.BOTTOM;
                dialog.show();
            }
        } else if (table.getFirstHand().isBlackjack() && !hand.isBlackjack()) {
            hand.flags = 128;
            ((BlackjackFragment) vmFragment).updatePlayerPointBubbles();
        } else if (table.getHands().get(0).isBlackjack()) {
            hand.flags = 128;
        } else {
            dealButton.setButtonRole(79);
        }
    }

    @Override
    public final void onPeekRequired() {
    }

    /**
     * Records the insurance answer. Accepting marks the active hand as able to surrender.
     * Declining in Spanish21 asks about surrender next, using callbacks 3 and 4. In every other
     * case evaluateInitialHand continues the round.
     */
    public final void onInsuranceChoice(boolean accepted) {
        insuranceOffered = false;
        Hand hand = ((Table) currentGame).getActiveHand();
        if (accepted) {
            hand.canSurrender = true;
            // A blackjack hand taking even money pays nothing here. Otherwise half the bet is
            // debited, so a bet of 10 calls payout(-5.0).
            if (!((Table) currentGame).getActiveHand().isBlackjack()) {
                // debit half the hand's bet for the insurance
                currentGame.primaryHand.payout(-(((Table) currentGame).getActiveHand().bet / 2.0));
            }

        } else {
            Log.i("Blackjack", "Player refused Blackjack Insurance");
        }
        if (!accepted && gameType == GameType.Spanish21) {
            MessageDialog dialog = new MessageDialog(this, "Dealer Shows Ace", "Would you like " +
                    "to surrender?", "Yes", new ActionCallback(this, 3), "No", new ActionCallback(this, 4), 0);
            dialog.style = 4;
            dialog.gravity = Gravity.BOTTOM;
            dialog.show();
        } else {
            evaluateInitialHand();
        }
    }

    @Override
    public final void onOption(ObjectEvent event) {
        // Answers the option request by placing the ante button in the event.
        event.value = anteButton;
    }

    /**
     * Shows a wager change on the fragment's button for the active hand, or on the ante button
     * when the fragment has none. The amount is set and then animated over 1000 ms.
     */
    @Override
    public final void onChange(Object sender, WagerEvent wager) {

        Hand hand = ((Table) currentGame).getActiveHand();
        BaseButton button = getPlayerCardsFragment().buttonFor(hand);
        if (button == null) button = anteButton;
        button.setAmount(wager.amount);
        animateButton(button, wager.amount, 1000L, 1, true);
    }

    /**
     * Unsettled results are turned into styled lines. Lines that mention Dealer get style 0,
     * except Dealer Match Bonus and Dealer Wins Push, which are classified like player lines.
     * Settled results go to showRoundMessage instead.
     */
    @Override
    public final void onRoundResult(Object sender, RoundResult result) {
        if (!result.isSettled()) {
            ArrayList<SavedState> lines = new ArrayList<>();
            String[] summaryLines = result.summary.split("\\n");
            for (String line : summaryLines) {
                if (!line.contains("Dealer") || line.contains("Dealer Match Bonus") ||
                        line.contains("Dealer Wins Push")
                ) {
                    if (line.contains("Dealer Wins Push")) {
                        lines.add(new SavedState(line, 2));
                    }
                    else if (line.toLowerCase().contains("surrendered")) {
                        lines.add(new SavedState(line, 2));
                    } else if (line.toLowerCase().contains("rescue")) {
                        lines.add(new SavedState(line, 2));
                    } else {
                        int cssClass = line.contains("Lose") || line.contains("busted") ?
                                2 :
                                1;
                        if (line.toLowerCase().contains("resurrected")) cssClass = 1;
                        lines.add(new SavedState(line, cssClass));
                    }
                } else {
                    lines.add(new SavedState(line, 0));
                }
            }
            // Each side-bet text that is not empty is added after the summary with style 1, in a
            // fixed order.
            if (!result.luckyLuckyText.isEmpty())
                lines.add(new SavedState(result.luckyLuckyText, 1));
            if (!result.dealerMatchText.isEmpty())
                lines.add(new SavedState(result.dealerMatchText, 1));
            if (!result.triLuxText.isEmpty())
                lines.add(new SavedState(result.triLuxText, 1));
            if (!result.potOfGoldText.isEmpty())
                lines.add(new SavedState(result.potOfGoldText, 1));
            if (!result.pushText.isEmpty())
                lines.add(new SavedState(result.pushText, 1));
            // A screenshot is requested only when the result carries a title.
            boolean screenshot = !result.title.isEmpty();
            showResults(lines, result.title, screenshot);
        } else {
            showRoundMessage(result);
        }
    }

    /**
     * Cancels the button's wager through the base class, then asks the game for maxWager on
     * side-bet types and minWager on all others.
     */
    public void incrementWager(@NonNull View view) {
        if (view instanceof BaseButton) {
            super.onWagerCancelled((BaseButton) view);
            BaseButton button = (BaseButton) view;
            BetType type = button.wagerType;

            List<BetType> sideBets = Arrays.asList(
                BetType.DealerMatchBonus, BetType.PotOfGoldBonusWager,
                BetType.LuckyLuckyBonus, BetType.Push22BonusWager, BetType.TriLuxBonus);
            double amount = sideBets.contains(button.wagerType) ? maxWager : minWager;

            currentGame.getPayout(amount, type);
        }
    }

    @Override
    public final void onBetResult(DealerEngine sender, ReshuffleEvent event) {
        showShuffleMessage(event.message);
    }

    @Override
    public final void onBetResolved(BetState event) {
        // Deal is enabled only for a positive payout while no split or double down is in progress.
        setDealEnabled(event.payout > 0 && !this.splitInProgress && !this.doubledDown);
    }

    /**
     * Remembers the free-bet button so endHand can remove it. addView throws if the view already
     * has a parent; that failure is only logged, and the field still holds the button.
     */
    @Override
    public final void onButton(BaseButton button) {
        freeBetButton = button;
        try {
            rootLayout.addView(button);
        } catch (Exception ex) {
            Logger2.warn("FreeBetBlackjack", "Can't find parent");
        }
    }

    /**
     * After the insurance step, a blackjack in the first or the active hand goes straight to
     * maybeFinishRound. Otherwise the play buttons are enabled with the same double and surrender
     * rules as accept, after a snackbar says the dealer has no blackjack.
     */
    public final void evaluateInitialHand() {
        if (((Table) currentGame).getFirstHand().isBlackjack()) {
            Log.i("Blackjack", "Dealer has Blackjack \uD83D\uDE24");
            maybeFinishRound();
        } else if (((Table) currentGame).getActiveHand().isBlackjack()) {
            Log.i("Blackjack", "Player has Blackjack");
            maybeFinishRound();
        } else if (!((Table) currentGame).getFirstHand().isBlackjack() && ((Table) currentGame).getActiveHand() != null
                && !((Table) currentGame).getActiveHand().isBlackjack()) {
            updateButtonRoles(((Table) currentGame).getActiveHand());
            showSnackbar("Dealer does not have Blackjack", 1, 3, 4);
            dealButton.setButtonRole(79);
            dealButton.setEnabled(true);
            standButton.setEnabled(true);
            doubleDownButton.setEnabled(((Table) currentGame).getActiveHand().cards.size() == 2);
            if (surrenderButton != null) surrenderButton.setEnabled(
                ((Table) currentGame).getHands().size() == 1 &&
                ((Table) currentGame).getActiveHand().cards.size() == 2 &&
                !((Table) currentGame).getActiveHand().hasDealerPeek);
            splitButton.setEnabled(((Table) currentGame).isActive());
        }
    }

}
