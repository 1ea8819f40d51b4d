/*
 * Runs a three-card over/under table. onCreate binds four wager buttons and three player cards and
 * starts the game. onTransition deals one player card for each community card up to three, and the
 * first card's flight is followed by a CasinoOverUnderTask. The Deal button's role moves between
 * 62 and 63: canStartDeal and onCardsUpdated set it to 63, and endHand sets it back to 62.
 * dealActivities reads the role to choose between calling resetBet and running the base deal. A
 * peek enables the two street bets, each priced at the ante total.
 */
package alnovio.danny.riverboatgambler.core.games.casinooverunder.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.view.BoardView;
import app.core.BaseApplication;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import overunder.CasinoOverUnderTask;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.ReshuffleEvent;
import app.state.RoundResult;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.ArrayList;
import java.util.List;

public class CasinoOverUnderVC extends TableActivity {
    
    public BaseButton anteButton;
    public BaseButton bonusButton;
    public BaseButton secondStreetButton;
    public BaseButton firstStreetButton;

    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;

    public static final int DEFAULT_WAGER = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // assign game type
        super.onCreate(savedInstanceState);
        setGame(GameType.CasinoOverUnder);

        this.setLayout(R.layout.view_casino_over_under);

        // assign cards
        final BoardView gameBoard = findViewById(R.id.gameBoard);

        this.playerCard1 = gameBoard.getPlayerCard1();
        this.playerCard2 = gameBoard.getPlayerCard2();
        this.playerCard3 = gameBoard.getPlayerCard3();

        // assign buttons
        this.anteButton = findViewById(R.id.wagerButton1);
        this.bonusButton = findViewById(R.id.wagerButton2);
        this.secondStreetButton = findViewById(R.id.wagerButton3);
        this.firstStreetButton = findViewById(R.id.wagerButton4);

        // The street buttons use false for both trailing flags, while bonus and ante use true; the
        // streets are enabled later by onPeekRequired.
        setupBetButton(secondStreetButton, BetType.SecondStreet, 81, false, false);
        setupBetButton(firstStreetButton, BetType.FirstStreet, 80, false, false);
        setupBetButton(bonusButton, BetType.Bonus, 58, true, true);
        setupBetButton(anteButton, BetType.Ante, 57, true, true);

        // assign cards
        this.addCard(this.playerCard1, null, 2, false);
        this.addCard(this.playerCard2, null, 2, false);
        this.addCard(this.playerCard3, null, 2, false);

        this.initGame(savedInstanceState);
    }

    @Override
    public final void raiseControls() {
        super.raiseControls();
        bonusButton.setZ(5.0f);
        anteButton.setZ(5.0f);
        secondStreetButton.setZ(5.0f);
        firstStreetButton.setZ(5.0f);
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand newHand) {
        super.onCardsUpdated(sender, newHand);
        // Role 63 makes the next Deal tap a fold in dealActivities; endHand puts it back to 62.
        this.dealButton.setButtonRole(63);
        this.raiseControls();
        // Ante and bonus are locked once cards are updated, so they cannot change mid-hand.
        this.anteButton.setEnabled(false);
        this.bonusButton.setEnabled(false);
    }
    
    @Override
    public final PlayingCardView getAcePeekCard() {
        // The first player card is the one used for the ace peek.
        return playerCard1;
    }
    
    @Override
    public final void onPeekRequired() {
        // A peek enables Deal and both street bets; in a locked game the second street is placed
        // automatically.
        this.dealButton.setEnabled(true);
        this.secondStreetButton.setEnabled(true);
        this.firstStreetButton.setEnabled(true);

        if (this.currentGame.isLocked)
            incrementWager(secondStreetButton);
    }

    @Override
    public final void onCardHeld(PlayingCardView targetCard, Card givenCard) {
        if (targetCard == this.playerCard1)
            this.onPeekRequired();
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand oldHand) {
        // Any discard marks the hand as in play, whatever the hand's capacity.
        this.handInPlay = true;
    }

    @Override
    public final void onBetResolved(BetState payout) {
        final boolean enableDeal;

        // Deal is enabled only before a hand is in play, with a positive ante and no street bets.
        // For example, ante 5 with both streets at 0 gives true; ante 5 with a first street of 5
        // gives false.
        if (!this.handInPlay && this.table.getWagerTotal(BetType.Ante) > 0) {
            double side = this.table.getWagerTotal(BetType.FirstStreet) + this.table.getWagerTotal(BetType.SecondStreet);
            enableDeal = side == 0;
        } else {
            enableDeal = false;
        }

        this.setDealEnabled(enableDeal);

        // Either street bet, once placed, is taken and the round plays on.
        if (payout.type == BetType.FirstStreet || payout.type == BetType.SecondStreet)
            this.currentGame.endRound();
    }

    @Override
    public final void onTransition(Object sender, PayoutEvent hand) {
        PlayingCardView nextCard = null;

        switch (hand.hand.communityCards.size()) {
            case 1:
                nextCard = playerCard1;
                break;
            case 2:
                nextCard = playerCard2;
                break;
            case 3:
                nextCard = playerCard3;
                break;
        }

        // A community-card count outside 1 to 3 adds no animation and leaves pendingBets
        // untouched.
        if (nextCard == null)
            return;

        this.pendingBets.add(nextCard.buildDealAnimation((Card)hand.rank, gameType, true));

        final CardFlightQueue flightQueue = new CardFlightQueue(this.pendingBets, this.rootLayout, this.gameType);

        // Only the first card's flight triggers CasinoOverUnderTask with 0; for later cards reset
        // is called on the queue instead.
        if (nextCard == this.playerCard1) {
            flightQueue.runAfterFlights(new CasinoOverUnderTask(this, 0));
        } else {
            flightQueue.reset();
        }
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult result) {
        if (result.isResolved()) {
            this.showRoundMessage(result);
            return;
        }

        final List<SavedState> resultMessage = new ArrayList<>();
        // Style 2 is used when the message contains neither "$" nor "Wins"; otherwise style 1.
        resultMessage.add(new SavedState(result.message, (!result.message.contains("$") && !result.message.contains("Wins")) ? 2 : 1));

        if (!result.footnote.isEmpty())
            resultMessage.add(new SavedState(result.footnote, 1));

        this.showResults(resultMessage, result.caption, false);
    }

    @Override
    public final void onBetResult(DealerEngine sender, ReshuffleEvent data) {
        // A reshuffle event only shows its message.
        showShuffleMessage(data.message);
    }
    
    @Override
    public final void dealActivities(View sender) {
        if (this.dealButton.getButtonRole() == 63) {
            this.dealButton.setEnabled(false);
            this.currentGame.resetBet();
        } else {
            // Any role other than 63 uses the base deal.
            super.dealActivities(sender);
        }
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();
        // The follow-up task, with argument 1, runs 2000 ms after the hands-remaining update.
        BaseApplication.postDelayed2(new CasinoOverUnderTask(this, 1), 2000);
    }

    @Override
    public final void resetWagersThen(Runnable andThen) {
        final List<BetGroup> wagers = new ArrayList<>();
        // All four bets are replayed, including both streets, whose amount follows the ante.
        wagers.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton)}));
        wagers.add(new BetGroup(BetType.Bonus, new ButtonState[]{new ButtonState(bonusButton)}));
        wagers.add(new BetGroup(BetType.FirstStreet, new ButtonState[]{new ButtonState(firstStreetButton)}));
        wagers.add(new BetGroup(BetType.SecondStreet, new ButtonState[]{new ButtonState(secondStreetButton)}));

        super.quickReplay(wagers.toArray(new BetGroup[0]), andThen);
    }

    @Override
    public final void endHand() {
        super.endHand();
        // Resetting the role to 62 and enabling Deal makes the next tap a normal deal, and the
        // table totals are cleared for the new hand.
        this.dealButton.setButtonRole(62);
        this.dealButton.setEnabled(true);
        this.table.reset();
    }

    @Override
    public final boolean canStartDeal() {
        if (!super.canStartDeal())
            return false;

        this.dealButton.setEnabled(false);
        // The role is already 63 when the deal starts, before onCardsUpdated sets it again.
        this.dealButton.setButtonRole(63);
        return true;
    }

    public void incrementWager(@NonNull View sender) {
        if (sender instanceof BaseButton) {
            BaseButton selectedView = (BaseButton) sender;
            super.onWagerCancelled(selectedView);

            // Ante uses minWager and Bonus uses maxWager. Either street equals the current ante
            // total, so an ante of 10 gives a street bet of 10. Any other type gets 0.0.
            double wager = selectedView.wagerType == BetType.Ante ? minWager :
                    (selectedView.wagerType == BetType.Bonus ? maxWager :
                            ((selectedView.wagerType == BetType.SecondStreet || selectedView.wagerType == BetType.FirstStreet) ? this.table.getWagerTotal(BetType.Ante) : 0.0));

            this.currentGame.getPayout(wager, selectedView.wagerType);
        }
    }
}
