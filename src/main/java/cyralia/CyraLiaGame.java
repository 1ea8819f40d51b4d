/*
 * Deals dealer community cards built to show a chosen hand rank. endRound picks a rank not in the
 * recent history, then dealRound assembles cards aimed at it from a filtered, shuffled deck and
 * hands them to onSinkUpdate. onSinkUpdate ranks them with wild-card rules and calls dealRound
 * again until the rank equals the target, then announces each card and passes the hand to the base
 * class. onRoundEnd settles the dealer against the primary hand by rank value, leaving ties to a
 * full comparison.
 */
package cyralia;

import app.casino.game.BaseGame;

import app.model.GameType;
import app.model.HandRank;
import app.model.Suit;

import app.poker.round.HandFilter;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.gambling.hand.ValueMatcher;

import app.state.PayoutEvent;
import app.state.ResultEvent;

import poker.filters.CardFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.stream.Collectors;

public final class CyraLiaGame extends BaseGame {
	/**
	 * Target rank for the current deal; endRound sets it, dealRound builds toward it and
	 * onSinkUpdate checks against it.
	 */
	public HandRank handRank;
	/**
	 * Candidate ranks, refilled by populateHandRanks at each endRound.
	 */
	public ArrayList handRanks;
	/**
	 * Recently chosen ranks, oldest first, trimmed by endRound; a rank in this list is not picked
	 * again.
	 */
	public ArrayList playerHand;
	/**
	 * Game type used for ranking and comparing hands; endRound sets it.
	 */
	public GameType gameType4;

	/**
	 * The constructor does not assign handRanks or playerHand, so both need to hold lists before
	 * endRound runs.
	 */
	public CyraLiaGame(GameType gameType) {
		super(gameType);
	}

	/**
	 * Builds five cards aimed at handRank, ranks them, and retries through onSinkUpdate until
	 * the rank matches.
	 */
	public final void dealRound() {
		Random rand = new Random();

		checkBankroll();

		ArrayList<Card> communityCards = new ArrayList<>();
		// Key from 1 to 3, looked up in Suit.byValue; the one suit serves the flush, straight
		// flush and royal flush cases.
		int suitKey = rand.nextInt(3) + 1;
		//Working copy of the filtered deck.
		List<Card> cardSet = new ArrayList<Card>();
		// Only cards from the full deck that pass CardFilter(13) are used, copied into a new list,
		// so shuffling cardSet leaves the order of fullDeck as it was.
		cardSet.addAll((Collection) DealerEngine.fullDeck.stream().filter(new CardFilter(13)).collect(Collectors.toList()));
		Suit suit = (Suit) Suit.byValue.get(suitKey);
		Collections.shuffle(cardSet);
		Collections.shuffle(cardSet);
		Collections.shuffle(cardSet);

		//Build five cards meant to form the target rank.
		switch (handRank) {

			case ThreeOfAKind:
				// Value from 2 to 13; three distinct cards come through matcher mode 28, then two
				// more through mode 29.
				int valueFactor1 = rand.nextInt(12) + 2;

				while (communityCards.size() < 3) {
					Collections.shuffle(cardSet);
					Optional card1 = cardSet.stream().filter(new ValueMatcher(valueFactor1, 28)).findFirst();

					if (card1.isPresent()) {
						// Each pass reshuffles and may surface a card already taken, so the
						// contains check keeps the five cards distinct.
						if (!communityCards.contains(card1.get()))
							communityCards.add((Card) card1.get());
					}
				}

				while (communityCards.size() < 5) {
					Collections.shuffle(cardSet);
					Optional card2 = cardSet.stream().filter(new ValueMatcher(valueFactor1, 29)).findFirst();

					if (card2.isPresent()) {
						if (!communityCards.contains(card2.get()))
							communityCards.add((Card) card2.get());
					}
				}
				break;
			case Straight:

				//Pick a start value that leaves room for five consecutive values.
				int straightOffset;
				int straightValue;
				do {
					// An offset of 0 to 12 is redrawn while offset plus 5 exceeds 14, so the start
					// value lands in 1 to 10; a start of 10 asks for values 10 to 14.
					straightOffset = rand.nextInt(13);
					straightValue = straightOffset + 1;
				} while (straightOffset + 5 > 14);

				while (communityCards.size() < 5) {

					// The value advances only when a card is found, so the five cards take
					// consecutive values in order.
					Optional card = cardSet.stream().filter(new ValueMatcher(straightValue, 27)).findFirst();

					if (card.isPresent()) {
						communityCards.add((Card) card.get());
						straightValue++;
					}
				}
				break;

			case Flush:
				while (communityCards.size() < 5) {
					// A fresh value from 2 to 13 is drawn each pass and the filter needs the
					// chosen suit with that sort value, so distinct cards of one suit pile up to
					// five.
					int valueFactor = rand.nextInt(12) + 2;
					Collections.shuffle(cardSet);
					Optional card = cardSet.stream().filter(new SuitRankFilter(suit, valueFactor, 1)).findFirst();
					if (card.isPresent()) {
						if (!communityCards.contains(card.get()))
							communityCards.add((Card) card.get());
					}

				}
				break;
			case FullHouse:

				// Three cards for firstValue come through mode 25; secondValue is then redrawn
				// until it differs from firstValue, and the last two come through mode 26.
				int firstValue = rand.nextInt(12) + 2;

				while (communityCards.size() < 3) {
					Collections.shuffle(cardSet);
					Optional card = cardSet.stream().filter(new ValueMatcher(firstValue, 25)).findFirst();

					if (card.isPresent()) {
						if (!communityCards.contains(card.get()))
							communityCards.add((Card) card.get());
					}

				}
				while (communityCards.size() < 5) {
					int secondValue = rand.nextInt(12) + 2;
					if (secondValue != firstValue) {
						while (communityCards.size() < 5) {

							Collections.shuffle(cardSet);
							Optional card = cardSet.stream().filter(new ValueMatcher(secondValue, 26)).findFirst();

							if (card.isPresent()) {
								if (!communityCards.contains(card.get()))
									communityCards.add((Card) card.get());
							}
						}
					}

				}
				break;
			case FourOfAKind:

				int valueFactor5 = rand.nextInt(12) + 2;

				// Adds every match for mode 23, then one card through mode 24; get throws
				// NoSuchElementException if nothing passes that second filter.
				communityCards.addAll((Collection) cardSet.stream().filter(new ValueMatcher(valueFactor5, 23)).collect(Collectors.toList()));

				Collections.shuffle(cardSet);

				communityCards.add((Card) cardSet.stream().filter(new ValueMatcher(valueFactor5, 24)).findFirst().get());

				break;
			case StraightFlush:
				//Pick a start value that leaves room for five consecutive values.
				int flushOffset;
				int flushValue;
				do {
					// As for the straight, the start lands in 1 to 10; SuitRankFilter mode 0 takes
					// a card of the chosen suit whose sort value or rank equals the running value.
					flushOffset = rand.nextInt(13);
					flushValue = flushOffset + 1;
				} while (flushOffset + 5 > 14);

				while (communityCards.size() < 5) {
					Optional card = cardSet.stream().filter(new SuitRankFilter(suit, flushValue, 0)).findFirst();

					if (card.isPresent()) {
						communityCards.add((Card) card.get());
						flushValue++;
					}
				}
				break;

			case RoyalFlush:
				// Adds every card HandFilter accepts for the suit in modes 5, 6, 7, 8 and 4, in
				// that order; how many are added depends on those filters.
				communityCards.addAll((Collection) cardSet.stream().filter(new HandFilter(suit, 5)).collect(Collectors.toList()));
				communityCards.addAll((Collection) cardSet.stream().filter(new HandFilter(suit, 6)).collect(Collectors.toList()));
				communityCards.addAll((Collection) cardSet.stream().filter(new HandFilter(suit, 7)).collect(Collectors.toList()));
				communityCards.addAll((Collection) cardSet.stream().filter(new HandFilter(suit, 8)).collect(Collectors.toList()));
				communityCards.addAll((Collection) cardSet.stream().filter(new HandFilter(suit, 4)).collect(Collectors.toList()));
				break;
			default:
				// High card, one pair and two pairs have no building case: the base class deals
				// seven cards and the rank check below is skipped.
				dealInitialCards(7, 0, 0);
				return;
		}

		// Shuffling hides the order the cards were built in before they join the tracker and go to
		// onSinkUpdate.
		Collections.shuffle(communityCards);
		dealerHand.tracker.communityCards.addAll(communityCards);
		onSinkUpdate(dealer, dealerHand.tracker);
	}

	@Override
	public final void onRoundStart() {
		//Nothing to do here
	}

	@Override
	public final void onSinkUpdate(Object source, Hand hand) {
		// Ranks the hand in place using five cards and the current game type; hand.rank is read
		// just after.
		DealerEngine.cyraLiaWithWilds(hand, 5, gameType4);

		//Deal again until the generated hand has the target rank.
		if (!hand.rank.equals(handRank)) {
			// dealRound calls back into this method, so each miss nests another dealRound and
			// onSinkUpdate pair until the rank matches.
			dealRound();
		} else {

			// Swaps the community cards for the tracker's cards and shuffles them for display.
			dealerHand.tracker.communityCards.clear();
			dealerHand.tracker.communityCards.addAll(dealerHand.tracker.cards);
			Collections.shuffle(dealerHand.tracker.communityCards);

			//Announce the cards one at a time through the base class.
			Hand bufferHand = new Hand(1);
			// bufferHand grows one card per step, so the first event carries one card and the last
			// carries all of them; super.onSinkEnd is used because this class overrides onSinkEnd
			// with an empty body.
			for (Card card : (List<Card>) dealerHand.tracker.communityCards) {
				bufferHand.communityCards.add(card);

				super.onSinkEnd(source, new PayoutEvent(bufferHand, card));
			}

			// Reached only after the rank matched, so the base class sees just the final hand.
			super.onSinkUpdate(dealer, dealerHand.tracker);

		}
	}

	/**
	 * A higher dealer rank value sets bits to 2 and a lower one sets it to 1; on equal values the
	 * outcome is left to DealerEngine.compareHands.
	 */
	@Override
	public final void onRoundEnd() {

		//Different rank values decide directly; equal ranks go to a full hand comparison.
		if (dealerHand.tracker.rank.value > primaryHand.tracker.rank.value)
			primaryHand.tracker.bits = 2;
		else if (dealerHand.tracker.rank.value < primaryHand.tracker.rank.value)
			primaryHand.tracker.bits = 1;
		else {

			DealerEngine.compareHands(primaryHand.tracker, dealerHand.tracker, gameType4);
		}

	}

	/**
	 * Empty, so card events routed here do nothing; onSinkUpdate reaches the base version through
	 * super.
	 */
	@Override
	public final void onSinkEnd(Object source, PayoutEvent updateEvent) {
	}

	/**
	 * This game ignores result events.
	 */
	@Override
	public final void onGameState(ResultEvent resultevent) {
	}

	@Override
	public final void endRound() {
		// The game type is set again at each round end and copied to the dealer before the next
		// deal.
		gameType4 = GameType.QuariMex;

		dealer.gameType = gameType4;

		populateHandRanks();

		// When the history holds seven ranks the oldest is dropped, leaving six of the ten
		// candidates taken and four free, so the retry loop below can finish.
		ArrayList<HandRank> anotherHandRank = handRanks;
		ArrayList<HandRank> tempHand = playerHand;

		//Keep at most seven recent ranks and pick one that is not among them.
		if (tempHand.size() == 7)
			tempHand.remove(0);

		Random rand = new Random();
		int index = rand.nextInt(anotherHandRank.size());

		while (tempHand.contains(anotherHandRank.get(index)))
			index = rand.nextInt(anotherHandRank.size());

		// The assignment inside add both sets handRank for dealRound and records it in the
		// history.
		tempHand.add(
				handRank = anotherHandRank.get(index)
		);

		super.checkBankroll();

		dealRound();
	}

	@Override
	public final void resetStatistics() {
		// Resets the deck state, then records a fixed sequence of named cards, repeats included,
		// in the listed order.
		DealerEngine.resetDeckState();
		// One try covers every call, so the first failing lookup or record silently skips all
		// later cards.
		try
		{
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
		} catch (Exception ignored) {}
	}

	public final void populateHandRanks() {
		// Clearing first keeps repeated calls from stacking duplicates; endRound then picks among
		// these ten by index.
		handRanks.clear();
		handRanks.add(HandRank.HighCard);
		handRanks.add(HandRank.OnePair);
		handRanks.add(HandRank.TwoPairs);
		handRanks.add(HandRank.ThreeOfAKind);
		handRanks.add(HandRank.Straight);
		handRanks.add(HandRank.Flush);
		handRanks.add(HandRank.FullHouse);
		handRanks.add(HandRank.FourOfAKind);
		handRanks.add(HandRank.StraightFlush);
		handRanks.add(HandRank.RoyalFlush);
	}

}
