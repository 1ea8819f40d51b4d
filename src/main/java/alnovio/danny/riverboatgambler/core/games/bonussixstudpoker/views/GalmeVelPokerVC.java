/*
 * Runs a poker table screen with five wager buttons, one community card view and five player card
 * views. onCreate picks the left or right layout, binds buttons and card views, then calls
 * initGame. As cards arrive, onTransition chooses a view from the hand's community card count and
 * queues deal animations, while onCardHeld and onPeekRequired open the street wagers in turn.
 * incrementWager sizes every wager from the ante, and a resolved street wager ends the round.
 */
package alnovio.danny.riverboatgambler.core.games.bonussixstudpoker.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.model.GameType;
import app.model.BetType;

import app.state.BetState;
import app.state.DeckEvent;
import app.state.PayoutEvent;
import app.state.RoundResult;

import app.core.BaseApplication;

import app.display.RiverboatDatabaseHelper;

import java.util.ArrayList;

import galmevel.GalmeVelDealTask;

import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;

import app.game.SavedState;

import app.anim.CardFlightQueue;

import app.view.BoardView;

import app.poker.straight.Card;
import app.poker.straight.Hand;

import app.game.bonus.BonusRoundStage;

public class GalmeVelPokerVC extends TableActivity {
    public static final int defaultIndex = 0;

    public BaseButton anteButton;
    public PlayingCardView communityCard;
    public BaseButton firstStreetButton;
    public BaseButton insuranceButton;
    public BaseButton nonRefundableButton;
    /**
     * playerCard1 to playerCard5 receive the 2nd to 6th community cards in onTransition.
     */
    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public PlayingCardView playerCard4;
    public PlayingCardView playerCard5;
    public BaseButton secondStreetButton;

    /**
     * Wager buttons go to z 5 after the base raise so they draw above lower-z siblings.
     */
    @Override
    public final void raiseControls() {
        super.raiseControls();
        this.anteButton.setZ(5.0f);
        this.insuranceButton.setZ(5.0f);
        this.firstStreetButton.setZ(5.0f);
        this.secondStreetButton.setZ(5.0f);
        this.nonRefundableButton.setZ(5.0f);
    }

    @Override
    public final void onCardsUpdated(Object listener, Hand newCards) {
        super.onCardsUpdated(listener, newCards);
        raiseControls();
        setDealEnabled(false);
        setFoldEnabled(false);
    }

    /**
     * Only Ante and insurance are replayed; street wagers come later through incrementWager.
     */
    @Override
    public final void resetWagersThen(Runnable whenReady) {
        ArrayList bets = new ArrayList<>();
        bets.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(this.anteButton)}));
        bets.add(new BetGroup(BetType.BonusSixInsurance, new ButtonState[]{new ButtonState(this.insuranceButton)}));
        quickReplay((BetGroup[]) bets.toArray(new BetGroup[0]), whenReady);
    }

    /**
     * Deal is disabled only when the base check passes; a failed check leaves the button alone.
     */
    @Override
    public final boolean canStartDeal() {
        if (!super.canStartDeal()) {
            return false;
        }
        this.dealButton.setEnabled(false);
        return true;
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();
        // GalmeVelDealTask with argument 0 runs 1500 ms after the base update.
        BaseApplication.postDelayed2(new GalmeVelDealTask(this, 0), 1500L);
    }

    @Override
    public final void onCardsDiscarded(Object listener, Hand discardedCards) {
        // Skips the base call and only marks the hand in play, which keeps insurance off in
        // onBetResolved.
        this.handInPlay = true;
    }

    @Override
    public final void onWagerSettled(Object listener, DeckEvent listenerEvent) {
        super.onWagerSettled(listener, listenerEvent);
        // An Ante settlement also places the BonusSixInsurance bet.
        if (listenerEvent.type == BetType.Ante) {
            currentGame.placeBet(BetType.BonusSixInsurance);
        }
    }

    @Override
    public final void dealActivities(View buttonView) {
        // Any SecondStreet wager turns the deal tap into an end of round, skipping the base deal.
        if (this.table.getWagerTotal(BetType.SecondStreet) > 0.0d) {
            this.nonRefundableButton.setEnabled(false);
            currentGame.endRound();
            return;
        }
        super.dealActivities(buttonView);
    }

    @Override
    public final void onTransition(Object listener, PayoutEvent listenerEvent) {
        alnovio.danny.riverboatgambler.core.controls.PlayingCardView cardView;
        Hand hand = listenerEvent.hand;
        // Count 1 selects communityCard and 2 to 6 select playerCard1 to playerCard5; cardView
        // must be set for the call below, so the count must be 1 to 6.
        int cardTotal = hand.communityCards.size();
        if (cardTotal != 1) {
            if (cardTotal == 2) {
                cardView = this.playerCard1;
            } else if (cardTotal == 3) {
                cardView = this.playerCard2;
            } else if (cardTotal == 4) {
                cardView = this.playerCard3;
            } else if (cardTotal == 5) {
                cardView = this.playerCard4;
            } else if (cardTotal == 6) {
                cardView = this.playerCard5;
            } else {
                cardView = null;
            }
        } else {
            cardView = this.communityCard;
        }
        // Animations collect in pendingBets; from the third card a CardFlightQueue is built over
        // them, which at exactly three runs GalmeVelDealTask with argument 1 after the flights and
        // is reset otherwise.
        this.pendingBets.add(cardView.buildDealAnimation((Card) listenerEvent.rank, this.gameType, true));
        if (hand.communityCards.size() >= 3) {
            CardFlightQueue flightQueue = new CardFlightQueue(this.pendingBets, this.rootLayout, this.gameType);
            if (hand.communityCards.size() == 3) {
                flightQueue.runAfterFlights(new GalmeVelDealTask(this, 1));
            } else {
                flightQueue.reset();
            }
        }
    }

    @Override
    public void foldHand(View buttonView) {
        // Street buttons are turned off before the base fold so none can be tapped afterwards.
        this.firstStreetButton.setEnabled(false);
        this.secondStreetButton.setEnabled(false);
        this.nonRefundableButton.setEnabled(false);
        super.foldHand(buttonView);
    }

    /**
     * Replaces any wager on the tapped button: onWagerCancelled runs first, then the amount goes
     * to currentGame.getPayout. With an ante of 10, insurance gets 5 and each street 10; Ante gets
     * minWager, other types 0, and non-BaseButton views are ignored.
     */
    public void incrementWager(@NonNull View buttonView) {
        if (buttonView instanceof BaseButton) {
            BaseButton baseButton = (BaseButton) buttonView;
            super.onWagerCancelled(baseButton);
            BetType wagerType = baseButton.wagerType;
            double amount = 0.0d;
            if (wagerType == BetType.Ante) {
                amount = this.minWager;
            } else if (wagerType == BetType.BonusSixInsurance) {
                amount = this.table.getWagerTotal(BetType.Ante) / 2.0d;
            } else if (wagerType == BetType.FirstStreet || wagerType == BetType.SecondStreet || wagerType == BetType.NonRefundable) {
                amount = this.table.getWagerTotal(BetType.Ante);
            }
            currentGame.getPayout(amount, wagerType);
        }
    }

    @Override
    public final void onRoundResult(Object listener, RoundResult listenerEvent) {
        // An unfinished result becomes lines: the message with "Lose: One Pair" shown as "Lose:
        // Low Pair", given 2 if it has neither "$" nor "Push" and else 1, plus non-empty detail
        // and extraText with 1; a finished one goes to showRoundMessage.
        if (!listenerEvent.isComplete()) {
            ArrayList<SavedState> results = new ArrayList<>();
            results.add(new SavedState(listenerEvent.message.replace("Lose: One Pair", "Lose: Low Pair"), !listenerEvent.message.contains("$") && !listenerEvent.message.contains("Push") ? 2 : 1));
            if (!listenerEvent.detail.isEmpty()) {
                results.add(new SavedState(listenerEvent.detail, 1));
            }
            if (!listenerEvent.extraText.isEmpty()) {
                results.add(new SavedState(listenerEvent.extraText, 1));
            }
            if (listenerEvent.hand != null) {
                refreshCardHolds(listenerEvent.hand);
            }
            showResults(results, listenerEvent.netWin, false);
            return;
        }
        showRoundMessage(listenerEvent);
    }

    @Override
    public final void onBetResolved(BetState eventArgs) {
        double betTotal = eventArgs.wagerTotal;
        setDealEnabled(betTotal > 0.0d);
        // Insurance stays open only with an ante on the table and before onCardsDiscarded sets
        // handInPlay.
        this.insuranceButton.setEnabled(this.table.getWagerTotal(BetType.Ante) > 0.0d && !this.handInPlay);
        BetType wagerType = eventArgs.type;
        // Resolving any of the three street wagers ends the round at once.
        if (wagerType == BetType.FirstStreet || wagerType == BetType.SecondStreet || wagerType == BetType.NonRefundable) {
            currentGame.endRound();
        }
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();
        setDealEnabled(true);
        setFoldEnabled(false);
        // Insurance is enabled only when getBetResult reports a positive amount for it; wager
        // flags are cleared last.
        this.insuranceButton.setEnabled(currentGame.getBetResult(BetType.BonusSixInsurance) > 0.0d);
        this.table.clearWagerFlags();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setGame(GameType.GalmeVelPoker);
        // The right-handed preference picks the mirrored layout; both must carry the same view
        // ids.
        if (RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType).rightHandedMode) {
            setLayout(R.layout.view_bonus_six_stud_poker_right);
        } else {
            setLayout(R.layout.view_bonus_six_stud_poker_left);
        }
        // setLayout must run before these lookups; buttons 1 to 5 bind to Ante, insurance,
        // FirstStreet, SecondStreet and NonRefundable.
        this.anteButton = (BaseButton) findViewById(R.id.wagerButton1);
        this.insuranceButton = (BaseButton) findViewById(R.id.wagerButton2);
        this.firstStreetButton = (BaseButton) findViewById(R.id.wagerButton3);
        this.secondStreetButton = (BaseButton) findViewById(R.id.wagerButton4);
        this.nonRefundableButton = (BaseButton) findViewById(R.id.wagerButton5);
        setupBetButton(this.anteButton, BetType.Ante, 57, true, true);
        setupBetButton(this.insuranceButton, BetType.BonusSixInsurance, 107, true, true);
        setupBetButton(this.firstStreetButton, BetType.FirstStreet, 35, false, false);
        setupBetButton(this.secondStreetButton, BetType.SecondStreet, 36, false, false);
        setupBetButton(this.nonRefundableButton, BetType.NonRefundable, 125, false, false);
        BoardView boardView = (BoardView) findViewById(R.id.gameBoard);
        this.communityCard = boardView.getCommunityCard1();
        this.playerCard1 = boardView.getPlayerCard1();
        this.playerCard2 = boardView.getPlayerCard2();
        this.playerCard3 = boardView.getPlayerCard3();
        this.playerCard4 = boardView.getPlayerCard4();
        this.playerCard5 = boardView.getPlayerCard5();
        this.playerCard5.setHologramText(R.string.bonus_six_stud_poker_card_hologram_text);
        View hologram = this.playerCard5.getSpaceHologramLabel();
        hologram.setAlpha(0.7f);
        addCard(this.communityCard, null, 3, false);
        addCard(this.playerCard1, null, 2, false);
        addCard(this.playerCard2, null, 2, false);
        addCard(this.playerCard3, null, 2, false);
        addCard(this.playerCard4, null, 2, false);
        addCard(this.playerCard5, null, 2, false);
        // Disabled after initGame, so the screen starts with insurance off whatever initGame set.
        initGame(bundle);
        this.insuranceButton.setEnabled(false);
    }

    @Override
    public final void onCardHeld(PlayingCardView cardView, Card animatedCard) {
        // Holding playerCard2 opens the first street via onPeekRequired, playerCard3 the second,
        // and playerCard4 NonRefundable only with an insurance wager and the bonus not yet
        // qualified.
        if (cardView == this.playerCard2) {
            onPeekRequired();
        } else if (cardView == this.playerCard3) {
            this.secondStreetButton.setEnabled(true);
        } else {
            BetType betType = BetType.BonusSixInsurance;
            if (cardView == this.playerCard4 && this.table.getWagerTotal(betType) > 0.0d && !((BonusRoundStage) currentGame).isBonusQualified()) {
                this.nonRefundableButton.setEnabled(true);
            }
        }
    }

    @Override
    public final void onPeekRequired() {
        // With an ante placed, deal is locked and fold and FirstStreet are offered.
        BetType betType = BetType.Ante;
        if (this.table.getWagerTotal(betType) > 0.0d) {
            this.dealButton.setEnabled(false);
            this.foldButton.setEnabled(true);
            this.firstStreetButton.setEnabled(true);
        }
        // A locked game places all three street wagers at once, each sized to the ante by
        // incrementWager.
        if (currentGame.isLocked) {
            incrementWager(this.firstStreetButton);
            incrementWager(this.secondStreetButton);
            incrementWager(this.nonRefundableButton);
        }
    }
}
