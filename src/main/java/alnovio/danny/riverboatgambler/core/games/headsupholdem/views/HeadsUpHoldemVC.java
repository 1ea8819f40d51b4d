/*
 * Runs the heads-up hold'em table screen. onCreate binds five wager buttons and nine card views
 * from a BoardView: two dealer cards, two player cards and five community cards. It registers each
 * card view with group number 1, 2 or 3. Game callbacks then come back here: onTransition picks
 * the view for each dealt card and queues its animation. foldHand, while the fold button has role
 * 65, reveals community cards street by street and moves table.state from FirstStreet to
 * SecondStreet to ThirdStreet. Wagers go to currentGame.getPayout through incrementWager, and the
 * first-street button takes the placeFirstStreetWager path instead.
 */
package alnovio.danny.riverboatgambler.core.games.headsupholdem.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.anim.CardFlightQueue;
import app.anim.TableAnimations;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.core.CreditTracker;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.games.tasks.ActionRunnable;
import app.games.tasks.CloseGameTask;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.WagerEvent;
import app.view.BoardView;
import headsup.holdem.deal.HeadsUpDealTask;

import java.util.ArrayList;

public class HeadsUpHoldemVC extends TableActivity {

    /**
     * Null until onCreate looks them up; every callback below assumes onCreate has already run.
     */
    public BaseButton anteButton, blindButton, bonusButton, firstStreetButton, pocketBonusButton;
    public PlayingCardView communityCard1, communityCard2, communityCard3, communityCard4, communityCard5;
    public PlayingCardView dealerCard1, dealerCard2, playerCard1, playerCard2;

    /**
     * After the base handling, cancelling Ante calls placeBet for Blind, and cancelling Blind
     * calls placeBet for Ante, so the two move together; other bet types get only the base
     * behaviour.
     */
    @Override
    public final void onWagerCancelled(BaseButton button) {
        super.onWagerCancelled(button);

        if (button.wagerType == BetType.Ante) {
            currentGame.placeBet(BetType.Blind);
        } else if (button.wagerType == BetType.Blind) {
            currentGame.placeBet(BetType.Ante);
        }
    }

    @Override
    public final void showRevealHint() {
        // With an Ante total of 0 the hint is suppressed entirely.
        if (table.getWagerTotal(BetType.Ante) > 0) {
            super.showRevealHint();
        }
    }

    @Override
    public final void raiseControls() {
        super.raiseControls();

        // Each wager button is set to elevation 5 after the base class has raised its own
        // controls.
        anteButton.setZ(5.0f);
        blindButton.setZ(5.0f);
        bonusButton.setZ(5.0f);
        pocketBonusButton.setZ(5.0f);
        firstStreetButton.setZ(5.0f);
    }

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand handCopy) {
        super.onCardsUpdated(sender, handCopy);

        // Capacity 3 is the community group registered in onCreate. Once it updates, the pre-deal
        // wagers are locked; firstStreetButton is left as it was.
        if (handCopy.capacity == 3) {

            raiseControls();
            anteButton.setEnabled(false);
            blindButton.setEnabled(false);
            bonusButton.setEnabled(false);
            pocketBonusButton.setEnabled(false);
        }
    }

    @Override
    public final void resetWagersThen(Runnable action) {

        ArrayList<BetGroup> groupings = new ArrayList<>();
        // Ante and Blind share one group, so a replay restores both buttons together;
        // blindButton's state names Blind explicitly.
        groupings.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton), new ButtonState(blindButton, BetType.Blind)}));
        groupings.add(new BetGroup(BetType.PocketBonus, new ButtonState[]{new ButtonState(pocketBonusButton)}));
        groupings.add(new BetGroup(BetType.Bonus, new ButtonState[]{new ButtonState(bonusButton)}));

        // quickReplay receives the groups in the order Ante, PocketBonus, Bonus, plus the action
        // to run.
        quickReplay(groupings.toArray(new BetGroup[groupings.size()]), action);
    }

    @Override
    public final boolean canStartDeal() {
        if (!super.canStartDeal())
            return false;

        // The deal button is disabled only after the base checks pass, so a refused deal leaves it
        // unchanged.
        dealButton.setEnabled(false);

        return true;
    }

    /**
     * The raise is the Ante total times 3 on FirstStreet and times 2 on SecondStreet; any other
     * state keeps it at 1x. For example, with an Ante of 10 it is 30, 20 or 10. The raise is sent
     * with the current street as its bet type, and the round is ended straight away.
     */
    public final void placeFirstStreetWager() {
        double multiplier = table.getWagerTotal(BetType.Ante);

        // The button's wagerType follows table.state, so it stands for whichever street is
        // current.
        firstStreetButton.wagerType = table.state;

        switch (table.state) {
            case FirstStreet:

                multiplier *= 3.0;
                break;

            case SecondStreet:

                multiplier *= 2.0;
                break;
        }

        currentGame.getPayout(multiplier, table.state);

        currentGame.endRound();
    }

    @Override
    public final void onCardTapped(PlayingCardView tappedCard) {
        clearResults();

        // clearResults runs on every tap. The flip happens only while a hand is in play and the
        // view holds a card.
        if (handInPlay && tappedCard.cardRef != null) {

            // Only a face-down card is flipped, so tapping turns a hidden card face up and leaves
            // shown cards alone.
            if (tappedCard.faceDown) {
                tappedCard.flip(true, gameType, null);
            }
        }
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();

        // HeadsUpDealTask with argument 1 is scheduled 1500 ms after the base count update.
        BaseApplication.postDelayed2(new HeadsUpDealTask(this, 1), 1500);
    }

    @Override
    public final PlayingCardView getAcePeekCard() {
        // The second player card serves as the ace-peek card.
        return playerCard2;
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand handCopy) {

        // Capacity 2 is the player group. Its discard marks the hand as in play and locks the
        // pre-deal wagers and the deal button.
        if (handCopy.capacity == 2) {

            handInPlay = true;
            anteButton.setEnabled(false);
            blindButton.setEnabled(false);
            bonusButton.setEnabled(false);
            pocketBonusButton.setEnabled(false);
            setDealEnabled(false);
        }
    }

    @Override
    public final void dealActivities(View view) {
        // When no bonus bet is available, the base deal is skipped and the round ends at once.
        if (!isBonusBetAvailable()) {

            currentGame.endRound();
        } else {
            super.dealActivities(view);
        }
    }

    @Override
    public final void onTransition(Object sender, PayoutEvent state) {
        PlayingCardView card = null;

        // The group picks the row (1 dealer, 2 player, 3 community), and the current size of
        // communityCards picks the slot. For example, group 3 with 4 cards gives communityCard4. A
        // size with no matching slot leaves card null, and nothing is queued.
        switch (state.hand.capacity) {

            case 1:
                int dealerCount = state.hand.communityCards.size();

                switch (dealerCount) {

                    case 1: {
                        card = dealerCard1;
                        break;
                    }
                    case 2: {
                        card = dealerCard2;
                        break;
                    }
                }
                break;

            case 2:
                int playerCount = state.hand.communityCards.size();

                switch (playerCount) {

                    case 1: {
                        card = playerCard1;
                        break;
                    }
                    case 2: {
                        card = playerCard2;
                        break;
                    }
                }
                break;

            case 3:
                int communityCount = state.hand.communityCards.size();

                switch (communityCount) {

                    case 1: {
                        card = communityCard1;
                        break;
                    }
                    case 2: {
                        card = communityCard2;
                        break;
                    }
                    case 3: {
                        card = communityCard3;
                        break;
                    }
                    case 4: {
                        card = communityCard4;
                        break;
                    }
                    case 5: {
                        card = communityCard5;
                        break;
                    }
                }
                break;
        }

        if (card != null) {
            // This is true only for player cards (group 2) while no reveal is pending; dealer and
            // community cards are always built with false.
            boolean peekedAtCards = !(state.hand.capacity != 2 || revealPending);

            pendingBets.add(card.buildDealAnimation((Card) state.rank, gameType, peekedAtCards));

            // Queued animations wait in pendingBets until the second player card is added. Then
            // they all fly, and HeadsUpDealTask with argument 0 runs after them.
            if (state.hand.capacity == 2 && state.hand.communityCards.size() == 2) {
                new CardFlightQueue(pendingBets, rootLayout, gameType)
                        .runAfterFlights(new HeadsUpDealTask(this, 0));
            }
        }
    }

    @Override
    public void foldHand(View caller) {
        // With role 65, each press advances one street. FirstStreet flips the first three
        // community cards. SecondStreet flips the last two and switches the role to 63, so the
        // next press falls through to super.foldHand. Any other state does nothing while the role
        // is 65.
        if (foldButton.getButtonRole() == 65) {

            switch (table.state) {
                case FirstStreet:

                    communityCard1.flip(true, gameType, null);
                    communityCard2.flip(true, gameType, null);
                    communityCard3.flip(true, gameType, null);
                    currentGame.placeBet(BetType.FirstStreet);
                    table.state = BetType.SecondStreet;
                    break;

                case SecondStreet:

                    communityCard4.flip(true, gameType, null);
                    communityCard5.flip(true, gameType, null);
                    currentGame.placeBet(BetType.SecondStreet);
                    table.state = BetType.ThirdStreet;
                    foldButton.setButtonRole(63);
                    break;
            }
        } else {
            super.foldHand(caller);
        }
    }

    public void incrementWager(@NonNull View button) {
        if (button instanceof BaseButton) {

            // The first-street button skips the cancel and multiplier logic below.
            if (button.equals(firstStreetButton)) {
                placeFirstStreetWager();
            } else {

                BaseButton wagerButton = (BaseButton) button;
                // The base handler is called directly, bypassing this class's override, so adding
                // Ante or Blind here does not trigger the partner placeBet.
                super.onWagerCancelled(wagerButton);

                double wagerMultiplier = 0;
                BetType wagerType = wagerButton.wagerType;

                // Ante and Blind use minWager and both bonuses use maxWager; any other type sends
                // 0.
                if (wagerType == BetType.Ante) wagerMultiplier = minWager;
                if (wagerType == BetType.Blind) wagerMultiplier = minWager;
                if (wagerType == BetType.Bonus) wagerMultiplier = maxWager;
                if (wagerType == BetType.PocketBonus) wagerMultiplier = maxWager;

                currentGame.getPayout(wagerMultiplier, wagerType);
            }
        }
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult result) {
        if (!result.hasMessage()) {

            ArrayList<SavedState> states = new ArrayList<>();

            // A result containing "$" or "Push" gets shield type 1, otherwise 2. Side-bet texts
            // follow with type 1, in the order blind, bonus, pocket bonus, and only when they are
            // non-empty.
            boolean isLoseState = (result.resultText.contains("$") || result.resultText.contains("Push"));
            int shieldType = isLoseState ? 1 : 2;

            states.add(new SavedState(result.resultText.replace("Lose: One Pair", "Lose: Low Pair"), shieldType));

            if (!result.blindText.isEmpty()) {
                states.add(new SavedState(result.blindText, 1));
            }

            if (!result.bonusText.isEmpty()) {
                states.add(new SavedState(result.bonusText, 1));
            }

            if (!result.pocketBonusText.isEmpty()) {
                states.add(new SavedState(result.pocketBonusText, 1));
            }

            Hand handCopy = result.heldHand;
            // A result without a held hand skips refreshing card holds.
            if (handCopy != null)
                refreshCardHolds(handCopy);

            showResults(states, result.winAmount, false);

        } else {
            showRoundMessage(result);
        }
    }

    @Override
    public final void onBetResolved(BetState state) {
        boolean canDeal = false;

        // Deal is enabled only when something is wagered and the bet type's value is below 140.
        if (state.wagerTotal > 0) {
            if (state.type.value < 140)
                canDeal = true;
        }

        setDealEnabled(canDeal);
    }

    @Override
    public final void acknowledge(GameContext state) {
        // Both dealer cards are turned face up before the context is completed.
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);

        state.complete();
    }

    @Override
    public final void onChange(Object sender, WagerEvent state) {
        // Only failed events react: the failure message is shown, the no-qualify animation plays
        // unless the game is locked, and the amount is animated to the ante button.
        if (state.failed) {

            showFailedToQualify();

            if (!currentGame.isLocked)
                TableAnimations.showNoQualify(this, gameType);

            animateWager(anteButton, state.amount);
        }
    }

    @Override
    public final void onReset() {
        super.onReset();

        setDealEnabled(true);
        setFoldEnabled(false);
        // Resetting restores street mode on the fold button and FirstStreet as the state, which
        // foldHand and placeFirstStreetWager both start from.
        foldButton.setButtonRole(65);

        table.state = BetType.FirstStreet;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setGame(GameType.HeadsUpHoldem);

        // The left or right layout is chosen from the stored rightHandedMode preference for this
        // game.
        if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode) {
            setLayout(R.layout.view_heads_up_holdem_right);
        } else {
            setLayout(R.layout.view_heads_up_holdem_left);
        }

        // The ids map in this order: wagerButton3 is pocket bonus and wagerButton4 is bonus.
        anteButton = findViewById(R.id.wagerButton1);
        blindButton = findViewById(R.id.wagerButton2);
        pocketBonusButton = findViewById(R.id.wagerButton3);
        bonusButton = findViewById(R.id.wagerButton4);
        firstStreetButton = findViewById(R.id.wagerButton5);

        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(blindButton, BetType.Blind, 47, true, true);
        setupBetButton(bonusButton, BetType.Bonus, 48, true, true);
        setupBetButton(pocketBonusButton, BetType.PocketBonus, 56, true, true);
        setupBetButton(firstStreetButton, BetType.FirstStreet, 50, true, false);

        BoardView layout = findViewById(R.id.gameBoard);

        dealerCard1 = layout.getDealerCard1();
        dealerCard2 = layout.getDealerCard2();
        playerCard1 = layout.getPlayerCard1();
        playerCard2 = layout.getPlayerCard2();
        communityCard1 = layout.getCommunityCard1();
        communityCard2 = layout.getCommunityCard2();
        communityCard3 = layout.getCommunityCard3();
        communityCard4 = layout.getCommunityCard4();
        communityCard5 = layout.getCommunityCard5();

        // The group numbers passed here (1 dealer, 2 player, 3 community) are the capacities that
        // onTransition, onCardsUpdated and onCardsDiscarded test. Only the player cards pass true.
        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);
        addCard(communityCard1, null, 3, false);
        addCard(communityCard2, null, 3, false);
        addCard(communityCard3, null, 3, false);
        addCard(communityCard4, null, 3, false);
        addCard(communityCard5, null, 3, false);

        // initGame runs after every button and card view is registered.
        initGame(savedInstanceState);

        foldButton.setButtonRole(65);

        // The task is posted to the root layout's queue, so it runs after onCreate returns.
        rootLayout.post(new CloseGameTask(layout, 3));
    }

    @Override
    public final void onNewHand(Object sender, CreditTracker tracker) {

        // Deal is enabled and fold disabled before the base new-hand handling runs.
        setDealEnabled(true);
        setFoldEnabled(false);

        super.onNewHand(sender, tracker);
    }

    @Override
    public final void onPayout(PayoutEvent state) {
        // The board is turned and the payout finished only while the last community card is face
        // down. The final flip's callback finishes the event, so the payout waits for the animation.
        if (communityCard5.faceDown) {

            ActionRunnable onEnd = new ActionRunnable(state, 1);

            communityCard1.flip(true, gameType, null);
            communityCard2.flip(true, gameType, null);
            communityCard3.flip(true, gameType, null);
            communityCard4.flip(true, gameType, null);
            communityCard5.flip(true, gameType, onEnd);

        } else {
            // If the board is already face up, the event runs immediately.
            state.run();
        }
    }

    @Override
    public final void onPeekRequired() {
        // Fold and the first-street raise become available. A locked game places the raise
        // automatically.
        setFoldEnabled(true);
        firstStreetButton.setEnabled(true);

        if (currentGame.isLocked) {
            placeFirstStreetWager();
        }
    }
}
