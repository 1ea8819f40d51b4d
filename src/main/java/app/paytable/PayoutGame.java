/*
 * Shared pay-table logic for video poker games whose subclasses fill payTable with PayEntry rows.
 * A game-state event either deals a fresh hand or finishes the round. resetRound looks up the
 * first matching row for the evaluated hand, keeps it in currentEntry and stores its multiplier in
 * zenlarelWager. onRoundStart then pays increment times multiplier times bet units and reports the
 * result. findPayEntry may rewrite the hand's rank to a wild or sequential royal before the
 * lookup.
 */
package app.paytable;

import app.casino.game.BaseGame;
import app.display.RiverboatDatabaseHelper;
import belmetro.BelmetroFilter;
import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;
import money.MoneyFormat;
import app.poker.straight.Card;
import app.poker.straight.CardFilter;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.ResultEvent;
import app.state.RoundResult;
import records.GameRecord;
import text.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public abstract class PayoutGame extends BaseGame {
   public final ArrayList matchedEntries = new ArrayList();
   public PayEntry currentEntry = null;
   /**
    * Rows are searched in list order and the first match wins, so order within a rank matters when
    * ranges overlap.
    */
   public final ArrayList payTable = new ArrayList();

   public PayoutGame(GameType gameType) {
      super(gameType);
      // initPayTable runs inside this constructor, before any subclass field initializers, so an
      // override can rely only on fields of this class such as payTable.
      this.initPayTable();
   }

   public final PayEntry findPayEntry(Hand hand, boolean allowSequential) {
      // Ordinal 2 uses countUnits and ordinal 8 uses highRank as the first value; every other
      // rank, 10 included, is looked up with both values at 0, though 10 may have its rank
      // rewritten first.
      int rankOrdinal = hand.rank.ordinal();
      int firstValue = 0;
      int secondValue;
      if (rankOrdinal != 2) {
         GameType type = this.gameType;
         if (rankOrdinal != 8) {
            if (rankOrdinal == 10) {
               if (hand.cards.stream().anyMatch(new BelmetroFilter(3))) {
                  hand.rank = HandRank.WildRoyalFlush;
               } else if (type == GameType.VPJokerPoker && allowSequential
                     && ((Card)hand.communityCards.get(0)).rank == 10
                     && ((Card)hand.communityCards.get(1)).rank == 11
                     && ((Card)hand.communityCards.get(2)).rank == 12
                     && ((Card)hand.communityCards.get(3)).rank == 13
                     && ((Card)hand.communityCards.get(4)).sortValue() == 14) {
                  hand.rank = HandRank.SequentialRoyalFlush;
               }
            }
            secondValue = 0;
         } else {
            firstValue = hand.highRank;
            // A kicker is read only for these high ranks in the two bonus games, and only when
            // exactly one card is left unmatched; e.g. highRank 14 with a lone 3 gives secondValue
            // 3, while a lone 9 is cut to 0 below.
            if (Arrays.asList(new Integer[]{1, 2, 3, 4, 14}).contains(hand.highRank)) {
               if (Arrays.asList(new GameType[]{GameType.VPDoubleDoubleBonus, GameType.VPTripleDoubleBonus}).contains(type)) {
                  List matched = (List)hand.cards.stream().filter(new CardFilter(firstValue, 5)).collect(Collectors.toList());
                  ArrayList unmatched = DealerEngine.getUnmatchedCards(hand.communityCards, matched);
                  if (unmatched.size() == 1) {
                     secondValue = ((Card)unmatched.get(0)).rank;
                  } else {
                     secondValue = 0;
                  }
               } else {
                  secondValue = 0;
               }

               if (secondValue > 4) {
                  secondValue = 0;
               }
            } else {
               secondValue = 0;
            }
         }
      } else {
         firstValue = hand.countUnits;
         secondValue = 0;
      }

      // Returns null when no row matches rank, bet unit and both ranges.
      return (PayEntry)this.payTable.stream().filter(new EntryMatcher(this, hand, firstValue, secondValue)).findFirst().orElse(null);
   }

   public final int currentBetUnit() {
      GameRecord record = RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType);
      // Truncating division: an ante of 12 with an increment of 5 gives bet unit 2.
      return (int)(this.gameLogic.getWagerTotal(BetType.Ante) / record.anteWagerIncrement);
   }

   public abstract void initPayTable();

   @Override
   public final void onGameState(ResultEvent event) {
      if ((BetType)event.kind != BetType.FirstStreet) {
         if (super.checkBankroll()) {
            this.matchedEntries.clear();
            this.currentEntry = null;
            this.dealInitialCards(0, 10, 0);
         }
      } else {
         this.finishRound2();
      }

   }

   @Override
   public final void onRoundEnd() {
      this.primaryHand.tracker.communityCards.clear();
      Hand hand = this.primaryHand.tracker;
      hand.communityCards.addAll(hand.cards);
      DealerEngine.cyraLiaWithWilds(this.primaryHand.tracker, 5, this.gameType);
   }

   @Override
   public final void onRoundStart() {
      RoundResult result = new RoundResult();
      result.payEntry = this.currentEntry;
      if (this.gameLogic.getTotalReturn() > 0.0) {
         // E.g. increment 5, multiplier 9 and bet unit 3 pay 135.
         double payout = RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType).anteWagerIncrement * this.gameLogic.zenlarelWager * (double)this.currentBetUnit();
         this.primaryHand.payout(payout);
         result.message = Strings.concat(this.primaryHand.tracker.rank.getLongName(), " Pays ", MoneyFormat.format(payout, GameType.Undefined));
      } else {
         result.message = "Not a Winner";
      }

      this.updateStatistics(this.primaryHand.tracker.bits);
      this.handleError(this, result);
   }

   @Override
   public final void resetRound() {
      super.resetRound();
      // allowSequential is false here, so this lookup never promotes a hand to
      // SequentialRoyalFlush.
      PayEntry entry = this.findPayEntry(this.primaryHand.tracker, false);
      this.currentEntry = entry;
      // 1 = winner, 2 = not a winner
      if (entry != null) {
         this.gameLogic.zenlarelWager = entry.multiplier;
         this.primaryHand.tracker.bits = 1;
         return;
      }

      this.primaryHand.tracker.bits = 2;
   }
}
