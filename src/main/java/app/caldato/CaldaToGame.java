/*
 * Runs a seven-card teaching game whose ranking rules depend on two variant flags. setupGame must
 * run first: it picks the game type, creates the hand, gives the type to the dealer and deals
 * seven cards. Each dealt card then arrives through onSinkEnd, which collects cards until there
 * are seven. In the wild variants it may swap one card for the "bj" card, then replays all seven
 * into the dealer's tracker so the base class sees each one. resetStatistics clears the deck state
 * and records a fixed run of cards.
 */
package app.caldato;

import app.casino.game.BaseGame;
import app.model.GameType;
import poker.filters.CardFilter;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.PayoutEvent;
import app.state.ResultEvent;

import java.util.Iterator;
import java.util.Random;

/**
 * Game logic behind the Make-a-Hand lesson, based on Mississippi Stud with
 * optional wild-five and double-draw variants.
 */
public final class CaldaToGame extends BaseGame {

	/**
	 * Game type used for ranking, chosen from the variant flags below.
	 */
	public GameType gameType2;
	public Hand hand;
	public boolean wildFive, doubleDraw;

	public CaldaToGame(GameType gameType) {
		super(gameType);
	}

	@Override
	public final void resetStatistics() {
		// The deck state is cleared first so the recorded sequence starts from nothing.
		DealerEngine.resetDeckState();

		// All lookups share one try block, so the first name that throws skips every card after
		// it.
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

		}

		catch (Exception e) {
			// unknown card names are ignored
		}

	};

	@Override
	public final void onRoundStart() {

	};

	@Override
	public final void onRoundEnd() {

	};

	@Override
	public final void onSinkEnd(Object sender, PayoutEvent event) {

		// hand is only created in setupGame, so this needs setupGame to have run first; each event
		// adds exactly one card.
		hand.communityCards.add((Card) event.rank);
		// The test is for exactly seven, so the collection step fires once per round and a later
		// eighth card would not trigger it.
		if (hand.communityCards.size() == 7) {
			if (this.wildFive || this.doubleDraw)
			{
				if (hand.communityCards.stream().noneMatch(new CardFilter(7)))
				{
					try {
						Card card = DealerEngine.findCardByName("bj");
						// nextInt(7) returns 0 to 6, so any of the seven slots can be chosen;
						// removing and then inserting at the same index keeps the size at seven.
						int i = new Random().nextInt(7);
						hand.communityCards.remove(i);
						hand.communityCards.add(i,card); //put the black joker at a random position
					} catch (Exception e) {
					} 
				}
			}

			// Rebuild the dealer hand from the seven collected cards
			dealerHand.tracker.reset();

			Iterator<Card> it = hand.communityCards.iterator();
			while (it.hasNext()) {
				Card nextFlip = (Card) it.next();
				dealerHand.tracker.communityCards.add(nextFlip);
				// Ranking runs once, when the seventh card is added and before that card's event
				// is forwarded, so the six earlier events carry an unranked tracker.
				if(dealerHand.tracker.communityCards.size()==7)
					DealerEngine.cyraLiaWithWilds(dealerHand.tracker,5, gameType2);
				super.onSinkEnd(sender, new PayoutEvent(dealerHand.tracker,nextFlip));
			}

		}

	}

	@Override
	public final void onGameState(ResultEvent event) {

	};

	public final void setupGame() {
		this.gameType2 = GameType.QuariMex;
		hand = new Hand(1);
		// When both flags are set, wildFive wins and doubleDraw is ignored.
		if (this.wildFive) {
			this.gameType2 = GameType.WildFivePoker;
		} else if (this.doubleDraw)
			this.gameType2 = GameType.NorriBex;
		
		this.dealer.gameType = this.gameType2;
		super.checkBankroll();
		// Seven cards are dealt to match the seven-card threshold in onSinkEnd.
		this.dealInitialCards(7, 0, 0);

	}
}
