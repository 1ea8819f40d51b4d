/*
 * Runs a table game screen with a five-card dealer cross and a two-card player hand, driving its
 * wager buttons and card views from game events. Ante and bonus wagers are set before the deal.
 * onTransition queues one deal animation per dealt card, and once both player cards are in it runs
 * them and posts a follow-up DealTask. onPeekRequired opens the across wager, onBetResolved opens
 * the down and middle wagers in turn, and onPlayerEvent and onWagerSettled close them again as
 * dealer cards turn and wagers settle. The handInPlay, pendingBets and wagerButtons state is
 * inherited from TableActivity and shared across these handlers.
 */
package alnovio.danny.riverboatgambler.core.games.galnetro.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.core.TileAnimation;
import app.craps.ui.ButtonFilter;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.DeckEvent;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import dealing.DealTask;

import events.DealEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class GalneTroVC extends TableActivity {
   /**
    * Starting wager in incrementWager, so a button type matching none of its branches reaches
    * getPayout with 0.
    */
   public static final int DEFAULT_VALUE = 0;

   /**
    * Bound in onCreate; the two antes and the bonus are open before the deal, while across, down
    * and middle are opened one after another during the hand.
    */
   public BaseButton anteAcrossWagerButton;
   public BaseButton anteDownWagerButton;
   public BaseButton bonusWagerButton;
   public BaseButton acrossWagerButton;
   public BaseButton downWagerButton;
   public BaseButton middleWagerButton;

   /**
    * Bound in onCreate; the dealer views are registered with hand 1 and the player views with hand
    * 2, which is how onTransition tells them apart.
    */
   public PlayingCardView dealerCardAcrossLeft;
   public PlayingCardView dealerCardAcrossRight;
   public PlayingCardView dealerCardTop;
   public PlayingCardView dealerCardBottom;
   public PlayingCardView dealerCardMiddle;
   public PlayingCardView playerCard1;
   public PlayingCardView playerCard2;

   @Override
   public final void raiseControls() {
      super.raiseControls();
      acrossWagerButton.setZ(5f);
      downWagerButton.setZ(5f);
      anteAcrossWagerButton.setZ(5f);
      anteDownWagerButton.setZ(5f);
      middleWagerButton.setZ(5f);
   }

   @Override
   public final void resetWagersThen(Runnable operation) {
      // Only the two antes and the bonus go into the replay groups; the across, down and middle
      // wagers are not replayed.
      List<BetGroup> wagers = new ArrayList<>();
      wagers.add(new BetGroup(BetType.GalneTroAnteAcross, new ButtonState[]{new ButtonState(anteAcrossWagerButton)}));
      wagers.add(new BetGroup(BetType.GalneTroAnteDown, new ButtonState[]{new ButtonState(anteDownWagerButton)}));
      wagers.add(new BetGroup(BetType.Bonus, new ButtonState[]{new ButtonState(bonusWagerButton)}));

      BetGroup[] betArray = wagers.toArray(new BetGroup[0]);
      super.quickReplay(betArray, operation);
   }

   @Override
   public final boolean canStartDeal() {

      // If the base check passes, the deal button is still turned off here; onBetResolved turns it
      // back on only when both antes hold money.
      if (!super.canStartDeal()) return false;

      // Cannot rebet until Ante bets are placed
      dealButton.setEnabled(false);
      return true;
   }

   @Override
   public final void onPlayerEvent(DealEvent args) {

      // Card numbers 1 to 5 follow the dealer cross in turn order. Turning card 2 closes the
      // across wager, card 4 the down wager and card 5 the middle wager. Any other number leaves
      // cardView null and returns at the check below.
      PlayingCardView cardView = null;
      switch (args.cardNumber) {
         case 1:
            cardView = dealerCardAcrossLeft;
            break;
         case 2:
            cardView = dealerCardAcrossRight;
            acrossWagerButton.setEnabled(false);
            break;
         case 3:
            cardView = dealerCardTop;
            break;
         case 4:
            cardView = dealerCardBottom;
            downWagerButton.setEnabled(false);
            break;
         case 5:
            cardView = dealerCardMiddle;
            middleWagerButton.setEnabled(false);
            break;
      }

      if (cardView == null) return;
      cardView.flip(true, gameType, null);
   }

   @Override
   public final void onCardTapped(PlayingCardView cardView) {
      // Results are cleared on every tap, even when the tap is then ignored.
      clearResults();
      if (!handInPlay || cardView.cardRef == null) return;
      // Only cards still face down respond to a tap, and only while a hand is in play with a card
      // assigned to the view.
      if (!cardView.faceDown) return;

      cardView.flip(true, gameType, null);
   }

   @Override
   public final void updateHandsRemaining() {
      super.updateHandsRemaining();
      // Posts DealTask with argument 0, 1500 ms after the base update.
      BaseApplication.postDelayed2(new DealTask(this, 0), 1500);
   }

   @Override
   public final PlayingCardView getAcePeekCard() {
      return playerCard2;
   }

   @Override
   public final void onCardsDiscarded(Object sender, Hand phand) {
      // Only a capacity-2 hand, the player hand as registered in onCreate, sets handInPlay, which
      // onCardTapped requires.
      if (phand.capacity == 2) this.handInPlay = true;
   }

   @Override
   public final void onWagerSettled(Object sender, DeckEvent args) {

      // Reset the wager buttons selected by the event filter
      List<BaseButton> buttonList = (List<BaseButton>) this.wagerButtons.stream()
            .filter(new ButtonFilter(args, 1))
            .collect(Collectors.toList());

      for (BaseButton container : buttonList) container.resetWager();

      // Only four ordinals are handled. Each resolves its matching wager only when the table holds
      // a positive total on it, so an empty spot is never resolved. Ordinal 90 also closes down
      // and middle, and 91 closes middle.
      switch (args.type.ordinal()) {
         case 88:
            if (table.getWagerTotal(BetType.GalneTroAnteDown) > 0)
               currentGame.gameLogic.resolveWager(BetType.GalneTroAnteDown);
            break;
         case 89:
            if (table.getWagerTotal(BetType.GalneTroAnteAcross) > 0)
               currentGame.gameLogic.resolveWager(BetType.GalneTroAnteAcross);
            break;
         case 90:
            if (table.getWagerTotal(BetType.GalneTroDownWager) > 0)
               currentGame.gameLogic.resolveWager(BetType.GalneTroDownWager);

            downWagerButton.setEnabled(false);
            middleWagerButton.setEnabled(false);
            break;
         case 91:
            if (table.getWagerTotal(BetType.GalneTroMiddleWager) > 0)
               currentGame.gameLogic.resolveWager(BetType.GalneTroMiddleWager);

            middleWagerButton.setEnabled(false);
            break;
      }
   }

   @Override
   public final void dealActivities(View view) {

      // When no bonus bet is available, the round ends instead of dealing.
      if (isBonusBetAvailable()) {
         super.dealActivities(view);

      } else currentGame.endRound();
   }

   @Override
   public final void onTransition(Object sender, PayoutEvent args) {

      PlayingCardView cardView = null;

      // Capacity 1 marks the dealer hand, anything else the player hand. The community-card count
      // gives the position of the card just dealt: a count of 3 on the dealer hand selects
      // dealerCardTop. Player counts above 2 leave cardView null.
      if (args.hand.capacity == 1) {

         // Dealer card
         switch (args.hand.communityCards.size()) {
            case 1:
               cardView = dealerCardAcrossLeft;

               // Ante and bonus wagers close with the first dealer card
               anteAcrossWagerButton.setEnabled(false);
               anteDownWagerButton.setEnabled(false);
               bonusWagerButton.setEnabled(false);
               break;
            case 2:
               cardView = dealerCardAcrossRight;
               break;
            case 3:
               cardView = dealerCardTop;
               break;
            case 4:
               cardView = dealerCardBottom;
               break;
            case 5:
               cardView = dealerCardMiddle;
               break;
         }

      } else {

         // Player card
         switch (args.hand.communityCards.size()) {
            case 1:
               cardView = playerCard1;
               break;
            case 2:
               cardView = playerCard2;
               break;
         }
      }

      if (cardView == null) return;
      // Dealer cards are always built face down; player cards are face up unless a reveal is
      // pending.
      boolean faceUp = (args.hand.capacity == 2 && !revealPending);
      Card card = (Card) args.rank;
      TileAnimation animation = cardView.buildDealAnimation(card, gameType, faceUp);
      // Animations collect in pendingBets until the second player card arrives.
      pendingBets.add(animation);

      // Both player cards dealt: run the queued animations
      if (args.hand.capacity == 2 && args.hand.communityCards.size() == 2) {
         // The queued flights play first, and DealTask 1 runs after them.
         CardFlightQueue queue = new CardFlightQueue(pendingBets, rootLayout, gameType);
         queue.runAfterFlights(new DealTask(this, 1));
      }
   }

   public void incrementWager(@NonNull View view) {

      // Clicks from views that are not wager buttons are ignored.
      if (!(view instanceof BaseButton)) return;

      BaseButton button = (BaseButton) view;
      // The button goes to onWagerCancelled before the new amount is worked out.
      super.onWagerCancelled(button);

      double value = DEFAULT_VALUE;
      BetType type = button.wagerType;

      // Antes take the table minimum and the bonus the maximum. The three play wagers match the
      // across-ante total, so an across ante of 10 gives each play wager 10.
      if (type == BetType.GalneTroAnteDown || type == BetType.GalneTroAnteAcross) {
         value = super.minWager;
      } else if (type == BetType.Bonus) {
         value = super.maxWager;
      } else if (Arrays.asList(new BetType[]{BetType.GalneTroAcrossWager, BetType.GalneTroDownWager,
            BetType.GalneTroMiddleWager}).contains((type))) {
         value = table.getWagerTotal(BetType.GalneTroAnteAcross);
      }

      currentGame.getPayout(value, type);
   }

   @Override
   public final void onRoundResult(Object sender, RoundResult args) {

      // A result carrying a message is shown as is and skips the per-line breakdown.
      if (args.hasMessage()) {
         super.showRoundMessage(args);
         return;
      }

      List<SavedState> resultList = new ArrayList<>();
      // In the first two lines "Lose: One Pair" becomes "Lose: Low Pair", and a line counts as a
      // win (status 1) only if it has neither "Lose" nor "Fold"; "Fold: ..." gives status 2.
      String str = args.firstResult.replace("Lose: One Pair", "Lose: Low Pair");
      boolean isWin = !str.contains("Lose") && !str.contains("Fold");
      resultList.add(new SavedState(str, isWin ? 1 : 2));

      str = args.secondResult.replace("Lose: One Pair", "Lose: Low Pair");
      isWin = !str.contains("Lose") && !str.contains("Fold");
      resultList.add(new SavedState(str, isWin ? 1 : 2));

      str = args.thirdResult;
      // The third line is tested only for "Lose".
      isWin = !str.contains("Lose");
      resultList.add(new SavedState(str, isWin ? 1 : 2));

      // The extra line is added as a win unless it contains "None".
      if (!args.extraResult.contains("None"))
         resultList.add(new SavedState(args.extraResult, 1));

      String winLine = args.netWinText;
      super.showResults(resultList, winLine, false);
   }

   @Override
   public final void onBetResolved(BetState args) {

      // Rebet is eligible once the ante bets are in place
      boolean isRebetEligible = false;
      // Deal is enabled only when the resolved bet has a positive wager total and both antes are
      // positive. An across ante of 5 with a down ante of 0 keeps it off.
      if (args.wagerTotal > 0) {
         if (table.getWagerTotal(BetType.GalneTroAnteAcross) > 0) {
            if (table.getWagerTotal(BetType.GalneTroAnteDown) > 0) {
               isRebetEligible = true;
            }
         }
      }

      // rebet eligible?
      dealButton.setEnabled(isRebetEligible);

      // Placing a wager opens the next one
      if (args.type == BetType.GalneTroAcrossWager) {
         // An amount of 0 closes the next wager again, so the chain across, down, middle can only
         // advance on real bets.
         downWagerButton.setEnabled(args.amount > 0);
      } else if (args.type == BetType.GalneTroDownWager) {
         middleWagerButton.setEnabled(args.amount > 0);
      }
   }

   @Override
   public final void acknowledge(GameContext args) {

      // Show the dealer cards
      dealerCardAcrossLeft.flip(true, gameType, null);
      dealerCardAcrossRight.flip(true, gameType, null);
      dealerCardTop.flip(true, gameType, null);
      dealerCardBottom.flip(true, gameType, null);
      dealerCardMiddle.flip(true, gameType, null);
      args.complete();
   }

   @Override
   public final void enableWagerButtons() {
      super.enableWagerButtons();

      // Deal is switched on and fold off before every wager on the table is settled.
      super.setDealEnabled(true);
      super.setFoldEnabled(false);
      table.settleAllWagers();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      super.setGame(GameType.GalneTro);

      // Load the right or left layout according to the player's preference
      if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode)
         super.setLayout(R.layout.view_criss_cross_right);
      else
         super.setLayout(R.layout.view_criss_cross_left);

      // The view lookups come only after one of the two layouts has been set.
      anteAcrossWagerButton = findViewById(R.id.anteAcrossWagerButton);
      anteDownWagerButton = findViewById(R.id.anteDownWagerButton);
      bonusWagerButton = findViewById(R.id.bonusWagerButton);
      acrossWagerButton = findViewById(R.id.acrossWagerButton);
      downWagerButton = findViewById(R.id.downWagerButton);
      middleWagerButton = findViewById(R.id.middleWagerButton);

      setupBetButton(anteAcrossWagerButton, BetType.GalneTroAnteAcross, 42, true, true);
      setupBetButton(anteDownWagerButton, BetType.GalneTroAnteDown, 43, true, true);
      setupBetButton(bonusWagerButton, BetType.Bonus, 41, true, true);
      setupBetButton(acrossWagerButton, BetType.GalneTroAcrossWager, 44, true, false);
      setupBetButton(downWagerButton, BetType.GalneTroDownWager, 45, true, false);
      setupBetButton(middleWagerButton, BetType.GalneTroMiddleWager, 46, true, false);

      dealerCardAcrossLeft = findViewById(R.id.dealerCardAcrossLeft);
      dealerCardAcrossRight = findViewById(R.id.dealerCardAcrossRight);
      dealerCardTop = findViewById(R.id.dealerCardTop);
      dealerCardBottom = findViewById(R.id.dealerCardBottom);
      dealerCardMiddle = findViewById(R.id.dealerCardMiddle);
      playerCard1 = findViewById(R.id.playerCard1);
      playerCard2 = findViewById(R.id.playerCard2);

      // The hand numbers 1 and 2 given here are the capacities that onTransition and
      // onCardsDiscarded test.
      addCard(dealerCardAcrossLeft, findViewById(R.id.dealerFrameAcrossLeft), 1, false);
      addCard(dealerCardAcrossRight, findViewById(R.id.dealerFrameAcrossRight), 1, false);
      addCard(dealerCardTop, findViewById(R.id.dealerFrameTop), 1, false);
      addCard(dealerCardBottom, findViewById(R.id.dealerFrameBottom), 1, false);
      addCard(dealerCardMiddle, findViewById(R.id.dealerFrameMiddle), 1, false);
      addCard(playerCard1, findViewById(R.id.playerFrame1), 2, true);
      addCard(playerCard2, findViewById(R.id.playerFrame2), 2, true);

      // initGame runs last, after every button and card view has been bound and registered.
      super.initGame(savedInstanceState);
   }

   @Override
   public final void onPeekRequired() {

      // Opening the across wager also enables fold.
      acrossWagerButton.setEnabled(true);
      acrossWagerButton.updateLabel();
      foldButton.setEnabled(true);
      // Auto-play places all three wagers
      if (currentGame.isLocked) {
         // In locked play all three wagers are placed in order, each equal to the across-ante
         // total, and DealTask 2 is posted 1500 ms later.
         incrementWager(acrossWagerButton);
         incrementWager(downWagerButton);
         incrementWager(middleWagerButton);

         BaseApplication.postDelayed2(new DealTask(this, 2), 1500);
      }
   }

}
