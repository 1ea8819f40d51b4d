/*
 * Settles a hold'em round with ante, bonus, pocket bonus and a blind wager, passing results
 * through gameLogic multipliers and the result code in player.bits (1 player wins, 2 dealer wins,
 * 4 push, 16 folded). onRoundEnd merges the community cards into both hands and evaluates them.
 * resetRound turns ranks and the comparison into payout multipliers. onRoundStart formats those
 * figures into a RoundResult with the hand to display. onGameState deals a new round or finishes
 * the current one, depending on the event's value.
 */
package holdem.bonus;

import app.casino.game.BaseGame;
import app.casino.game.BetPredicate;
import app.casino.game.IntExtractor;
import app.model.BetType;
import app.model.GameType;
import app.state.ResultEvent;
import app.state.RoundResult;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import achievements.ActionRequest;
import text.Strings;
import money.MoneyFormat;

public final class HoldemBonusGame extends BaseGame {

   /**
    * The dealer check triggers resolveBonus for the ante only when the player did not fold and the
    * dealer rank value is below 2.
    */
   @Override
   public final void resetRound() {
      this.gameLogic.clearWagerFlags();
      Hand player = this.primaryHand.tracker;
      Hand dealer = this.dealerHand.tracker;
      player.sortCommunityCards();
      dealer.sortCommunityCards();
      // result code 16: player folded
      if (player.bits != 16 && dealer.rank.value < 2) {
         this.gameLogic.resolveBonus(BetType.Ante, true);
      }

      if (this.gameLogic.getWagerTotal(BetType.Bonus) > 0.0) {
         // Bonus multipliers depend on the player rank ordinal, from 3 for ordinal 4 up to 50 for
         // ordinal 10. Any lower ordinal gives -1.
         switch(player.rank.ordinal()) {
         case 4:
            this.gameLogic.bonus = 3.D;
            break;
         case 5:
            this.gameLogic.bonus = 4.D;
            break;
         case 6:
            this.gameLogic.bonus = 7.D;
            break;
         case 7:
            this.gameLogic.bonus = 8.D;
            break;
         case 8:
            this.gameLogic.bonus = 30.D;
            break;
         case 9:
            this.gameLogic.bonus = 40.D;
            break;
         case 10:
            this.gameLogic.bonus = 50.D;
            break;
         default:
            this.gameLogic.bonus = -1.D;
         }
      }

      if (this.gameLogic.getWagerTotal(BetType.PocketBonus) > 0.0) {
         // Needs at least two used cards: the max of an empty stream throws, and get(1) needs a
         // second card.
         int highCard = player.usedCards.stream().mapToInt(new IntExtractor(14)).max().getAsInt();
         // A pair pays 30 when the high card is 14 and 5 otherwise. Without a pair, a 14 plus a
         // selected card with sortValue 11 or more pays 20 if suited and 10 if not. Any other hand
         // leaves pocketBonus unchanged.
         if (player.usedCards.get(0).symbol.equals(player.usedCards.get(1).symbol)) {
            if (highCard == 14) {
               this.gameLogic.pocketBonus = 30.D;
            } else {
               this.gameLogic.pocketBonus = 5.D;
            }
         } else if (highCard == 14 && player.usedCards.stream().filter(new BetPredicate(highCard, 28)).findFirst().get().sortValue() >= 11) {
            if (player.usedCards.get(0).suit == player.usedCards.get(1).suit) {
               this.gameLogic.pocketBonus = 20.D;
            } else {
               this.gameLogic.pocketBonus = 10.D;
            }
         }
      }

      int handValue = dealer.rank.value;
      int resultValue = player.rank.value;
      // A fold sets both the blind and zenlarelWager to -1 and keeps code 16. Equal rank values
      // are left to DealerEngine.compareHands, whose code the switch below reads.
      if (player.bits == 16) {
         this.gameLogic.blind = -1.D;
         this.gameLogic.zenlarelWager = -1.D;
      } else if (handValue > resultValue) {
         // result code 2: dealer wins
         player.bits = 2;
      } else if (handValue < resultValue) {
         // result code 1: player wins
         player.bits = 1;
      } else {
         DealerEngine.compareHands(player, dealer, this.gameType);
      }

      // On a player win zenlarelWager is 1 and the blind follows the rank ordinal, e.g. ordinal 6
      // gives 1.5. On a dealer win ordinals 5 to 9 set the blind and other ordinals leave it
      // unchanged. A push zeroes both.
      switch(player.bits) {
      case 1:
         this.gameLogic.zenlarelWager = 1.D;
         switch(player.rank.ordinal()) {
         case 5:
            this.gameLogic.blind = 1.D;
            break;
         case 6:
            this.gameLogic.blind = 1.5D;
            break;
         case 7:
            this.gameLogic.blind = 3.D;
            break;
         case 8:
            this.gameLogic.blind = 10.D;
            break;
         case 9:
            this.gameLogic.blind = 50.D;
            break;
         case 10:
            this.gameLogic.blind = 500.D;
            break;
         default:
            this.gameLogic.blind = 0.D;
         }
         break;
      case 2:
         this.gameLogic.zenlarelWager = -1.D;
         switch(player.rank.ordinal()) {
         case 5:
            this.gameLogic.blind = 5.D;
            break;
         case 6:
            this.gameLogic.blind = 8.D;
            break;
         case 7:
            this.gameLogic.blind = 10.D;
            break;
         case 8:
            this.gameLogic.blind = 50.D;
            break;
         case 9:
            this.gameLogic.blind = 500.D;
         }
         break;
      case 4:
         // result code 4: push
         this.gameLogic.zenlarelWager = 0.D;
         this.gameLogic.blind = 0.D;
      }

   }

   @Override
   public final void onRoundStart() {
      RoundResult info = new RoundResult();
      Hand dealer = this.dealerHand.tracker;
      Hand player = this.primaryHand.tracker;
      // The action request is submitted before any payout text is built.
      this.submitRequest(new ActionRequest(this.primaryHand, player, player, this.gameLogic, player.bits, false));
      if (this.gameLogic.getTotalStake() > 0.0) {
         com.google.android.gms.internal.vision.a_2.m(this.gameLogic, this.primaryHand);
      }

      double bonusWinnings = this.gameLogic.bonusPayout();
      StringBuilder builder;
      if (bonusWinnings > 0.0) {
         builder = new StringBuilder("Trips Bonus: ");
         builder.append(MoneyFormat.format(this.gameLogic.bonusPayout(), this.gameType));
         builder.append(" (");
         info.bonusText = com.google.android.gms.internal.vision.a_2.i(this.primaryHand.tracker.rank, builder, ")");
      }

      if (this.gameLogic.pocketBonus > 0.0) {
         builder = new StringBuilder("Pocket Bonus Pays: ");
         builder.append(MoneyFormat.format(this.gameLogic.pocketPayout(), this.gameType));
         info.pocketBonusText = builder.toString();
      }

      // The win prefix is filled only for code 1. For code 2 the blind text is labelled as a bad
      // beat, and a player win with no positive blind reports a push.
      if (player.bits == 16) {
         info.resultText = "Player Folded";
      } else {
         String prefix = "";
         if (player.bits == 1) {
            prefix = MoneyFormat.format(this.gameLogic.computeTotalWagers(), this.gameType);
         }

         int resultCode = this.primaryHand.tracker.bits;
         if (resultCode == 2) {
            info.resultText = "Dealer Wins: ".concat(dealer.rank.getLongName());
         } else if (resultCode == 1) {
            builder = Strings.startBuilder("Player Wins: ", prefix, " (");
            info.resultText = com.google.android.gms.internal.vision.a_2.i(this.primaryHand.tracker.rank, builder, ") ");
         } else {
            info.resultText = "Hands Push";
         }

         if (this.gameLogic.blind > 0.0) {
            if (this.primaryHand.tracker.bits == 2) {
               info.blindText = "Odds Bad Beat Pays: " + MoneyFormat.format(this.gameLogic.blindPayout(), this.gameType);
            } else {
               info.blindText = "Odds Bonus: " + MoneyFormat.format(this.gameLogic.blindPayout(), this.gameType);
            }
         } else if (this.primaryHand.tracker.bits == 1) {
            info.blindText = "Odds Bonus Pushes";
         }
      }

      switch(this.primaryHand.tracker.bits) {
      case 1:
         info.heldHand = this.primaryHand.tracker;
         break;
      case 2:
         info.heldHand = dealer;
         break;
      // On a push the displayed hand holds the player's cards plus the dealer's cards not already
      // in it, so shared cards appear once.
      case 4:
         Hand merged = new Hand(2);
         merged.communityCards.addAll(this.primaryHand.tracker.cards);
         merged.cards.addAll(this.primaryHand.tracker.cards);

         for(Card card : dealer.cards) {
            if (!merged.communityCards.contains(card)) {
               merged.communityCards.add(card);
               merged.cards.add(card);
            }
         }

         info.heldHand = merged;
         break;
      // Any other code, including a fold, leaves no hand to display.
      default:
         info.heldHand = null;
      }

      info.winAmount = this.getNetWinText();
      this.updateStatistics(this.primaryHand.tracker.bits);
      this.handleError(this, info);
   }

   @Override
   public final void onRoundEnd() {
      // Community cards go into both hands before each is evaluated with 5.
      this.primaryHand.tracker.merge(this.communityHand.tracker, false);
      this.dealerHand.tracker.merge(this.communityHand.tracker, false);
      DealerEngine.cyraLiaWithWilds(this.primaryHand.tracker, 5, this.gameType);
      DealerEngine.cyraLiaWithWilds(this.dealerHand.tracker, 5, this.gameType);
   }

   @Override
   public final void onGameState(ResultEvent state) {
      // Kind values below 140 deal 2, 2 and 5 cards and move to FirstStreet, but only when
      // checkBankroll passes. Any other value finishes the round.
      if (((BetType)state.kind).value < 140) {
         if (super.checkBankroll()) {
            this.dealInitialCards(2, 2, 5);
            this.gameLogic.state = BetType.FirstStreet;
         }
      } else {
         this.finishRound2();
      }

   }

   public HoldemBonusGame(GameType gameType) {
      super(gameType);
   }
}
