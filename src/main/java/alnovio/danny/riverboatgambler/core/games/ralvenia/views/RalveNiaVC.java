/*
 * Runs the table screen for the RalveNia game, which pairs an ante with a blind and deals a
 * three-card board. It binds four wager buttons and seven card views, then answers overridden
 * callbacks by animating deals, revealing the board, adjusting wagers and showing results. Ante
 * and blind are kept in step: cancelling one also calls placeBet for the other, and before the
 * hand starts a resolved ante or blind copies its amount onto the other button. During the peek
 * the fold button takes role 65, where a tap reveals the board and switches firstStreetButton to
 * SecondStreet instead of folding; enableWagerButtons puts role 63 and FirstStreet back. The
 * opening deal ends through onTransition, CardFlightQueue and RalveNiaDealTask code 1.
 */
package alnovio.danny.riverboatgambler.core.games.ralvenia.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.model.BetType;
import app.model.GameType;

import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.WagerEvent;

import app.core.BaseApplication;
import app.core.CreditTracker;

import app.display.RiverboatDatabaseHelper;

import app.anim.CardFlightQueue;
import app.anim.TableAnimations;

import java.util.ArrayList;
import java.util.List;

import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;

import app.game.SavedState;

import app.view.BoardView;

import app.games.tasks.ActionRunnable;
import app.games.tasks.CloseGameTask;

import app.ralvenia.tasks.RalveNiaDealTask;

import app.poker.straight.Hand;
import app.poker.straight.Card;

public class RalveNiaVC extends TableActivity {

   public static final int defaultIndex = 0;

   public BaseButton anteButton;

   /**
    * Kept in step with anteButton through onWagerCancelled, onBetResolved and resetWagersThen.
    */
   public BaseButton blindButton;
   public BaseButton caliLowDownBonusButton;
   /**
    * Board views, filled by the capacity 3 hand and turned over by foldHand or onPayout.
    */
   public PlayingCardView communityCard1;
   public PlayingCardView communityCard2;
   public PlayingCardView communityCard3;
   public PlayingCardView dealerCard1;
   public PlayingCardView dealerCard2;
   /**
    * One button carries both street wagers. foldHand in role 65 sets its wagerType to
    * SecondStreet, and enableWagerButtons sets it back to FirstStreet.
    */
   public BaseButton firstStreetButton;
   public PlayingCardView playerCard1;
   public PlayingCardView playerCard2;

   @Override
   public final void onWagerCancelled(BaseButton baseButton) {
      super.onWagerCancelled(baseButton);
      if (baseButton.wagerType == BetType.Ante) {
         currentGame.placeBet(BetType.Blind);
      } else if (baseButton.wagerType == BetType.Blind) {
         currentGame.placeBet(BetType.Ante);
      }
      updateWagerState();
   }

   @Override
   public final void raiseControls() {
      super.raiseControls();
      anteButton.setZ(5.0f);
      blindButton.setZ(5.0f);
      caliLowDownBonusButton.setZ(5.0f);
      firstStreetButton.setZ(5.0f);
   }

   @Override
   public final void onCardsUpdated(Object o, Hand hand) {
      super.onCardsUpdated(o, hand);
      if (hand.capacity == 3) {
         raiseControls();
         anteButton.setEnabled(false);
         blindButton.setEnabled(false);
         caliLowDownBonusButton.setEnabled(false);
         setDealEnabled(false);
      }
   }

   @Override
   public final void resetWagersThen(Runnable runnable) {
      List<BetGroup> betGroups = new ArrayList<>();
      ButtonState[] anteGroup = {
         new ButtonState(anteButton),
         new ButtonState(blindButton, BetType.Blind),
      };
      betGroups.add(new BetGroup(BetType.Ante, anteGroup));
      ButtonState[] bonusGroup = {
         new ButtonState(caliLowDownBonusButton),
      };
      betGroups.add(new BetGroup(BetType.CaliLowDownBonus, bonusGroup));
      quickReplay(betGroups.toArray(new BetGroup[0]), runnable);
   }

   @Override
   public final boolean canStartDeal() {
      if (!super.canStartDeal()) {
         return false;
      }
      dealButton.setEnabled(false);
      return true;
   }

   /**
    * Example: before the hand with an ante of 5, deal is enabled. During the hand with an ante of
    * 5 but no street wager, deal is disabled.
    */
   public final void updateWagerState() {
      // Deal is enabled by an ante placed before the hand starts, or at any time by a FirstStreet
      // or SecondStreet (the Play after a check) wager.
      setDealEnabled((!handInPlay && table.getWagerTotal(BetType.Ante) > 0.0d) || table.getWagerTotal(BetType.FirstStreet) + table.getWagerTotal(BetType.SecondStreet) > 0.0d);
   }

   @Override
   public final void onCardTapped(PlayingCardView cardView) {
      clearResults();
      if (!handInPlay || cardView.cardRef == null || !cardView.faceDown) {
         return;
      }
      cardView.flip(true, gameType, null);
   }

   @Override
   public final void updateHandsRemaining() {
      super.updateHandsRemaining();
      BaseApplication.postDelayed2(new RalveNiaDealTask(this, 0), 1500L);
   }

   @Override
   public final PlayingCardView getAcePeekCard() {
      return playerCard2;
   }

   @Override
   public final void onCardsDiscarded(Object o, Hand hand) {
      if (hand.capacity == 2) {
         handInPlay = true;
         anteButton.setEnabled(false);
         blindButton.setEnabled(false);
         caliLowDownBonusButton.setEnabled(false);
      }
   }

   @Override
   public final void onTransition(Object o, PayoutEvent payoutEvent) {
      PlayingCardView cardView1 = null;
      Hand hand = payoutEvent.hand;

      switch (hand.capacity) {
         case 1:
            switch (hand.communityCards.size()) {
               case 1:
                  cardView1 = dealerCard1;
                  break;
               case 2:
                  cardView1 = dealerCard2;
                  break;
            }
            break;
         case 2:
            switch (hand.communityCards.size()) {
               case 1:
                  cardView1 = playerCard1;
                  break;
               case 2:
                  cardView1 = playerCard2;
                  break;
            }
            break;
         case 3:
            switch (hand.communityCards.size()) {
               case 1:
                  cardView1 = communityCard1;
                  break;
               case 2:
                  cardView1 = communityCard2;
                  break;
               case 3:
                  cardView1 = communityCard3;
                  break;
            }
            break;
      }
      if (cardView1 == null) {
         return;
      }

      // Only player cards animate, and not while a reveal is pending.
      boolean animated = true;
      if (hand.capacity != 2 || revealPending) {
         animated = false;
      }

      pendingBets.add(cardView1.buildDealAnimation((Card) payoutEvent.rank, gameType, animated));

      // The second player card completes the deal; queued flights run, then RalveNiaDealTask
      // with code 1 follows.
      if (hand.capacity == 2 && hand.communityCards.size() == 2) {
         new CardFlightQueue(pendingBets, rootLayout, gameType).runAfterFlights(new RalveNiaDealTask(this, 1));
      }
   }

   @Override
   public void foldHand(View view) {
      // With role 65 the fold button reveals the board and arms the second street wager instead of folding.
      if (foldButton.getButtonRole() == 65) {
         // The three board cards are read from the tracker of communityHand at indices 0 to 2, so
         // that tracker must already hold at least three cards.
         CreditTracker creditTracker = currentGame.communityHand;
         PlayingCardView cardView = communityCard1;
         cardView.flipIn((Card) creditTracker.tracker.communityCards.get(0), gameType, null);
         cardView = communityCard2;
         cardView.flipIn((Card) creditTracker.tracker.communityCards.get(1), gameType, null);
         cardView = communityCard3;
         cardView.flipIn((Card) creditTracker.tracker.communityCards.get(2), gameType, null);
         firstStreetButton.wagerType = BetType.SecondStreet;
         // Role 63 sends the next fold tap to the base foldHand.
         foldButton.setButtonRole(63);
         return;
      }
      super.foldHand(view);
   }

   /**
    * The ante, blind and both street wagers are sized at minWager, and the bonus at maxWager. No
    * type, or an unlisted type, passes 0. Example: with maxWager 25, the bonus button passes 25.
    * Non-BaseButton views are ignored. Because super.onWagerCancelled is called directly, this
    * class's override does not run, so the ante and blind pairing is not triggered here.
    */
   public void incrementWager(@NonNull View view) {
      if (!(view instanceof BaseButton)) {
         return;
      }
      BaseButton wagerButton = (BaseButton) view;
      super.onWagerCancelled(wagerButton);
      double wagerAmount = 0;
      if (wagerButton.wagerType != null) {
         switch (wagerButton.wagerType) {
            case Ante:
               wagerAmount = minWager;
               break;
            case Blind:
               wagerAmount = minWager;
               break;
            case FirstStreet:
               wagerAmount = minWager;
               break;
            case CaliLowDownBonus:
               wagerAmount = maxWager;
               break;
            case SecondStreet:
               wagerAmount = minWager;
               break;
         }
      }
      currentGame.getPayout(wagerAmount, wagerButton.wagerType);
   }

   @Override
   public final void onRoundResult(Object o, RoundResult roundResult) {
      if (!roundResult.hasDetails()) {
         List<SavedState> savedStates = new ArrayList<>();
         savedStates.add(new SavedState(roundResult.resultText, (!roundResult.resultText.contains("$") && !roundResult.resultText.contains("Push")) ? 2 : 1));
         if (!roundResult.sideResultText.isEmpty()) {
            savedStates.add(new SavedState(roundResult.sideResultText, roundResult.sideResultText.contains("Lose") ? 2 : 1));
         }
         if (!roundResult.extraResultText.isEmpty()) {
            savedStates.add(new SavedState(roundResult.extraResultText, roundResult.extraResultText.contains("Lose") ? 2 : 1));
         }
         showResults(savedStates, roundResult.totalWon, false);
      } else {
         showRoundMessage(roundResult);
      }
   }

   @Override
   public final void onBetResolved(BetState betState) {
      BetType betType = betState.type;
      updateWagerState();
      if (!handInPlay) {
         double wagerAmount = betState.amount;
         if (betType == BetType.Ante) {
            blindButton.setAmount(wagerAmount);
         } else if (betType == BetType.Blind) {
            anteButton.setAmount(wagerAmount);
         }
      }
      if (betType == BetType.FirstStreet || betType == BetType.SecondStreet) {
         table.computeTotalWagers();
      }
   }

   @Override
   public final void acknowledge(GameContext payoutEvent) {
      dealerCard1.flipIn((Card) payoutEvent.hand.communityCards.get(0), gameType, null);
      dealerCard2.flipIn((Card) payoutEvent.hand.communityCards.get(1), gameType, null);
      payoutEvent.complete();
   }

   @Override
   public final void onChange(Object o, WagerEvent wagerEvent) {
      if (wagerEvent.failedToQualify) {
         showFailedToQualify();
         if (!currentGame.isLocked) {
            TableAnimations.showNoQualify(this, gameType);
         }
         animateWager(anteButton, wagerEvent.amount);
      }
   }

   @Override
   public final void enableWagerButtons() {
      super.enableWagerButtons();
      foldButton.setButtonRole(63);
      firstStreetButton.wagerType = BetType.FirstStreet;
      setDealEnabled(true);
      setFoldEnabled(false);
      table.reset();
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);

      setGame(GameType.RalveNia);
      if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode) {
         setLayout(R.layout.view_cali_low_ball_right);
      } else {
         setLayout(R.layout.view_cali_low_ball_left);
      }

      anteButton = (BaseButton) findViewById(R.id.wagerButton1);
      blindButton = (BaseButton) findViewById(R.id.wagerButton2);
      caliLowDownBonusButton = (BaseButton) findViewById(R.id.wagerButton3);
      firstStreetButton = (BaseButton) findViewById(R.id.wagerButton4);

      setupBetButton(anteButton, BetType.Ante, 57, true, true);
      setupBetButton(blindButton, BetType.Blind, 78, true, true);
      setupBetButton(caliLowDownBonusButton, BetType.CaliLowDownBonus, 123, true, true);
      setupBetButton(firstStreetButton, BetType.FirstStreet, 27, true, false);

      BoardView boardView = (BoardView) findViewById(R.id.gameBoard);

      communityCard1 = boardView.getCommunityCard1();
      communityCard2 = boardView.getCommunityCard2();
      communityCard3 = boardView.getCommunityCard3();
      dealerCard1 = boardView.getDealerCard1();
      dealerCard2 = boardView.getDealerCard2();
      playerCard1 = boardView.getPlayerCard1();
      playerCard2 = boardView.getPlayerCard2();

      addCard(dealerCard1, null, 1, false);
      addCard(dealerCard2, null, 1, false);
      // Board views register under 3, the capacity that onTransition and onCardsUpdated check.
      addCard(communityCard1, null, 3, false);
      addCard(communityCard2, null, 3, false);
      addCard(communityCard3, null, 3, false);
      addCard(playerCard1, null, 2, true);
      addCard(playerCard2, null, 2, true);

      initGame(bundle);

      rootLayout.post(new CloseGameTask(boardView, 15));
   }

   @Override
   public final void onPayout(PayoutEvent payoutEvent) {
      // If the board is still face down, the flips are replayed from the payout hand.
      // ActionRunnable is attached to the last flip, so the payout continues only after all three
      // cards have turned.
      if (communityCard1.faceDown) {
         ActionRunnable actionRunnable = new ActionRunnable(payoutEvent, 6);
         Hand hand = (Hand) payoutEvent.rank;
         communityCard1.flipIn((Card) hand.communityCards.get(0), gameType, null);
         communityCard2.flipIn((Card) hand.communityCards.get(1), gameType, null);
         communityCard3.flipIn((Card) hand.communityCards.get(2), gameType, actionRunnable);
      } else {
         // The board is already face up, so the payout proceeds at once.
         payoutEvent.run();
      }
   }

   @Override
   public final void onPeekRequired() {
      blindButton.setEnabled(false);
      foldButton.setButtonRole(65);
      setFoldEnabled(true);
      firstStreetButton.setEnabled(true);
      boolean flag = currentGame.isLocked;
   }
}
