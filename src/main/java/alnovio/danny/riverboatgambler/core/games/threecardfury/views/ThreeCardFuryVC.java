/*
 * Drives the table screen for a three-card game on top of TableActivity, where the player is dealt
 * four cards and selects up to three. onTransition queues dealer flights for capacity-1 hands and
 * four player flights for the others, after which ThreeCardFuryTask runs. Tapping player cards
 * builds the selection in cardIds, and resetSelection copies it into the primary hand's tracker;
 * three selected cards enable First Street. The deal button carries role 62 after onReset and role
 * 63 after onPeekRequired, and with role 63 a press folds through the base class instead of
 * dealing. Ante and ThreeCardMonster are linked through onWagerCancelled.
 */
package alnovio.danny.riverboatgambler.core.games.threecardfury.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.anim.TableAnimations;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import alnovio.danny.riverboatgambler.R;
import app.core.BaseApplication;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.WagerEvent;
import app.games.tasks.CloseGameTask;
import app.view.BoardView;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import threecardfury.ThreeCardFuryTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ThreeCardFuryVC extends TableActivity {

    // region DECLARATIONS

    public BaseButton anteButton;
    public BaseButton monsterButton;
    public BaseButton firstStreetButton;
    public BaseButton royalBonusButton;

    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public PlayingCardView playerCard4;

    public static final int initialState = 0;

    /**
     * The four player views in deal order, filled in onCreate. resetSelection walks this list.
     */
    public final ArrayList<PlayingCardView> playerCards = new ArrayList<>();

    // endregion

    // region OVERRIDES

    @Override
    public final void onWagerCancelled(BaseButton button) {

        // Keeps Ante and ThreeCardMonster paired: after the base handling, a callback for either
        // button places a bet of the other type.
        super.onWagerCancelled(button);

        if (button.wagerType == BetType.Ante) {

            currentGame.placeBet(BetType.ThreeCardMonster);

        }
        else if (button.wagerType == BetType.ThreeCardMonster) {

            currentGame.placeBet(BetType.Ante);

        }

    }

    @Override
    public final void onCardsUpdated(final Object o, final Hand hand) {

        super.onCardsUpdated(o, hand);

        // Only capacity-1 hands lock Deal and the three pre-deal wager buttons and mark a hand as
        // in play.
        if (hand.capacity != 1) {

            return;

        }

        setDealEnabled(false);
        monsterButton.setEnabled(false);
        anteButton.setEnabled(false);
        royalBonusButton.setEnabled(false);
        raiseControls();

        handInPlay = true;

    }

    @Override
    public final void resetWagersThen(final Runnable callback) {

        List<BetGroup> wagers = new ArrayList<>();

        // The monster button is replayed inside the Ante group with ThreeCardMonster as its type,
        // so both are restored together. The royal bonus has its own group.
        wagers.add(new BetGroup(BetType.Ante, new ButtonState[]{
                new ButtonState(anteButton),
                new ButtonState(monsterButton, BetType.ThreeCardMonster)
        }));
        wagers.add(new BetGroup(BetType.FourCardRoyalBonus, new ButtonState[]{
                new ButtonState(royalBonusButton)
        }));

        quickReplay(wagers.toArray(new BetGroup[0]), callback);

    }

    @Override
    public final boolean canStartDeal() {

        if (!super.canStartDeal()) {

            return false;

        }

        // Disable Deal
        dealButton.setEnabled(false);

        return true;

    }

    public final void resetSelection() {

        // The tracker's cards are replaced by the contents of cardIds, not merged with them.
        currentGame.primaryHand.tracker.cards.clear();
        currentGame.primaryHand.tracker.cards.addAll(cardIds);

        for (PlayingCardView view : playerCards) {

            view.clearCard();

            // Outside a discard, views whose card is not in cardIds are dimmed, so keeping three
            // of four dims the fourth.
            if (!discarding && !cardIds.contains(view.cardRef)) {

                view.dimCard();

            }

        }

    }

    @Override
    public final void onCardTapped(PlayingCardView view) {

        clearResults();

        // Only player views respond, and only while a hand is in play.
        if (!handInPlay) {

            return;

        }

        if (!Arrays.asList(playerCard1, playerCard2, playerCard3, playerCard4).contains(view)) {

            return;

        }

        if (!cardIds.contains(view.cardRef)) {

            // An unselected card is added only while fewer than three are chosen, so a fourth tap
            // is ignored. Tapping a chosen card removes it.
            if (cardIds.size() < 3) {

                cardIds.add(view.cardRef);
                view.showTapLabel("Selected");

            }

        }
        else {

            cardIds.remove(view.cardRef);
            view.clearCard();

        }

        // First Street is enabled exactly at three selected cards: with 2 chosen it is off and
        // with 3 it is on.
        firstStreetButton.setEnabled(cardIds.size() == 3);

    }

    @Override
    public final void updateHandsRemaining() {

        super.updateHandsRemaining();

        // ThreeCardFuryTask with argument 1 is posted 1500 ms after the base update.
        BaseApplication.postDelayed2(new ThreeCardFuryTask(this, 1),
                1500L);

    }

    @Override
    public final void dealActivities(View view) {

        // Role 63 comes from onPeekRequired. discarding is set before resetSelection so the sync
        // into the tracker skips dimming, and the hand then folds instead of dealing.
        if (dealButton.getButtonRole() == 63) {

            discarding = true;

            resetSelection();
            super.foldHand(view);

            return;

        }

        // Without a bonus bet available, the round ends instead of dealing.
        if (!isBonusBetAvailable()) {

            currentGame.endRound();
            return;

        }

        super.dealActivities(view);

    }

    /**
     * Set by the role-63 deal press and cleared in onReset. While it is true, resetSelection skips
     * dimming.
     */
    public boolean discarding = false;

    @Override
    public final void onTransition(Object o, PayoutEvent payoutEvent) {

        final Hand hand = payoutEvent.hand;
        final GameType type = GameType.ThreeCardFury;

        // Capacity-1 hands need three community cards. After cyraLiaWithWilds with 5, the first
        // three hand cards are queued to the dealer views, but no flight queue is started here.
        if (hand.capacity == 1) {

            // Deal dealer cards
            if (hand.communityCards.size() >= 3) {

                DealerEngine.cyraLiaWithWilds(hand, 5, type);
                pendingBets.add(this.dealerCard1.createFlightAnimation(hand.cards.get(0),
                        type, false));
                pendingBets.add(this.dealerCard2.createFlightAnimation(hand.cards.get(1),
                        type, false));
                pendingBets.add(this.dealerCard3.createFlightAnimation(hand.cards.get(2),
                        type, false));

            }

            return;

        }

        // Deal player cards
        if (hand.communityCards.size() >= 4) {

            pendingBets.add(this.playerCard1.buildDealAnimation(hand.communityCards.get(0),
                    type, true));
            pendingBets.add(this.playerCard2.buildDealAnimation(hand.communityCards.get(1),
                    type, true));
            pendingBets.add(this.playerCard3.buildDealAnimation(hand.communityCards.get(2),
                    type, true));
            pendingBets.add(this.playerCard4.buildDealAnimation(hand.communityCards.get(3),
                    type, true));

            final CardFlightQueue flightQueue = new CardFlightQueue(pendingBets, rootLayout,
                    gameType);
            flightQueue.runAfterFlights(new ThreeCardFuryTask(this, 0));

        }

    }

    public void incrementWager(@NonNull View view) {

        if (view instanceof BaseButton) {

            BaseButton button = (BaseButton) view;
            super.onWagerCancelled(button);

            BetType type = button.wagerType;
            // Ante and ThreeCardMonster take minWager and FourCardRoyalBonus takes maxWager. First
            // Street matches the Ante on the table, so an Ante of 5 gives 5, and any other type
            // gives 0.0.
            double amount = type == BetType.Ante ? minWager
                    : type == BetType.ThreeCardMonster ? minWager
                    : type == BetType.FourCardRoyalBonus ? maxWager
                    : type == BetType.FirstStreet ? table.getWagerTotal(BetType.Ante) : 0.0;

            currentGame.getPayout(amount, type);

        }

    }

    @Override
    public final void onRoundResult(final Object o, final RoundResult result) {

        if (!result.isDetailed()) {

            List<SavedState> headlines = new ArrayList<>();
            // "Lose: One Pair" is shown as "Lose: Low Pair". The level is tested on the unchanged
            // headline: 1 when it contains $ or Push, otherwise 2.
            headlines.add(new SavedState(result.headline
                    .replace("Lose: One Pair", "Lose: Low Pair"),
                    result.headline.contains("$") || result.headline.contains("Push") ?
                            1 : 2));
            // The reason gets level 2 when it contains Lose. The subtitle is added unless extra
            // contains None, and extra itself is added when non-empty.
            headlines.add(new SavedState(result.reason,
                    result.reason.contains("Lose") ? 2 : 1));
            if (!result.extra.contains("None")) {

                headlines.add(new SavedState(result.subtitle, 1));

            }
            if (!result.extra.isEmpty()) {

                headlines.add(new SavedState(result.extra, 1));

            }
            showResults(headlines, result.title, false);

            return;
        }

        // Show alert about winnings //
        showRoundMessage(result);

    }

    @Override
    public final void onBetResolved(BetState state) {

        // Deal opens for any positive total on a bet other than First Street.
        setDealEnabled(0 < state.wagerTotal && BetType.FirstStreet != state.type);
        // A positive First Street wager syncs the kept cards into the tracker, dimming the rest
        // unless discarding is set, and ends the round.
        if (0 < state.amount && BetType.FirstStreet == state.type) {

            resetSelection();

            currentGame.endRound();

        }

    }

    // endregion

    // region EVENT HANDLERS

    @Override
    public final void acknowledge(final GameContext payoutEvent) {

        // The three dealer cards are flipped before the payout event is completed.
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);
        dealerCard3.flip(true, gameType, null);

        payoutEvent.complete();

    }

    @Override
    public final void onChange(Object o, final WagerEvent wagerEvent) {

        // Rejected wager events are ignored.
        if (!wagerEvent.accepted) {

            return;

        }

        // The failed-to-qualify state is always shown, but the no-qualify animation plays only
        // while the game is unlocked. The amount is then animated onto the First Street button.
        showFailedToQualify();

        if (!currentGame.isLocked) {

            TableAnimations.showNoQualify(this, gameType);

        }

        animateWager(firstStreetButton, wagerEvent.amount);

    }

    @Override
    public final void onReset() {

        super.onReset();
        // Clears the per-hand selection: discarding goes off, cardIds becomes a new empty list,
        // and Deal returns to role 62 so the next press deals rather than folds.
        discarding = false;
        cardIds = new ArrayList<>();
        dealButton.setButtonRole(62);
        setDealEnabled(true);
        setFoldEnabled(false);

        // Reset the bets
        table.reset();

    }

    // endregion

    // region INITIALIZE

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setGame(GameType.ThreeCardFury);
        setLayout(R.layout.view_three_card_fury);

        // Init buttons //
        anteButton = findViewById(R.id.wagerButton1);
        monsterButton = findViewById(R.id.wagerButton2);
        royalBonusButton = findViewById(R.id.wagerButton3);
        // wagerButton3 is the royal bonus and wagerButton4 is First Street.
        firstStreetButton = findViewById(R.id.wagerButton4);

        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(monsterButton, BetType.ThreeCardMonster, 90, true, true);
        setupBetButton(royalBonusButton, BetType.FourCardRoyalBonus, 91, true, true);
        setupBetButton(firstStreetButton, BetType.FirstStreet, 50, true, false);

        // Init View //
        BoardView boardView = findViewById(R.id.gameBoard);

        dealerCard1 = boardView.getDealerCard1();
        dealerCard2 = boardView.getDealerCard2();
        dealerCard3 = boardView.getDealerCard3();
        playerCard1 = boardView.getPlayerCard1();
        playerCard2 = boardView.getPlayerCard2();
        playerCard3 = boardView.getPlayerCard3();
        playerCard4 = boardView.getPlayerCard4();

        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(dealerCard3, null, 1, false);
        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);
        addCard(playerCard3, null, 2, true);
        addCard(playerCard4, null, 2, true);

        // The list keeps the order playerCard1 to playerCard4 for resetSelection.
        playerCards.add(playerCard1);
        playerCards.add(playerCard2);
        playerCards.add(playerCard3);
        playerCards.add(playerCard4);

        anteButton.setEnabled(true);
        monsterButton.setEnabled(true);
        royalBonusButton.setEnabled(true);
        firstStreetButton.setEnabled(false);

        // Initialize Model Binding //
        initGame(savedInstanceState);

        // View.post runs CloseGameTask with 5 later on the UI thread, after initGame has finished.
        rootLayout.post(new CloseGameTask(boardView, 5));

    }

    // endregion

    // region AUTO-REVEAL

    @Override
    public final void onCardHeld(final PlayingCardView view, final Card card) {

        // Holding the fourth player card, the last one queued in onTransition, triggers
        // onPeekRequired.
        if (view == playerCard4) {

            onPeekRequired();

        }

    }

    @Override
    public final void onPeekRequired() {

        // Role 63 sends the next Deal press through the fold branch of dealActivities. Deal is
        // enabled while the pre-deal wagers close.
        dealButton.setButtonRole(63);
        setDealEnabled(true);
        anteButton.setEnabled(false);
        monsterButton.setEnabled(false);
        royalBonusButton.setEnabled(false);

        // ThreeCardFuryTask with argument 2 is posted after 1800 ms only while the game is locked.
        if (!currentGame.isLocked) {

            return;

        }

        BaseApplication.postDelayed2(new ThreeCardFuryTask(this, 2),
                1800L);

    }

    // endregion

}
