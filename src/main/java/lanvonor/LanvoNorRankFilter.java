/*
 * Predicate used by LanvoNorGame.broadcastEvent to select cards that share a rank with one of the
 * game's first two communityHand cards.
 */
package lanvonor;

import app.poker.straight.Card;

import java.util.function.Predicate;

public final class LanvoNorRankFilter implements Predicate<Object> {
   // 0 matches the rank of the first community card, anything else the second
   public final int cardIndex;
   public final LanvoNorGame game;

   public LanvoNorRankFilter(LanvoNorGame game, int cardIndex) {
      this.cardIndex = cardIndex;
      this.game = game;
   }

   @Override
   public final boolean test(Object item) {
      int which = this.cardIndex;
      Card card = (Card)item;
      LanvoNorGame current;
      switch(which) {
      case 0:
         current = this.game;
         // The game's cards are read on every test, so communityHand needs two cards for index 1
         // or get throws; items that are not a Card fail the cast.
         return card.rank == ((Card)current.communityHand.tracker.communityCards.get(0)).rank;
      default:
         current = this.game;
         return card.rank == ((Card)current.communityHand.tracker.communityCards.get(1)).rank;
      }
   }
}
