/*
 * Tequila poker round logic on top of BaseGame. resetRound settles the hand before payout: with a
 * High Tequila side wager it pays on the card total of the five sorted community cards, otherwise
 * on the evaluated hand rank. It writes the win flag into the hand's bits and the pay multipliers
 * into three WagerEngine fields. onRoundStart reads that flag and tequilaActive to build the
 * result text, and the game-state handler either deals from the Ante state or dispatches the
 * finishing action to every listener.
 */
package app.tequila;

import app.casino.game.BaseGame;
import app.casino.game.WagerEngine;
import app.core.CreditTracker;
import belmetro.BelmetroFilter;
import app.game.DispatchRunnable;
import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;
import money.MoneyFormat;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.GameCallbacks;
import app.state.GameContext;
import app.state.PayoutEvent;
import app.state.ResultEvent;
import app.state.RoundResult;

import achievements.ActionRequest;

import java.util.ArrayList;
import java.util.Map;

public final class TequilaGame extends BaseGame {
   /**
    * Set in resetRound from whether any High Tequila wager is placed, and left false for a folded
    * hand; onRoundStart reads it to choose between the card-total and the hand-rank result.
    */
   public boolean tequilaActive;

   public TequilaGame(GameType gameType) {
      super(gameType);
   }

   /**
    * Ante sums the first four community cards in their current order; any other bet type sorts the
    * community cards first, which changes their order for later readers, and sums five.
    */
   public final int sumCardValues(BetType betType) {
      Hand hand = this.primaryHand.tracker;
      int total = 0;
      if (betType == BetType.Ante) {
         for (int i = 0; i < 4; ++i) {
            total += ((Card)hand.communityCards.get(i)).blackjackValue();
         }
         return total;
      } else {
         hand.sortCommunityCards();

         for (int i = 0; i < 5; ++i) {
            total += ((Card)hand.communityCards.get(i)).blackjackValue();
         }
         return total;
      }
   }

   @Override
   public final void finishRound2() {
      // Dispatch code 11 is handed to every listener through notifyListenersWith rather than run
      // directly here.
      this.notifyListenersWith(new DispatchRunnable(this, 11));
   }

   @Override
   public final void onRoundEnd() {
      // The hand is evaluated from its community cards as they stand; unlike PayoutGame, they are
      // not refilled from the dealt cards first.
      DealerEngine.cyraLiaWithWilds(this.primaryHand.tracker, 5, this.gameType);
   }

   @Override
   public final void onRoundStart() {
      RoundResult result = new RoundResult();
      CreditTracker player = this.primaryHand;
      Hand hand = player.tracker;
      this.submitRequest(new ActionRequest(player, hand, hand, this.gameLogic, hand.bits, false));
      if (this.gameLogic.getTotalStake() > 0.0) {
         com.google.android.gms.internal.vision.a_2.m(this.gameLogic, this.primaryHand);
      }

      // A folded hand (bits 16) gets no handResult; otherwise it shows the five community cards
      // for a tequila win, which resetRound leaves sorted, or the dealt cards.
      if (this.primaryHand.tracker.bits != 16) {
         Hand winningHand = result.handResult = new Hand(2);
         if (this.tequilaActive) {
            // Copies exactly five cards, so the community list must hold at least five when the
            // tequila wager is active.
            for (int i = 0; i < 5; ++i) {
               result.handResult.cards.add((Card)this.primaryHand.tracker.communityCards.get(i));
            }
         } else {
            // Without the tequila wager the displayed cards are the dealt cards, whatever order
            // the community list is in.
            winningHand.cards.addAll(this.primaryHand.tracker.cards);
         }
      }

      // 1 = winner, 2 = not a winner, 16 = folded
      int outcome = this.primaryHand.tracker.bits;
      // Any bits value other than 1, 2 or 16 leaves primaryText unset.
      if (outcome != 1) {
         if (outcome != 2) {
            if (outcome == 16) {
               result.primaryText = "Player Folded";
            }
         } else {
            result.primaryText = "Not a Winner";
         }
      } else {
         StringBuilder message = new StringBuilder();
         String prefix;
         // The winner text and the detail line both switch on tequilaActive: the card total for a
         // tequila win, the hand's long rank name otherwise.
         if (this.tequilaActive) {
            prefix = "High ";
         } else {
            prefix = "";
         }

         message.append(prefix);
         message.append(" Tequila Winner!");
         result.primaryText = message.toString();
         if (this.tequilaActive) {
            // E.g. a total of 51 reads "Total of 51 wins " followed by the formatted
            // computeTotalWagers amount.
            result.extraText = "Total of " + this.sumCardValues(BetType.FirstStreet) + " wins " + MoneyFormat.format(this.gameLogic.computeTotalWagers(), this.gameType);
         } else {
            result.extraText = this.primaryHand.tracker.rank.getLongName() + " wins " + MoneyFormat.format(this.gameLogic.computeTotalWagers(), this.gameType);
         }
      }

      // Net-win text and statistics are filled for every outcome, folded hands included, before
      // the result goes to handleError.
      result.summaryText = this.getNetWinText();
      this.updateStatistics(this.primaryHand.tracker.bits);
      this.handleError(this, result);
   }

   @Override
   public final void onGameState(ResultEvent event) {
      // Branches on the engine's current state, not on the event: the Ante state deals a new hand
      // once the bankroll check passes, and every other state finishes the round.
      if (this.gameLogic.state == BetType.Ante) {
         if (super.checkBankroll()) {
            this.dealInitialCards(0, 6, 0);
         }
      } else {
         this.finishRound2();
      }
   }

   @Override
   public final void notifyListenersWith(Runnable action) {
      // One GameContext carrying both hands and the action is shared by all listeners, which are
      // called in list order.
      GameContext event = new GameContext(this.primaryHand.tracker, this.dealerHand.tracker, action);
      ArrayList listeners = this.listeners;
      // size is read once, so listeners added while notifying are not called this time.
      int size = listeners.size();

      for (int i = 0; i < size; ++i) {
         ((GameCallbacks)listeners.get(i)).onNotify(event);
      }

   }

   @Override
   public final void resetRound() {
      // All three multipliers start at -1 each round; a folded hand (bits 16) keeps them there and
      // tequilaActive stays false.
      super.resetRound();
      this.tequilaActive = false;
      Hand hand = this.primaryHand.tracker;
      WagerEngine wagers = this.gameLogic;
      wagers.zenlarelWager = -1.0;
      wagers.lowTequilaWager = -1.0;
      wagers.highTequilaWager = -1.0;
      if (hand.bits != 16) {
         // Any positive High Tequila wager switches settlement to the card total, and the early
         // return below skips rank-based pay and leaves lowTequilaWager at -1.
         this.tequilaActive = this.gameLogic.getWagerTotal(BetType.HighTequilaWager) > 0.0;
         hand.sortCommunityCards();
         // 1 = winner, 2 = not a winner
         if (this.tequilaActive) {
            int outcome = 2;
            int total = this.sumCardValues(BetType.FirstStreet);
            // 46 is the lowest winning total; anything lower leaves bits at 2 and highTequilaWager
            // at -1.
            if (total >= 46) {
               outcome = 1;
            }

            hand.bits = outcome;
            // zenlarelWager is set to 1 for every win, in both the card-total and the hand-rank
            // branch.
            if (outcome == 1) {
               this.gameLogic.zenlarelWager = 1.0;
               double payout;
               // Totals 46 to 48, and any total above 54, fall to the default of 1; e.g. 52 pays 7
               // and 54 pays 200.
               switch(total) {
               case 49:
                  payout = 2.0;
                  break;
               case 50:
                  payout = 3.0;
                  break;
               case 51:
                  payout = 4.0;
                  break;
               case 52:
                  payout = 7.0;
                  break;
               case 53:
                  payout = 15.0;
                  break;
               case 54:
                  payout = 200.0;
                  break;
               default:
                  payout = 1.0;
               }

               this.gameLogic.highTequilaWager = payout;
            }
            return;
         }

         HandRank rank = hand.rank;
         int outcome;
         // Winner when the rank value exceeds 2, or equals 2 with countUnits of 14; e.g. value 2
         // with countUnits 10 loses.
         if (rank.value == 2 && hand.countUnits == 14 || rank.value > 2) {
            outcome = 1;
         } else {
            outcome = 2;
         }

         hand.bits = outcome;
         if (outcome == 1) {
            this.gameLogic.zenlarelWager = 1.0;
            // Ordinals not listed leave rankWager at -1, while zenlarelWager stays at 1.
            switch(rank.ordinal()) {
            case 2:
               // For ordinal 2 the pay also needs the rank-count entry selected by
               // BelmetroFilter(2) to have key 14; otherwise bits drop back to 2 while
               // zenlarelWager keeps the 1.0 set above. get() throws NoSuchElementException when
               // no entry passes the filter.
               if ((Integer)((Map.Entry)DealerEngine.sortedRankCounts(hand.communityCards).entrySet().stream().filter(new BelmetroFilter(2)).findFirst().get()).getKey() == 14) {
                  this.gameLogic.lowTequilaWager = 1.0;
               } else {
                  this.gameLogic.lowTequilaWager = -1.0;
                  hand.bits = 2;
               }
               break;
            // Higher ordinals pay larger multipliers: 3 pays 2, 5 pays 5, 8 pays 15 and 10 pays
            // 200.
            case 3:
               this.gameLogic.lowTequilaWager = 2.0;
               break;
            case 4:
               this.gameLogic.lowTequilaWager = 3.0;
               break;
            case 5:
               this.gameLogic.lowTequilaWager = 5.0;
               break;
            case 6:
               this.gameLogic.lowTequilaWager = 7.0;
               break;
            case 7:
               this.gameLogic.lowTequilaWager = 8.0;
               break;
            case 8:
               this.gameLogic.lowTequilaWager = 15.0;
               break;
            case 9:
               this.gameLogic.lowTequilaWager = 50.0;
               break;
            case 10:
               this.gameLogic.lowTequilaWager = 200.0;
            }
         }
      }
   }

   @Override
   public final void resetStatistics() {
      // resetDeckState runs before any card name is recorded.
      DealerEngine.resetDeckState();

      // Queues a fixed sequence of cards; any lookup failure is ignored.
      try {
         // One try spans all 120 calls, so an exception in any call also skips every name after
         // it, leaving only the earlier ones recorded.
         DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("as"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("js"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("as"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
         DealerEngine.recordCard(DealerEngine.findCardByName("js"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
         DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
         DealerEngine.recordCard(DealerEngine.findCardByName("as"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("js"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
         DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
         DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
         DealerEngine.recordCard(DealerEngine.findCardByName("js"));
         DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("as"));
         DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
         DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
         DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
         DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
         DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
         DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
         DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
         DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
         DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
         DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
         DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
         DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
         DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
         DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
         DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
         DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
         DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
         DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
         DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
         DealerEngine.recordCard(DealerEngine.findCardByName("as"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
         DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
         DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
         DealerEngine.recordCard(DealerEngine.findCardByName("as"));
         DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
         DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
         DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
         DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
         DealerEngine.recordCard(DealerEngine.findCardByName("as"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
         DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
         DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
         DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
         DealerEngine.recordCard(DealerEngine.findCardByName("as"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
         DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
      } catch (Exception ignored) {
      }
   }
}
