/*
 * Plays a seven-card hand for the dealer and the player and compares their ranks. endRound sets
 * gameType3 and the dealer's type, then deals 7 and 7 cards. Once both hands hold seven cards,
 * onSinkUpdate evaluates each with 5, replaces its community cards with a shuffled copy of its
 * cards, and reports them one at a time through the base class. onRoundEnd settles the player's
 * bits, and onRoundStart turns them into text.
 */
package quarimex;

import app.casino.game.BaseGame;

import app.model.GameType;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.state.PayoutEvent;
import app.state.ResultEvent;
import app.state.RoundResult;

import java.util.Collections;
import java.util.Iterator;

public final class QuariMexGame extends BaseGame {
   /**
    * Assigned only in endRound, so the evaluation and tie-break calls see null until endRound has
    * run.
    */
   public GameType gameType3;

   @Override
   public final void onRoundStart() {
      RoundResult result = new RoundResult();

      result.headline = "Dealer Hand: " + this.dealerHand.tracker.describe();
      result.detail = "Player Hand: " + this.primaryHand.tracker.describe();
      // bits 2 means the dealer won and 1 the player; any other value is shown as a push.
      if(this.primaryHand.tracker.bits == 2) {
         result.outcome = "Dealer Wins the Hand";
      } else if(this.primaryHand.tracker.bits == 1) {
         result.outcome = "Player Wins the Hand";
      } else {
         result.outcome = "The Hands are a Push (Tie)";
      }

      handleError(this, result);
   }

   @Override
   public final void onRoundEnd() {
      Hand dealerCards = this.dealerHand.tracker;
      int dealerValue = dealerCards.rank.value;
      Hand playerCards = this.primaryHand.tracker;
      int playerValue = playerCards.rank.value;
      // A higher rank value wins outright; equal values go to compareHands with gameType3.
      if(dealerValue > playerValue) {
         playerCards.bits = 2;
      } else if(dealerValue < playerValue) {
         playerCards.bits = 1;
      } else {
         DealerEngine.compareHands(playerCards, dealerCards, this.gameType3);
      }
   }

   @Override
   public final void onSinkUpdate(Object source, Hand discarded) {
      if(this.primaryHand.tracker.communityCards.size() == 7 && this.dealerHand.tracker.communityCards.size() == 7) {
         DealerEngine.cyraLiaWithWilds(this.dealerHand.tracker, 5, this.gameType3);
         DealerEngine.cyraLiaWithWilds(this.primaryHand.tracker, 5, this.gameType3);
         // Each community list is rebuilt from the hand's cards and shuffled, so the reveal order
         // is random.
         this.dealerHand.tracker.communityCards.clear();
         this.dealerHand.tracker.communityCards.addAll(this.dealerHand.tracker.cards);
         Collections.shuffle(this.dealerHand.tracker.communityCards);
         this.primaryHand.tracker.communityCards.clear();
         this.primaryHand.tracker.communityCards.addAll(this.primaryHand.tracker.cards);
         Collections.shuffle(this.primaryHand.tracker.communityCards);
         // One Hand object grows with each card and is passed in every event, so the hand in an
         // earlier event also gains the cards added after it.
         Hand shownHand = new Hand(1);
         Iterator iterator = this.dealerHand.tracker.communityCards.iterator();

         Card card;
         while(iterator.hasNext()) {
            card = (Card)iterator.next();
            shownHand.communityCards.add(card);
            // super is called because this class overrides onSinkEnd with an empty body.
            super.onSinkEnd(source, new PayoutEvent(shownHand, card));
         }

         shownHand = new Hand(2);
         iterator = this.primaryHand.tracker.communityCards.iterator();

         while(iterator.hasNext()) {
            card = (Card)iterator.next();
            shownHand.communityCards.add(card);
            super.onSinkEnd(source, new PayoutEvent(shownHand, card));
         }

         // Re-enters with the dealer as source; the size check at the top decides whether it acts
         // again.
         this.onSinkUpdate(this.dealer, this.dealerHand.tracker);
      }

   }

   public QuariMexGame(GameType gameType) {
      super(gameType);
   }

   /**
    * Events routed to this class's own onSinkEnd are ignored; only the base version, reached
    * through super, handles the reveal.
    */
   @Override
   public final void onSinkEnd(Object source, PayoutEvent event) {
   }

   @Override
   public final void onGameState(ResultEvent event) {
   }

   @Override
   public final void resetStatistics() {
      // The deck state is reset, then a fixed list of cards is recorded in order; if a lookup or
      // record throws, the remaining names are skipped and the exception is discarded.
      DealerEngine.resetDeckState();

      try {
         DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
         DealerEngine.recordCard(DealerEngine.findCardByName("rj"));
         DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
         DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
         DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
         DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
         DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
         DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
      } catch (Exception ignored) {
         ;
      }

   }

   @Override
   public final void endRound() {
      this.gameType3 = GameType.QuariMex;
      this.dealer.gameType = this.gameType3;
      // The result of the bankroll check is not used, so cards are dealt whatever it returns.
      super.checkBankroll();
      this.dealInitialCards(7, 7, 0);
   }
}
