/*
 * Runs the table screen for the LanneRix game. It binds seven wager buttons and five card views
 * from the layout chosen in onCreate, then answers overridden callbacks by flipping or animating
 * cards, turning wager buttons on and off, and turning round results into result lines.
 * onTransition queues one animation per dealt card. Once the second player card is queued, it runs
 * the whole queue and follows it with LanneRixAction code 0. State inherited from TableActivity,
 * such as handInPlay, revealPending, pendingBets and canRepeat, links the callbacks. onCreate must
 * assign every field before any other method here touches it.
 */
package alnovio.danny.riverboatgambler.core.games.lannerix.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.model.BetType;
import app.model.GameType;

import app.state.BetState;
import app.state.DeckEvent;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;

import events.DealEvent;

import app.core.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;

import app.game.SavedState;

import lannerix.LanneRixAction;

import app.display.RiverboatDatabaseHelper;

import app.anim.CardFlightQueue;

import app.view.BoardView;

import app.poker.straight.Hand;
import app.poker.straight.Card;

public class LanneRixVC extends TableActivity {

   public static final int defaultIndex = 0;

   /**
    * Bound to wagerButton1 in onCreate. An ante is placed at minWager, and settling it also calls
    * placeBet for the three bonus wagers.
    */
   public BaseButton anteButton;

   /**
    * Dealer views, filled in order by the capacity 1 hand: its first, second and third card go to
    * dealerCard1, dealerCard2 and dealerCard3.
    */
   public PlayingCardView dealerCard1;
   public PlayingCardView dealerCard2;
   public PlayingCardView dealerCard3;
   public BaseButton fifthStreetButton;
   public BaseButton fourthStreetButton;
   public BaseButton boardBonusButton;
   public BaseButton loBallBonusButton;
   public BaseButton pocketBonusButton;
   /**
    * Player views, filled by the capacity 2 hand. Filling playerCard2 starts the flight queue in
    * onTransition.
    */
   public PlayingCardView playerCard1;
   public PlayingCardView playerCard2;
   public BaseButton thirdStreetButton;

   @Override
   public final void raiseControls() {
      super.raiseControls();
      anteButton.setZ(5.0f);
      boardBonusButton.setZ(5.0f);
      loBallBonusButton.setZ(5.0f);
      pocketBonusButton.setZ(5.0f);
      fifthStreetButton.setZ(5.0f);
      thirdStreetButton.setZ(5.0f);
      fourthStreetButton.setZ(5.0f);
   }

   @Override
   public final void resetWagersThen(Runnable runnable) {
      List<BetGroup> betGroups = new ArrayList<>();
      ButtonState[] anteGroup = {
         new ButtonState(anteButton),
      };
      betGroups.add(new BetGroup(BetType.Ante, anteGroup));
      ButtonState[] pocketBonusGroup = {
         new ButtonState(pocketBonusButton),
      };
      betGroups.add(new BetGroup(BetType.PocketBonus, pocketBonusGroup));
      ButtonState[] loBallBonusGroup = {
         new ButtonState(loBallBonusButton),
      };
      betGroups.add(new BetGroup(BetType.LoBallBonus, loBallBonusGroup));
      ButtonState[] boardBonusGroup = {
         new ButtonState(boardBonusButton),
      };
      betGroups.add(new BetGroup(BetType.BoardBonus, boardBonusGroup));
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
    * The three street buttons always switch together. Disabling them also clears canRepeat, while
    * enabling them leaves canRepeat unchanged.
    */
   public final void setWagerButtonsEnabled(boolean enabled) {
      thirdStreetButton.setEnabled(enabled);
      fourthStreetButton.setEnabled(enabled);
      fifthStreetButton.setEnabled(enabled);
      if (!enabled) {
         canRepeat = false;
      }
   }

   @Override
   public final void onPlayerEvent(DealEvent event) {
      PlayingCardView cardView = null;
      switch (event.position) {
         case 1:
            cardView = dealerCard1;
            thirdStreetButton.setEnabled(false);
            break;
         case 2:
            cardView = dealerCard2;
            fourthStreetButton.setEnabled(false);
            break;
         case 3:
            cardView = dealerCard3;
            fifthStreetButton.setEnabled(false);
            break;
      }
      if (cardView == null) {
         return;
      }
      cardView.flip(true, gameType, null);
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
      BaseApplication.postDelayed2(new LanneRixAction(this, 1), 1500L);
   }

   @Override
   public final PlayingCardView getAcePeekCard() {
      return playerCard2;
   }

   @Override
   public final void onCardsDiscarded(Object o, Hand hand) {
      if (hand.capacity == 2) {
         handInPlay = true;
         pocketBonusButton.setEnabled(false);
         loBallBonusButton.setEnabled(false);
         anteButton.setEnabled(false);
         boardBonusButton.setEnabled(false);
         setDealEnabled(false);
      }
   }

   @Override
   public final void onWagerSettled(Object o, DeckEvent deckEvent) {
      super.onWagerSettled(o, deckEvent);
      // Taking the ante off the table takes the three bonus wagers off with it, and the last hand
      // is cleared.
      if (deckEvent.type == BetType.Ante) {
         currentGame.placeBet(BetType.BoardBonus);
         currentGame.placeBet(BetType.LoBallBonus);
         currentGame.placeBet(BetType.PocketBonus);
         endHand();
      }
   }

   @Override
   public final void dealActivities(View view) {
      if (!isBonusBetAvailable()) {
         currentGame.endRound();
      } else {
         super.dealActivities(view);
      }
   }

   @Override
   public final void onTransition(Object o, PayoutEvent payoutEvent) {
      PlayingCardView cardView1 = null;
      Hand hand = payoutEvent.hand;

      if (hand.capacity == 1) {
         switch (hand.communityCards.size()) {
            case 1:
               anteButton.setEnabled(false);
               boardBonusButton.setEnabled(false);
               pocketBonusButton.setEnabled(false);
               loBallBonusButton.setEnabled(false);
               cardView1 = dealerCard1;
               break;
            case 2:
               cardView1 = dealerCard2;
               break;
            case 3:
               cardView1 = dealerCard3;
               break;
         }
      } else {
         switch (hand.communityCards.size()) {
            case 1:
               cardView1 = playerCard1;
               break;
            case 2:
               cardView1 = playerCard2;
               break;
         }
      }

      boolean animated = false;
      // Only player cards are animated, and only while no reveal is pending. Dealer cards are
      // always queued with animated set to false.
      if (hand.capacity == 2 && !revealPending) {
         animated = true;
      }

      // Animations collect in pendingBets until CardFlightQueue takes the whole list.
      pendingBets.add(cardView1.buildDealAnimation((Card) payoutEvent.rank, gameType, animated));

      // The second player card closes the opening deal, so the queued animations run and
      // LanneRixAction with code 0 follows once they finish.
      if (hand.capacity == 2 && hand.communityCards.size() == 2) {
         new CardFlightQueue(pendingBets, rootLayout, gameType).runAfterFlights(new LanneRixAction(this, 0));
      }
   }

   /**
    * Sizes a wager from its button's type and passes it to currentGame.getPayout. The ante uses
    * minWager, each bonus uses maxWager, and each street wager matches the current ante total.
    * Example: with an ante of 10 on the table, a FourthStreet tap passes 10. A button with no
    * type, or a type not listed, passes 0. Views that are not a BaseButton are ignored, and
    * super.onWagerCancelled runs with the button before the amount is sized.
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
               // Changing the ante or any bonus turns the street buttons off and clears canRepeat.
               setWagerButtonsEnabled(false);
               break;
            case FifthStreet:
               wagerAmount = table.getWagerTotal(BetType.Ante);
               break;
            case FourthStreet:
               wagerAmount = table.getWagerTotal(BetType.Ante);
               break;
            case ThirdStreet:
               wagerAmount = table.getWagerTotal(BetType.Ante);
               break;
            case BoardBonus:
               wagerAmount = maxWager;
               setWagerButtonsEnabled(false);
               break;
            case LoBallBonus:
               wagerAmount = maxWager;
               setWagerButtonsEnabled(false);
               break;
            case PocketBonus:
               wagerAmount = maxWager;
               setWagerButtonsEnabled(false);
               break;
         }
      }
      currentGame.getPayout(wagerAmount, wagerButton.wagerType);
   }

   @Override
   public final void onRoundResult(Object o, RoundResult roundResult) {
      if (!roundResult.hasDetails()) {
         List<SavedState> savedStates = new ArrayList<>();
         savedStates.add(new SavedState(roundResult.resultText.replace("Lose: One Pair", "Lose: Low Pair"), (!roundResult.resultText.contains("$") && !roundResult.resultText.contains("Push")) ? 2 : 1));
         if (!roundResult.firstBonusText.isEmpty()) {
            savedStates.add(new SavedState(roundResult.firstBonusText, 1));
         }
         if (!roundResult.secondBonusText.isEmpty()) {
            savedStates.add(new SavedState(roundResult.secondBonusText, 1));
         }
         if (!roundResult.thirdBonusText.isEmpty()) {
            savedStates.add(new SavedState(roundResult.thirdBonusText, 1));
         }
         showResults(savedStates, roundResult.totalWon, false);
      } else {
         showRoundMessage(roundResult);
      }
   }

   /**
    * The deal button follows the settled bet: it is enabled when the counted amount is positive
    * and disabled otherwise. Example: a type value of 150 with payout 5 enables deal even when
    * winnings is 0.
    */
   @Override
   public final void onBetResolved(BetState betState) {
      // Bet types below 144 count the main amount, the rest count the bonus amount.
      setDealEnabled((betState.winnings > 0.0d && betState.type.value < 144) || (betState.type.value >= 144 && betState.payout > 0.0d));
   }

   @Override
   public final void acknowledge(GameContext payoutEvent) {
      dealerCard1.flip(true, gameType, null);
      dealerCard2.flip(true, gameType, null);
      dealerCard3.flip(true, gameType, null);
      payoutEvent.complete();
   }

   @Override
   public final void enableWagerButtons() {
      super.enableWagerButtons();
      setDealEnabled(true);
      setFoldEnabled(false);
      table.reset();
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);

      setGame(GameType.LanneRix);
      if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode) {
         setLayout(R.layout.view_cajun_stud_right);
      } else {
         setLayout(R.layout.view_cajun_stud_left);
      }

      // Button ids are positional: slots 1 to 7 hold the ante, LoBall bonus, Board bonus, Pocket
      // bonus and the third, fourth and fifth street buttons.
      anteButton = (BaseButton) findViewById(R.id.wagerButton1);
      loBallBonusButton = (BaseButton) findViewById(R.id.wagerButton2);
      boardBonusButton = (BaseButton) findViewById(R.id.wagerButton3);
      pocketBonusButton = (BaseButton) findViewById(R.id.wagerButton4);
      thirdStreetButton = (BaseButton) findViewById(R.id.wagerButton5);
      fourthStreetButton = (BaseButton) findViewById(R.id.wagerButton6);
      fifthStreetButton = (BaseButton) findViewById(R.id.wagerButton7);

      setupBetButton(anteButton, BetType.Ante, 57, true, true);
      setupBetButton(boardBonusButton, BetType.BoardBonus, 55, true, true);
      setupBetButton(loBallBonusButton, BetType.LoBallBonus, 54, true, true);
      setupBetButton(pocketBonusButton, BetType.PocketBonus, 56, true, true);
      setupBetButton(thirdStreetButton, BetType.ThirdStreet, 59, true, false);
      setupBetButton(fourthStreetButton, BetType.FourthStreet, 60, true, false);
      setupBetButton(fifthStreetButton, BetType.FifthStreet, 61, true, false);

      BoardView boardView = (BoardView) findViewById(R.id.gameBoard);

      playerCard1 = boardView.getPlayerCard1();
      playerCard2 = boardView.getPlayerCard2();
      dealerCard1 = boardView.getDealerCard1();
      dealerCard2 = boardView.getDealerCard2();
      dealerCard3 = boardView.getDealerCard3();

      // Dealer views register under 1 and player views under 2, the same capacities that
      // onTransition and onCardsDiscarded test.
      addCard(dealerCard1, null, 1, false);
      addCard(dealerCard2, null, 1, false);
      addCard(dealerCard3, null, 1, false);
      addCard(playerCard1, null, 2, true);
      addCard(playerCard2, null, 2, true);

      initGame(bundle);
   }

   @Override
   public final void onPeekRequired() {
      setFoldEnabled(true);
      setWagerButtonsEnabled(true);
      // In autoplay all three street wagers are placed at once, then LanneRixAction with code 2
      // is posted after 2 seconds.
      if (currentGame.isLocked) {
         incrementWager(thirdStreetButton);
         incrementWager(fourthStreetButton);
         incrementWager(fifthStreetButton);
         BaseApplication.postDelayed2(new LanneRixAction(this, 2), 2000L);
      }
   }
}
