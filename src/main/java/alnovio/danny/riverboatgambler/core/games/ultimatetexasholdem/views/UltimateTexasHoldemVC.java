/*
 * A poker table screen with ante, blind and bonus wagers, two dealer cards, two player cards and
 * five community cards, all bound from the board layout in onCreate. Game and table callbacks turn
 * the wager, deal and fold buttons on or off as a hand moves through its streets. onTransition
 * routes each dealt card to its view by owner and card count. After the second player card, the
 * queued flights run and a reveal is requested. The play button raises through playRound, while
 * the fold button acts as a check until the last street.
 */
package alnovio.danny.riverboatgambler.core.games.ultimatetexasholdem.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.anim.TableAnimations;
import app.core.BaseApplication;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.view.BoardView;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.display.RiverboatDatabaseHelper;
import app.state.BetState;
import app.state.DeckEvent;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.WagerEvent;
import app.model.BetType;
import app.model.GameType;
import app.game.SavedState;
import app.games.tasks.ActionRunnable;
import app.games.tasks.CloseGameTask;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.ArrayList;

public class UltimateTexasHoldemVC extends TableActivity {
    /**
     * Used as the length of the typed array handed to toArray, which then allocates one of the
     * right size.
     */
    public static final int ZERO = 0;

    /**
     * The four wager buttons, bound in onCreate to wagerButton1 to wagerButton4; the play button's
     * wager type follows the table state in playRound.
     */
    public BaseButton anteButton;
    public BaseButton blindButton;
    public BaseButton bonusButton;
    public BaseButton playButton;
    /**
     * Card slots taken from the board in onCreate; addCard registers each with owner 1, 2 or 3 to
     * match the hand capacities used in onTransition.
     */
    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView communityCard1;
    public PlayingCardView communityCard2;
    public PlayingCardView communityCard3;
    public PlayingCardView communityCard4;
    public PlayingCardView communityCard5;

    /**
     * The second player card is the one the base class uses for the peek.
     */
    @Override
    public final PlayingCardView getAcePeekCard() {
        return playerCard2;
    }

    /**
     * The reveal hint is suppressed until an ante has been placed.
     */
    @Override
    public final void showRevealHint() {
        if (table.getWagerTotal(BetType.Ante) > 0)
            super.showRevealHint();
    }

    /**
     * An elevation of 5 keeps the four wager buttons drawn above views with a lower Z.
     */
    @Override
    public final void raiseControls() {
        super.raiseControls();
        anteButton.setZ(5.0F);
        blindButton.setZ(5.0F);
        bonusButton.setZ(5.0F);
        playButton.setZ(5.0F);
    }

    /**
     * When the game is locked, playRound runs twice. With the table on first street and no
     * first-street wager yet, the first call places three times the ante. The second call then
     * finds a non-zero total, places one more ante and ends the round.
     */
    @Override
    public final void onPeekRequired() {
        setFoldEnabled(true);
        playButton.setEnabled(true);

        if (currentGame.isLocked) {
            playRound();
            playRound();
        }
    }

    @Override
    public final void onWagerSettled(Object sender, DeckEvent event) {
        super.onWagerSettled(sender, event);

        boolean hasRegister = event.flagged == false;
        BetType wagerType = event.type;

        if (hasRegister && wagerType == BetType.Ante && table.getWagerTotal(BetType.Blind) > 0)
            currentGame.placeBet(BetType.Blind);

        else if (hasRegister && wagerType == BetType.Blind && table.getWagerTotal(BetType.Ante) > 0)
            currentGame.placeBet(BetType.Ante);
    }

    /**
     * A capacity of 2 is the player hand; once it is discarded the hand counts as in play and the
     * opening wagers are locked.
     */
    @Override
    public final void onCardsDiscarded(Object sender, Hand hand) {
        if (hand.capacity == 2) {
            handInPlay = true;

            anteButton.setEnabled(false);
            blindButton.setEnabled(false);
            bonusButton.setEnabled(false);
        }
    }

    /**
     * Folded rounds only get a round message, while others build result lines.
     */
    @Override
    public final void onRoundResult(Object sender, RoundResult state) {
        if (!state.isFolded()) {
            ArrayList<SavedState> saveStates = new ArrayList<>();
            // "Lose: One Pair" becomes "Lose: Low Pair". The second argument is 1 when the text
            // has "$" or "Push" and 2 otherwise, so "Lose: One Pair" yields 2 and "Win $20" yields
            // 1.
            SavedState saveState = new SavedState(state.primaryText.replace(
                    "Lose: One Pair", "Lose: Low Pair"),
                    state.primaryText.contains("$") ||
                            state.primaryText.contains("Push") ? 1 : 2);

            saveStates.add(saveState);

            // Secondary text is added only when it is non-empty, and tertiary text only when it
            // lacks "None".
            if (!state.secondaryText.isEmpty())
                saveStates.add(new SavedState(state.secondaryText, 1));

            if (!state.tertiaryText.contains("None"))
                saveStates.add(new SavedState(state.tertiaryText, 1));

            if (state.playerHand != null)
                refreshCardHolds(state.playerHand);

            showResults(saveStates, state.title, false);
        } else
            showRoundMessage(state);
    }

    /**
     * Deal is enabled when there is a wager, a positive stake and a bet type value under 140.
     * Otherwise it needs a hand in play, a first-street type and a positive stake. For example, a
     * zero total on first street with a stake of 10 and a hand in play still enables it.
     */
    @Override
    public final void onBetResolved(BetState betState) {
        double wagerTotal = betState.wagerTotal;
        BetType betType = betState.type;
        double available = betState.stake;
        boolean dealActive;

        if (wagerTotal > 0 && available > 0 && betType.value < 140)
            dealActive = true;
        else dealActive = handInPlay && betType == BetType.FirstStreet && available > 0;

        setDealEnabled(dealActive);
    }

    /**
     * Once the base allows the deal, the button is disabled so it cannot be tapped again while the
     * deal starts.
     */
    @Override
    public final boolean canStartDeal() {
        if (super.canStartDeal() == false)
            return false;

        dealButton.setEnabled(false);
        return true;
    }

    /**
     * Ante and blind share one group, with the blind button tagged Blind, and the bonus sits
     * alone. quickReplay receives both groups with the callback.
     */
    @Override
    public final void resetWagersThen(Runnable callback) {
        ArrayList<BetGroup> groups = new ArrayList<>();

        groups.add(new BetGroup(
                BetType.Ante,

                new ButtonState[]{new ButtonState(
                        anteButton),

                new ButtonState(
                        blindButton,
                        BetType.Blind)}));

        groups.add(new BetGroup(
                BetType.Bonus,

                new ButtonState[]{new ButtonState(
                        bonusButton)}));

        BetGroup[] betGroups = groups.toArray(new BetGroup[ZERO]);
        quickReplay(betGroups, callback);
    }

    /**
     * The fold button goes back to role 65, so it checks again for the new hand.
     */
    @Override
    public final void onReset() {
        super.onReset();

        setDealEnabled(true);
        setFoldEnabled(false);

        foldButton.setButtonRole(65);
        table.settleAllWagers();
    }

    /**
     * endRound runs 1500 ms after the base update, posted rather than called inline.
     */
    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();

        final UltimateTexasHoldemVC self = this;
        Runnable callback = () -> self.currentGame.endRound();
        BaseApplication.postDelayed2(callback, 1500L);
    }

    /**
     * Capacity 3 is the community hand; updating it lifts the controls and locks the opening
     * wagers and the deal.
     */
    @Override
    public final void onCardsUpdated(Object sender, Hand hand) {
        super.onCardsUpdated(sender, hand);

        if (hand.capacity == 3) {
            raiseControls();
            anteButton.setEnabled(false);
            blindButton.setEnabled(false);
            bonusButton.setEnabled(false);
            setDealEnabled(false);
        }
    }

    /**
     * Results are cleared on every tap, even when no flip follows.
     */
    @Override
    public final void onCardTapped(PlayingCardView cardView) {
        clearResults();

        // Only a face-down card with a card assigned can be flipped, and only while a hand is in
        // play.
        if (handInPlay && cardView.cardRef != null && cardView.faceDown)
            cardView.flip(true, gameType, null);
    }

    /**
     * The count is the size of the hand after the card lands, so count n picks slot n. For
     * example, owner 3 with count 4 picks communityCard4. Unmatched owners or counts leave
     * cardView null, and nothing is queued.
     */
    @Override
    public final void onTransition(Object sender, PayoutEvent event) {
        PlayingCardView cardView = null;
        Hand hand = event.hand;
        // 1 = dealer, 2 = player, 3 = community cards
        int owner = hand.capacity;
        int cardCount = hand.communityCards.size();

        switch (owner) {
            case 1:
                switch (cardCount) {
                    case 1: {
                        cardView = dealerCard1;
                        break;
                    }
                    case 2: {
                        cardView = dealerCard2;
                        break;
                    }
                    default:
                        break;
                }
                break;

            case 2:
                switch (cardCount) {
                    case 1: {
                        cardView = playerCard1;
                        break;
                    }
                    case 2: {
                        cardView = playerCard2;
                        break;
                    }
                    default:
                        break;
                }
                break;

            case 3:
                switch (cardCount) {
                    case 1: {
                        cardView = communityCard1;
                        break;
                    }
                    case 2: {
                        cardView = communityCard2;
                        break;
                    }
                    case 3: {
                        cardView = communityCard3;
                        break;
                    }
                    case 4: {
                        cardView = communityCard4;
                        break;
                    }
                    case 5: {
                        cardView = communityCard5;
                        break;
                    }
                    default:
                        break;
                }
                break;

            default:
                break;
        }

        if (cardView != null) {
            // Only player cards animate, and only while no reveal is pending.
            boolean animate = owner == 2 && this.revealPending == false;
            this.pendingBets.add(cardView.buildDealAnimation((Card) event.rank,
                    gameType, animate));

            // The second player card closes the initial flights. The queue runs every pending
            // flight and then calls onRevealRequired.
            if (owner == 2 && cardCount == 2) {
                CardFlightQueue queue =
                        new CardFlightQueue(pendingBets, rootLayout, gameType);
                final UltimateTexasHoldemVC self = this;
                Runnable cleanup = (() -> self.onRevealRequired());

                queue.runAfterFlights(cleanup);
            }
        }
    }

    @Override
    public void foldHand(View view) {
        // Role 65: the fold button checks instead of folding
        if (foldButton.getButtonRole() == 65) {
            BetType wagerType = table.state;

            // On first street the flop is flipped and checked, moving to second street. On second
            // street the turn and river are flipped, and the role becomes 63. Later taps therefore
            // fall through to the base fold. Other states do nothing.
            switch (wagerType) {
                case FirstStreet: {
                    communityCard1.flip(true, gameType, null);
                    communityCard2.flip(true, gameType, null);
                    communityCard3.flip(true, gameType, null);
                    currentGame.placeBet(BetType.FirstStreet);
                    table.state = BetType.SecondStreet;
                    break;
                }
                case SecondStreet: {
                    communityCard4.flip(true, gameType, null);
                    communityCard5.flip(true, gameType, null);
                    currentGame.placeBet(BetType.SecondStreet);
                    table.state = BetType.ThirdStreet;
                    foldButton.setButtonRole(63);
                    break;
                }
                default:
                    break;
            }
        } else super.foldHand(view);
    }

    /**
     * When no bonus bet is available the round ends instead of dealing.
     */
    @Override
    public final void dealActivities(View view) {
        if (isBonusBetAvailable() == false)
            currentGame.endRound();

        else super.dealActivities(view);
    }

    /**
     * Both dealer cards are flipped with no callback, and the event completes at once rather than
     * after the flips.
     */
    @Override
    public final void acknowledge(GameContext event) {
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);
        event.complete();
    }

    @Override
    public final void onPayout(PayoutEvent event) {
        // The community cards are flipped again only when the river is still face down. The last
        // flip carries the callback that completes the event. Otherwise the event completes right
        // away.
        if (this.communityCard5.faceDown) {
            ActionRunnable callback = new ActionRunnable(event, 7);
            communityCard1.flip(true, gameType, null);
            communityCard2.flip(true, gameType, null);
            communityCard3.flip(true, gameType, null);
            communityCard4.flip(true, gameType, null);
            communityCard5.flip(true, gameType, callback);
        } else event.run();
    }

    /**
     * A resolved change always shows the failure message and animates the ante by the event
     * amount. The no-qualify animation is skipped while the game is locked.
     */
    @Override
    public final void onChange(Object sender, WagerEvent event) {
        if (event.resolved) {
            showFailedToQualify();

            if (currentGame.isLocked == false)
                TableAnimations.showNoQualify(this, gameType);

            this.animateWager(anteButton, event.amount);
        }
    }

    /**
     * Raises are multiples of the ante. With an ante of 10, first street places 30 and enables
     * deal, or 10 and ends the round if a first-street wager already exists. Second street places
     * 20 and third street places 10, each ending the round. Other states do nothing.
     */
    public final void playRound() {
        double mainActive = this.table.getWagerTotal(BetType.Ante);
        BetType state = this.table.state;
        playButton.wagerType = state;

        switch (state) {
            case FirstStreet: {
                double preFlop = table.getWagerTotal(BetType.FirstStreet);

                if (preFlop == 0) {
                    table.placeWager(mainActive * 3, BetType.FirstStreet, false);
                    setDealEnabled(true);
                } else {
                    table.placeWager(mainActive, BetType.FirstStreet, false);
                    this.currentGame.endRound();
                }

                break;
            }
            case SecondStreet: {
                table.placeWager(mainActive * 2, BetType.SecondStreet, false);
                this.currentGame.endRound();
                break;
            }
            case ThirdStreet: {
                table.placeWager(mainActive, BetType.ThirdStreet, false);
                this.currentGame.endRound();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The play button plays the round. Any other button first cancels its wager through the base
     * class. It then requests a payout at the minimum for ante or blind, the maximum for bonus,
     * and 0.00 for any other type.
     */
    public void incrementWager(@NonNull View view) {
        if (view instanceof BaseButton) {
            if (view.equals(playButton))
                this.playRound();

            else {
                BaseButton button = (BaseButton) view;
                super.onWagerCancelled(button);
                BetType wagerType = button.wagerType;
                double wagerTotal = 0.00;

                if (wagerType == BetType.Ante)
                    wagerTotal = this.minWager;

                else if (wagerType == BetType.Blind)
                    wagerTotal = this.minWager;

                else if (wagerType == BetType.Bonus)
                    wagerTotal = this.maxWager;

                currentGame.getPayout(wagerTotal, wagerType);
            }
        }
    }

    /**
     * setGame runs before gameType is read for the preferences, which choose the right- or
     * left-handed layout.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setGame(GameType.UltimateTexasHoldem);
        boolean rightLayout = RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode;

        if (rightLayout)
            setLayout(R.layout.view_ultimate_texas_holdem_right);
        else setLayout(R.layout.view_ultimate_texas_holdem_left);

        anteButton = findViewById(R.id.wagerButton1);
        blindButton = findViewById(R.id.wagerButton2);
        bonusButton = findViewById(R.id.wagerButton3);
        playButton = findViewById(R.id.wagerButton4);
        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(blindButton, BetType.Blind, 49, true, true);
        setupBetButton(bonusButton, BetType.Bonus, 48, true, true);
        setupBetButton(playButton, BetType.FirstStreet, 50, true, false);

        BoardView tableView = findViewById(R.id.gameBoard);

        dealerCard1 = tableView.getDealerCard1();
        dealerCard2 = tableView.getDealerCard2();
        playerCard1 = tableView.getPlayerCard1();
        playerCard2 = tableView.getPlayerCard2();

        communityCard1 = tableView.getCommunityCard1();
        communityCard2 = tableView.getCommunityCard2();
        communityCard3 = tableView.getCommunityCard3();
        communityCard4 = tableView.getCommunityCard4();
        communityCard5 = tableView.getCommunityCard5();

        // Only the two player cards get true here.
        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);
        addCard(communityCard1, null, 3, false);
        addCard(communityCard2, null, 3, false);
        addCard(communityCard3, null, 3, false);
        addCard(communityCard4, null, 3, false);
        addCard(communityCard5, null, 3, false);

        // The game is initialised only after every card slot is registered. The close-game task is
        // posted to the root layout, so it runs later on the UI queue rather than inside onCreate.
        initGame(bundle);
        foldButton.setButtonRole(65);
        Runnable closeGame = new CloseGameTask(tableView, 18);
        rootLayout.post(closeGame);
    }
}
