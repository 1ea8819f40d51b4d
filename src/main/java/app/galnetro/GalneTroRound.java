/*
 * Plays a round of a two-board poker game with a bonus bet. onRoundEnd builds an across board and
 * a down board, each merging the player's hand with three dealer community cards that share card
 * 4, and ranks them and the dealer hand, which becomes the bonus hand. resetRound turns those
 * ranks into a bonus multiplier and two board multipliers on the shared WagerEngine, and
 * setBoardPayout rewrites each board's bits to a win, loss or push. onRoundStart reads those bits
 * and multipliers to submit settlement, build result text and record statistics, so it relies on
 * the boards being filled first.
 */
package app.galnetro;

import achievements.ActionRequest;

import app.casino.game.BaseGame;

import app.casino.game.WagerEngine;

import app.core.CreditTracker;

import app.display.RiverboatDatabaseHelper;

import app.gambling.hand.RuleCheckPredicate;

import app.model.BetType;

import app.model.GameType;

import app.poker.straight.Card;

import app.poker.straight.DealerEngine;

import app.poker.straight.Hand;

import app.poker.straight.ScoreTrackerBase;

import app.state.ResultEvent;

import app.state.RoundResult;

import board.CardLandingAction;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import money.MoneyFormat;

import records.GameStats;

import text.Strings;

public final class GalneTroRound extends BaseGame {
   /**
    * Holds the across, down and bonus hands for the current round, and is replaced on each
    * onRoundEnd call.
    */
   public CardLandingAction boards;

   @Override
   public final void updateStatistics(int amount) {
      GameStats stats = RiverboatDatabaseHelper.getGameStats(this.gameType);
      stats.totalWagersMade += this.gameLogic.sumSeatWagersAll();
      WagerEngine engine = this.gameLogic;
      // The bankroll change adds the total stake to the capped payout minus all seat wagers; for
      // example, a payout of 30, seat wagers of 20 and a stake of 10 add 20.
      double net = engine.cappedPayout() - engine.sumSeatWagersAll();
      stats.netBankrollChange += engine.getTotalStake() + net;
      stats.totalWagersRefunded += this.gameLogic.getTotalStake();
      stats.totalWinnings += this.gameLogic.cappedPayout();
      // The bits codes are 1 for won, 2 for lost, 4 for pushed and 16 for folded, and any other
      // value adds no count. Both boards are counted, so each round adds two hand outcomes.
      switch(((Hand)this.boards.across).bits) {
      case 1:
         ++stats.handsWon;
         break;
      case 2:
         ++stats.handsLost;
         break;
      case 4:
         ++stats.handsPushed;
         break;
      case 16:
         ++stats.handsFolded;
      }

      switch(((Hand)this.boards.down).bits) {
      case 1:
         ++stats.handsWon;
         break;
      case 2:
         ++stats.handsLost;
         break;
      case 4:
         ++stats.handsPushed;
         break;
      case 16:
         ++stats.handsFolded;
      }

      stats.save();
      this.checkStatsOverflow();
   }

   public GalneTroRound(GameType type) {
      super(type);
   }

   @Override
   public final void resetRound() {
      super.resetRound();
      // The bonus multiplier follows the bonus hand's rank ordinal: ordinal 3 pays 3, 5 pays 6 and
      // 10 pays 250, while ordinals outside 2 to 10 set -1 for a lost bonus.
      switch(((Hand)this.boards.bonusHand).rank.ordinal()) {
      case 2:
         // Ordinal 2 sets a multiplier of 1 only when the key of the first rank-count entry
         // passing the predicate is at least 6; a smaller key leaves bonus unchanged here.
         if(((Integer)((Map.Entry)DealerEngine.sortedRankCounts(((Hand)this.boards.bonusHand).communityCards).entrySet().stream().filter(new RuleCheckPredicate(24)).findFirst().get()).getKey()).intValue() >= 6) {
            this.gameLogic.bonus = 1.0D;
         }
         break;
      case 3:
         this.gameLogic.bonus = 3.0D;
         break;
      case 4:
         this.gameLogic.bonus = 4.0D;
         break;
      case 5:
         this.gameLogic.bonus = 6.0D;
         break;
      case 6:
         this.gameLogic.bonus = 10.0D;
         break;
      case 7:
         this.gameLogic.bonus = 15.0D;
         break;
      case 8:
         this.gameLogic.bonus = 40.0D;
         break;
      case 9:
         this.gameLogic.bonus = 100.0D;
         break;
      case 10:
         this.gameLogic.bonus = 250.0D;
         break;
      default:
         this.gameLogic.bonus = -1.0D;
      }

      this.setBoardPayout((Hand)this.boards.across, 1);
      this.setBoardPayout((Hand)this.boards.down, 2);
   }

   /**
    * Computes a board's payout multiplier from its rank ordinal and stores it on the engine, in
    * across for board 1 and in down for any other value. A folded board (bits 16) keeps -1 and its
    * bits. Otherwise the multiplier's sign sets bits to 2 for a loss, 4 for a push or 1 for a win,
    * and ordinals outside 2 to 10 stay at -1 and lose.
    */
   public final void setBoardPayout(Hand hand, int board) {
      double multi = -1.0D;
      if(hand.bits != 16) {
         switch(hand.rank.ordinal()) {
         case 2:
            // For ordinal 2, the first matching rank-count key decides the outcome: a key above 10
            // wins 1, a key below 6 loses, and 6 to 10 gives 0, so a key of 8 becomes a push with
            // bits 4.
            int result = (Integer)((Map.Entry)DealerEngine.sortedRankCounts(hand.communityCards).entrySet().stream().filter(new RuleCheckPredicate(25)).findFirst().get()).getKey();
            if(result > 10) {
               multi = 1.0D;
            } else if(result < 6) {
               multi = -1.0D;
            } else {
               multi = 0.0D;
            }
            break;
         case 3:
            multi = 2.0D;
            break;
         case 4:
            multi = 3.0D;
            break;
         case 5:
            multi = 5.0D;
            break;
         case 6:
            multi = 8.0D;
            break;
         case 7:
            multi = 12.0D;
            break;
         case 8:
            multi = 40.0D;
            break;
         case 9:
            multi = 100.0D;
            break;
         case 10:
            multi = 500.0D;
            break;
         default:
            break;
         }
      }

      if(hand.bits != 16) {
         if(multi < 0.0D) {
            hand.bits = 2;
         } else if(multi == 0.0D) {
            hand.bits = 4;
         } else {
            hand.bits = 1;
         }
      }

      if(board == 1) {
         this.gameLogic.galneTroAcross = multi;
      } else {
         this.gameLogic.galneTroDown = multi;
      }

   }

   @Override
   public final void onGameState(ResultEvent state) {
      // A Bonus bet or either ante deals the opening cards, but only if the bankroll check passes.
      // Other bet kinds with a positive amount send the dealer tracker's snapshot to listeners
      // once per unit of amount.
      List list = Arrays.asList(new BetType[]{BetType.Bonus, BetType.GalneTroAnteAcross, BetType.GalneTroAnteDown});
      BetType kind = (BetType)state.kind;
      if(list.contains(kind)) {
         if(super.checkBankroll()) {
            this.dealInitialCards(5, 2, 0);
         }
      } else if(state.amount > 0) {
         for(int i = 1; i <= state.amount; ++i) {
            this.notifyListenersOf(((ScoreTrackerBase)this.dealerHand.tracker).snapshot());
         }
      }

      // This check is separate from the branch above, so a middle wager can both notify listeners
      // and then finish the round.
      if(kind == BetType.GalneTroMiddleWager) {
         this.finishRound2();
      }

   }

   @Override
   public final void onRoundEnd() {
      CardLandingAction boards = this.boards = new CardLandingAction(8);
      // Both boards take cards by index, so the dealer tracker needs at least five community cards
      // and the player tracker at least two.
      CreditTracker primary = this.primaryHand;
      ((Hand)boards.down).merge(primary.tracker, false);
      // the down board uses community cards 2, 4 and 3
      ((Hand)this.boards.down).communityCards.add((Card)this.dealerHand.tracker.communityCards.get(2));
      ((Hand)this.boards.down).communityCards.add((Card)this.dealerHand.tracker.communityCards.get(4));
      ((Hand)this.boards.down).communityCards.add((Card)this.dealerHand.tracker.communityCards.get(3));
      ((Hand)this.boards.down).usedCards.add((Card)this.primaryHand.tracker.communityCards.get(0));
      ((Hand)this.boards.down).usedCards.add((Card)this.primaryHand.tracker.communityCards.get(1));
      Hand across = (Hand)this.boards.across;
      Hand player = primary.tracker;
      across.merge(player, false);
      // the across board uses community cards 0, 4 and 1
      ((Hand)this.boards.across).communityCards.add((Card)this.dealerHand.tracker.communityCards.get(0));
      ((Hand)this.boards.across).communityCards.add((Card)this.dealerHand.tracker.communityCards.get(4));
      ((Hand)this.boards.across).communityCards.add((Card)this.dealerHand.tracker.communityCards.get(1));
      ((Hand)this.boards.across).usedCards.add((Card)this.primaryHand.tracker.communityCards.get(0));
      ((Hand)this.boards.across).usedCards.add((Card)this.primaryHand.tracker.communityCards.get(1));
      GameType type = this.gameType;
      DealerEngine.cyraLiaWithWilds((Hand)this.boards.across, 5, type);
      DealerEngine.cyraLiaWithWilds((Hand)this.boards.down, 5, type);
      // The fold check runs after both boards are ranked, so a folded player leaves both boards
      // with bits 16 whatever bits they held before.
      if(player.bits == 16) {
         ((Hand)this.boards.across).bits = 16;
         ((Hand)this.boards.down).bits = 16;
      }

      DealerEngine.cyraLiaWithWilds(this.dealerHand.tracker, 5, type);
      // The dealer hand, ranked with the same wild rules, becomes the hand that resetRound prices
      // for the bonus bet.
      this.boards.bonusHand = this.dealerHand.tracker;
   }

   @Override
   public final void onRoundStart() {
      RoundResult result = new RoundResult();
      CreditTracker primary = this.primaryHand;
      CardLandingAction boards = this.boards;
      Hand best = (Hand)boards.across;
      int acrossStrength = best.rank.value;
      Hand down = (Hand)boards.down;
      // The stronger board by rank value goes into the request, and ties go to down; for example,
      // across and down both at value 3 send down.
      if(acrossStrength <= down.rank.value) {
         best = down;
      }

      ActionRequest req = new ActionRequest(primary, best, this.dealerHand.tracker, this.gameLogic, best.bits, false);
      req.firstGalneTroHand = (Hand)this.boards.down;
      req.secondGalneTroHand = (Hand)this.boards.across;
      this.submitRequest(req);
      if(this.gameLogic.getTotalStake() > 0.0D) {
         com.google.android.gms.internal.vision.a_2.m(this.gameLogic, primary);
      }

      StringBuilder builder = new StringBuilder("Bonus: ");
      double bonusPayout = this.gameLogic.bonusPayout();
      GameType type = this.gameType;
      result.extraResult = builder.append(bonusPayout > 0.0D ? ((Hand)this.boards.bonusHand).rank.getLongName() + " Wins " + MoneyFormat.format(this.gameLogic.bonusPayout(), type) : "None").toString();
      int acrossBits = ((Hand)this.boards.across).bits;
      String empty = "";
      // Per-board and middle wager text is built only when neither board folded; a fold shows just
      // Player Folded.
      if(acrossBits != 16 && ((Hand)this.boards.down).bits != 16) {
         String downOutcome = " Loses";
         String acrossOutcome = acrossBits == 1 ? " Wins " + MoneyFormat.format(this.gameLogic.galneTroAcrossPayout(), type) : acrossBits == 4 ? " Pushes" : " Loses";
         result.firstResult = com.google.android.gms.internal.vision.a_2.i(((Hand)this.boards.across).rank, new StringBuilder(), acrossOutcome);
         result.firstResult = result.firstResult.replace("One Pair Loses", "Low Pair Loses");
         int downBits = ((Hand)this.boards.down).bits;
         if(downBits == 1) {
            downOutcome = " Wins " + MoneyFormat.format(this.gameLogic.galneTroDownPayout(), type);
         } else if(downBits == 4) {
            downOutcome = " Pushes";
         }

         result.secondResult = com.google.android.gms.internal.vision.a_2.i(((Hand)this.boards.down).rank, new StringBuilder(), downOutcome);
         result.secondResult = result.secondResult.replace("One Pair Loses", "Low Pair Loses");
         result.firstResult = "Across: " + result.firstResult;
         result.secondResult = "Down: " + result.secondResult;
         result.thirdResult = this.gameLogic.galneTroMiddlePayout() > 0.0D ? "Middle Wager Wins " + MoneyFormat.format(this.gameLogic.galneTroMiddlePayout(), type) : empty;
         // With no middle payout, a push on either board makes the middle wager push and two
         // losing boards make it lose. One win with one loss leaves that line empty.
         if(this.gameLogic.galneTroMiddlePayout() == 0.0D) {
            if(!result.firstResult.contains("Push") && !result.secondResult.contains("Push")) {
               if(result.firstResult.contains("Lose") && result.secondResult.contains("Lose")) {
                  result.thirdResult = "Middle Wager Loses";
               }
            } else {
               result.thirdResult = "Middle Wager Pushes";
            }
         }
      } else {
         result.secondResult = "Player Folded";
         result.thirdResult = "";
         result.firstResult = "";
      }

      double payout = this.gameLogic.cappedPayout();
      if(payout > 0.0D) {
         WagerEngine engine = this.gameLogic;
         double acrossMulti = engine.galneTroAcross;
         String label;
         // Winner Paid is used only when neither board multiplier is negative; otherwise the label
         // becomes Net Win and each losing board's stakes are subtracted.
         if(!(acrossMulti < 0.0D) && !(engine.galneTroDown < 0.0D)) {
            label = "Winner Paid: ";
         } else {
            // a losing board gives back its ante and wager
            if(acrossMulti < 0.0D) {
               double wager = engine.getWagerTotal(BetType.GalneTroAcrossWager);
               payout -= this.gameLogic.getWagerTotal(BetType.GalneTroAnteAcross) + wager;
            }

            if(this.gameLogic.galneTroDown < 0.0D) {
               double wager = this.gameLogic.getWagerTotal(BetType.GalneTroDownWager);
               payout -= this.gameLogic.getWagerTotal(BetType.GalneTroAnteDown) + wager;
            }

            label = "Net Win: ";
         }

         // A lost bonus (multiplier below 0) also subtracts the bonus wager. For example, a payout
         // of 50, a lost across board with ante 5 and wager 10, and a bonus wager of 2 give a net
         // of 33. The text appears only for a positive net.
         double net = payout - (this.gameLogic.bonus < 0.0D ? this.gameLogic.getWagerTotal(BetType.Bonus) : 0.0D);
         if(net > 0.0D) {
            result.netWinText = androidx.constraintlayout.core.a_2.l(net, type, Strings.builderOf(label));
            if(this.gameLogic.overLimit) {
               result.netWinText = Strings.appendAll(new StringBuilder(), result.netWinText, " (Table Max Applied)");
            }
         }
      }

      // Statistics are recorded once bits and multipliers are final, and then the result is passed
      // to handleError.
      this.updateStatistics(64);
      this.handleError(this, result);
   }
}
