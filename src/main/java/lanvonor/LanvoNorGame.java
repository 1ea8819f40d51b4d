/*
 * Runs a three-card poker round against a dealer, with Ante and Pair Plus bonus payouts. While no
 * call bet is placed, onGameState checks the bankroll and deals with dealInitialCards(4, 3, 2);
 * once one is placed it calls finishRound2. onRoundEnd ranks both hands in three-card order and
 * sets the player's bits to 1 for a win or 2 for a loss, leaving 16 for a fold. resetRound turns
 * the player's rank and bits into multipliers in gameLogic, and onRoundStart builds the result
 * text from those payouts and bits.
 */
package lanvonor;

import achievements.ActionRequest;

import app.casino.game.BaseGame;

import app.core.AppConfig;
import app.core.CreditTracker;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.state.ResultEvent;
import app.state.RoundResult;

import money.MoneyFormat;

import text.Strings;

import java.util.List;
import java.util.stream.Collectors;

public final class LanvoNorGame extends BaseGame {
   /**
    * Player rank saved in resetRound when a LanvoNorBonus bet is live; onRoundStart uses it to
    * label the Pair Plus amount.
    */
   public HandRank handRank;

   @Override
   public final void broadcastEvent(Runnable callback) {
      // Both lists are built before either removal, from dealer community cards whose rank matches
      // card 0 or card 1 of communityHand; e.g. communityHand K, 5 and dealer K, 5, 9 leave only
      // the 9.
      List firstRankCards = (List)this.dealerHand.tracker.communityCards.stream().filter(new LanvoNorRankFilter(this, 0)).collect(Collectors.toList());
      List secondRankCards = (List)this.dealerHand.tracker.communityCards.stream().filter(new LanvoNorRankFilter(this, 1)).collect(Collectors.toList());
      this.dealerHand.tracker.communityCards.removeAll(firstRankCards);
      this.dealerHand.tracker.communityCards.removeAll(secondRankCards);
      // The dealer is re-evaluated with 3 only if cards remain; if all were removed, its earlier
      // rank stands.
      if(!this.dealerHand.tracker.communityCards.isEmpty()) {
         DealerEngine.cyraLiaWithWilds(this.dealerHand.tracker, 3, this.gameType);
      }

      super.broadcastEvent(callback);
   }

   @Override
   public final void resetRound() {
      super.resetRound();
      Hand playerHand = this.primaryHand.tracker;
      // With no dealer community cards, none of the fields below are touched.
      if(!this.dealerHand.tracker.communityCards.isEmpty()) {
         // The pair plus table runs only with a positive bonus bet; ordinals without a case leave
         // lanvoNorPayout as it was.
         if(this.gameLogic.getWagerTotal(BetType.LanvoNorBonus) > 0.0D) {
            this.handRank = this.primaryHand.tracker.rank;
            // The table: ordinal 2 gives 1, 6 gives 3, 5 gives 6, 4 gives 30, and 9 to 11 give 40;
            // ordinals 0, 1, 3, 7 and 8 set nothing.
            switch(playerHand.rank.ordinal()) {
            case 1:
            default:
               break;
            case 2:
               this.gameLogic.lanvoNorBonus = 1.0D;
               break;
            case 5:
               this.gameLogic.lanvoNorBonus = 6.0D;
               break;
            case 4:
               this.gameLogic.lanvoNorBonus = 30.0D;
               break;
            case 6:
               this.gameLogic.lanvoNorBonus = 3.0D;
               break;
            case 7:
            case 8:
               break;
            case 9:
            case 10:
            case 11:
               this.gameLogic.lanvoNorBonus = 40.0D;
            }
         }

         // bits 1 sets zenlarelWager to 1 and picks anteBet from the rank, bits 4 sets it to 0,
         // and any other value, 2 included, sets -1; anteBet changes only on bits 1.
         switch(playerHand.bits) {
         case 1:
            this.gameLogic.zenlarelWager = 1.0D;
            // Every inner case returns, so bits 1 never falls into the bits 2 branch: ordinal 4
            // gives anteBet 5, 5 gives 2, 9 gives 10, 11 gives 25, and the rest give 0.
            switch(playerHand.rank.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
            case 10:
            default:
               this.gameLogic.anteBet = 0.0D;
               return;
            case 4:
               this.gameLogic.anteBet = 5.0D;
               return;
            case 5:
               this.gameLogic.anteBet = 2.0D;
               return;
            case 9:
               this.gameLogic.anteBet = 10.0D;
               return;
            case 11:
               this.gameLogic.anteBet = 25.0D;
               return;
            }
         case 2:
         default:
            this.gameLogic.zenlarelWager = -1.0D;
            return;
         case 4:
            this.gameLogic.zenlarelWager = 0.0D;
         }
      }
   }

   public LanvoNorGame(GameType gameType) {
      super(gameType);
   }

   @Override
   public final void onRoundStart() {
      RoundResult result = new RoundResult();
      Hand dealerCards = this.dealerHand.tracker;
      CreditTracker player = this.primaryHand;
      Hand playerHand = player.tracker;
      this.submitRequest(new ActionRequest(player, playerHand, playerHand, this.gameLogic, playerHand.bits, false));
      if(this.gameLogic.getTotalStake() > 0.0D) {
         com.google.android.gms.internal.vision.a_2.m(this.gameLogic, this.primaryHand);
      }

      // bits 16 marks a folded player, and onRoundEnd leaves those bits as they are.
      if(this.primaryHand.tracker.bits == 16) {
         result.message = "Player Folded";
      } else {
         double totalWinnings = this.gameLogic.computeTotalWagers();
         String winnings = "";
         // The amount is formatted only for a player win; otherwise it stays empty, and it is used
         // only in the win message.
         if(this.primaryHand.tracker.bits == 1) {
            winnings = MoneyFormat.format(totalWinnings, this.gameType);
         }

         // Without a positive Ante wager no outcome message is written, which lets the fallback
         // below supply one.
         if(this.gameLogic.getWagerTotal(BetType.Ante) > 0.0D) {
            if(this.primaryHand.tracker.bits == 2) {
               result.message = "Dealer Wins: " + dealerCards.rank.getLongName();
            } else if(this.primaryHand.tracker.bits == 1) {
               StringBuilder builder = Strings.builderOf("Player Wins: ", winnings, " (");
               result.message = com.google.android.gms.internal.vision.a_2.i(this.primaryHand.tracker.rank, builder, ")");
            } else {
               result.message = "Hands Push";
            }
         }
      }

      if(this.gameLogic.antePayout() > 0.0D) {
         result.note = "Ante Bonus: " + MoneyFormat.format(this.gameLogic.antePayout(), this.gameType);
      }

      if(this.gameLogic.lanvoNorPayout() > 0.0D) {
         StringBuilder builder = new StringBuilder("Pair Plus Bonus: ").append(MoneyFormat.format(this.gameLogic.lanvoNorPayout(), this.gameType)).append(" (");
         result.detail = com.google.android.gms.internal.vision.a_2.i(this.handRank, builder, ")");
      }

      // An ante bonus note alone does not count here, so a round with only that note still says
      // Not a Winner.
      if(AppConfig.isBlank(result.message) && AppConfig.isBlank(result.detail)) {
         result.message = "Not a Winner";
      }

      result.title = this.getNetWinText();
      this.updateStatistics(this.primaryHand.tracker.bits);
      handleError(this, result);
   }

   @Override
   public final void onRoundEnd() {
      Hand playerHand = this.primaryHand.tracker;
      // Only the player hand is evaluated here; the dealer rank is used as it already stands.
      DealerEngine.cyraLiaWithWilds(playerHand, 3, this.gameType);
      Hand dealerCards = this.dealerHand.tracker;
      playerHand.sortCommunityCards();
      dealerCards.sortCommunityCards();
      // Raw rank values are the default score; only the three ranks below are moved into a fixed
      // order.
      int dealerRank = dealerCards.rank.value;
      int playerRank = playerHand.rank.value;
      int dealerScore = dealerRank;
      int playerScore = playerRank;
      // With three cards, three of a kind beats a straight, which beats a flush
      if(dealerCards.rank == HandRank.ThreeOfAKind) {
         dealerScore = 7;
      } else if(dealerCards.rank == HandRank.Straight) {
         dealerScore = 6;
      } else if(dealerCards.rank == HandRank.Flush) {
         dealerScore = 5;
      }

      if(playerHand.rank == HandRank.ThreeOfAKind) {
         playerScore = 7;
      } else if(playerHand.rank == HandRank.Straight) {
         playerScore = 6;
      } else if(playerHand.rank == HandRank.Flush) {
         playerScore = 5;
      }

      // A folded hand keeps its bits, and equal scores go to compareHands. E.g. a dealer Flush
      // scores 5 and a player Straight 6, so the player gets bits 1.
      if(playerHand.bits != 16) {
         if(dealerScore > playerScore) {
            playerHand.bits = 2;
         } else if(dealerScore < playerScore) {
            playerHand.bits = 1;
         } else {
            DealerEngine.compareHands(playerHand, dealerCards, this.gameType);
         }
      }

   }

   @Override
   public final void onGameState(ResultEvent event) {
      // While no call bet is on the table, cards are dealt only if checkBankroll returns true.
      if(this.gameLogic.getWagerTotal(BetType.CallBet)==0.0D) {
         if(super.checkBankroll()) {
            this.dealInitialCards(4, 3, 2);
         }

      } else {
         super.finishRound2();
      }
   }
}
