/*
 * Finds straights in a hand by matching the hand's rank values against precomputed rank patterns.
 * initStraights builds natural runs of three to seven ranks, variants with one position set to the
 * wild value 0, and a few low wild runs, and merges them all into allStraights.
 * findStraightCandidates turns the hand into values, filters allStraights for the wanted length,
 * and keeps the first pattern that fits each distinct-valued combination. findBestStraight sets
 * the maps up lazily, rejects hands with more than one wild card, and picks a candidate, using
 * matchStraight in wild games and otherwise the highest leading rank. The pattern maps are public
 * static state shared by every call.
 */
package app.poker.straight;

import app.display.RollStatMatcher;
import app.model.GameType;
import roulette.game.RouletteFieldExtractor;
import text.Strings;
import alnovio.danny.riverboatgambler.core.store.FilterPredicate;
import cyralia.CardMatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public abstract class StraightHelper
{
    /**
     * Set by findBestStraight after its first call to initStraights. Until then the maps start
     * empty, so findStraightCandidates called on its own finds no candidates.
     */
    public static boolean initialized;

	// natural straights
	public static HashMap allStraights = new HashMap();
	/**
	 * Each family maps a numbered key to a HandFinder whose rankHistory is a run of consecutive
	 * ranks, and initStraights rebuilds it.
	 */
	public static HashMap threeCardStraights = new HashMap();
	public static HashMap fourCardStraights = new HashMap();
	public static HashMap fiveCardStraights = new HashMap();
	public static HashMap sixCardStraights = new HashMap();
	public static HashMap sevenCardStraights = new HashMap();

	// wild straights
	public static HashMap wildStraights = new HashMap();

	// low wild straights
	public static HashMap lowWildStraights = new HashMap();

	static
	{
		new ArrayList();
	}

    /**
     * Confirms a five-rank pattern against the actual cards. It gathers the cards matching each
     * rank position, needs at least five of them, checks the comma-joined ranks against Hand's
     * straight patterns, and rejects the pattern if any grouped entry satisfies EntryFilter for
     * this cardCount and wild count. Patterns of any other length give false.
     */
    public static boolean matchStraight(List cards, HandFinder handFinder, int cardCount)
    {
		if (handFinder.rankHistory.size() == 5)
		{
			long jokerCount = cards.stream().filter(new CardPredicate(24)).count();
			ArrayList tempList = new ArrayList();

			for (int h = 0; h < handFinder.rankHistory.size(); h++)
			{
				// for each card value, get all cards of that value and add them to our list
				List result = (List) cards.stream().filter(new RollStatMatcher(handFinder, h)).collect(Collectors.toList());
				tempList.addAll(result);
			}

			// at least 5 matching cards are needed
			if (tempList.size() >= 5)
			{
				// count the ranks of the matching cards
				Map cardSets = DealerEngine.countSuits(tempList);

				// the 5 card values of this straight as a pattern string
				String straightPatternString = (String) handFinder.rankHistory.stream().map(new RouletteFieldExtractor(4)).collect(Collectors.joining(","));
				if (Hand.getStraightPatterns().contains(straightPatternString))			// handFinder is a straight
				{
					if (cardSets.entrySet().stream().noneMatch(new EntryFilter(cardCount, jokerCount)))
					{
						// a single wild card with a pattern starting at 2 and ending in 0: put the low Ace first
						if ((jokerCount == 1) && ((int) handFinder.rankHistory.get(4) == 0) && ((int) handFinder.rankHistory.get(0) == 2))
						{
							// The ranks are rewritten in place: 2,3,4,5,0 becomes 0,2,3,4,5. The
							// change is made on the passed HandFinder itself, so callers see the
							// new order.
							handFinder.rankHistory.set(0, 0);
							handFinder.rankHistory.set(1, 2);
							handFinder.rankHistory.set(2, 3);
							handFinder.rankHistory.set(3, 4);
							handFinder.rankHistory.set(4, 5);
						}
						// Success also attaches the whole hand to the pattern, while a rejected
						// pattern is left untouched.
						handFinder.cards = cards;

						return true;
					}
				}
			}
		}
		return false;
    }

	/**
	 * Rebuilds every pattern map from scratch. Runs of length n start at ranks 1 through 15-n, so
	 * each family ends with a run topping out at 14; for example, the last five-card run is
	 * 10,11,12,13,14.
	 */
	public static void initStraights()
	{
		HandFinder hf;
		CardList cl;
		int j;

		Integer valAce = 14, valKing = 13, valLowAce = 0, val10 = 10, valJack = 11, valQueen = 12;

		allStraights = new HashMap();
		wildStraights = new HashMap();
		threeCardStraights = new HashMap<String, HandFinder>();
		for (j = 1; j <= 12; j++)
		{
			// Keys are numbered from the map's current size plus one, so no two keys within one
			// family are the same.
			String key = Strings.concat((threeCardStraights.size() + 1), "Natural 3 Card Straight #");
			hf = new HandFinder();
			while (hf.rankHistory.size() < 3)
			{
				// Each added rank is its position plus j, so j = 1 gives the run 1,2,3.
				hf.rankHistory.add(hf.rankHistory.size()+j);
			}
			threeCardStraights.put(key, hf);
		}

		fourCardStraights = new HashMap<String, HandFinder>();
		for (j = 1; j <= 11; j++)
		{
			String key = Strings.concat((fourCardStraights.size() + 1), "Natural 4 Card Straight #");
			hf = new HandFinder();
			while (hf.rankHistory.size() < 4)
			{
				hf.rankHistory.add(hf.rankHistory.size()+j);
			}
			fourCardStraights.put(key, hf);
		}

		fiveCardStraights = new HashMap<String, HandFinder>();
		for (j = 1; j <= 10; j++)
		{
			String key = Strings.concat((fiveCardStraights.size() + 1), "Natural 5 Card Straight #");
			hf = new HandFinder();
			while (hf.rankHistory.size() < 5)
			{
				hf.rankHistory.add(hf.rankHistory.size()+j);
			}
			fiveCardStraights.put(key, hf);
		}

		sixCardStraights = new HashMap<String, HandFinder>();
		for (j = 1; j <= 9; j++)
		{
			String key = Strings.concat((sixCardStraights.size() + 1), "Natural 6 Card Straight #");
			hf = new HandFinder();
			while (hf.rankHistory.size() < 6)
			{
				hf.rankHistory.add(hf.rankHistory.size()+j);
			}
			sixCardStraights.put(key, hf);
		}

		sevenCardStraights = new HashMap<String, HandFinder>();
		for (j = 1; j <= 8; j++)
		{
			String key = Strings.concat((sevenCardStraights.size() + 1), "Natural 7 Card Straight #");
			hf = new HandFinder();
			while (hf.rankHistory.size() < 7)
			{
				hf.rankHistory.add(hf.rankHistory.size()+j);
			}
			sevenCardStraights.put(key, hf);
		}

		// build up the composite collections

		allStraights.putAll(threeCardStraights);
		allStraights.putAll(fourCardStraights);
		allStraights.putAll(fiveCardStraights);
		allStraights.putAll(sixCardStraights);
		allStraights.putAll(sevenCardStraights);
		// Pattern strings are created only for the natural runs present at this point, because the
		// wild and low wild entries are added afterwards.
		allStraights.forEach((n, o) -> ((HandFinder) o).createPatternString());
		// each natural run once more with one of its ranks left to a wild card (0)
		for (Object o : allStraights.values())
		{
			// A run of n ranks yields n wild variants, one for each position set to 0; for
			// example, 4,5,6 gives 0,5,6, then 4,0,6, then 4,5,0. With 12, 11, 10, 9 and 8 runs
			// per family, this comes to up to 240 variants.
			for (j = 0; j < ((HandFinder) o).rankHistory.size(); j++)
			{
				hf = new HandFinder();
				hf.rankHistory.addAll(((HandFinder) o).rankHistory);
				hf.rankHistory.set(j, 0);
				wildStraights.put(Strings.concat(wildStraights.size() + 1, "Wild Straight #"), hf);
			}
		}
		allStraights.putAll(wildStraights);

		// now add all low wild straights

		lowWildStraights = new HashMap();

		hf = new HandFinder();
		cl = new CardList();
		// Each low wild run is 0 followed by the top ranks, such as 0,9,10,11,12,13,14 for seven
		// cards. These entries have their rankHistory replaced by a CardList instead of being
		// filled in.
		cl.add(valLowAce);
		cl.add(9);
		cl.add(val10); // def. 10
		cl.add(valJack); // def. jack
		cl.add(valQueen); // def. queen
		cl.add(valKing); // def. king
		cl.add(valAce); // def. ace
		hf.rankHistory = cl;
		lowWildStraights.put("Low Wild 7 Card Straight", hf);

		hf = new HandFinder();
		cl = new CardList();
		cl.add(valLowAce);
		cl.add(val10); // def. 10
		cl.add(valJack); // def. jack
		cl.add(valQueen); // def. queen
		cl.add(valKing); // def. king
		cl.add(valAce); // def. ace
		hf.rankHistory = cl;
		lowWildStraights.put("Low Wild 6 Card Straight", hf);

		hf = new HandFinder();
		cl = new CardList();
		cl.add(valLowAce);
		cl.add(valJack); // def. jack
		cl.add(valQueen); // def. queen
		cl.add(valKing); // def. king
		cl.add(valAce); // def. ace
		hf.rankHistory = cl;
		lowWildStraights.put("Low Wild 5 Card Straight #1", hf);

		// Added last, so allStraights ends up holding the natural, wild and low wild patterns
		// together.
		allStraights.putAll(lowWildStraights);
	}

	/**
	 * Returns the only candidate, or the first one matchStraight accepts in a wild-card game, or
	 * else the candidate with the highest leading rank among those passing the two CardPredicate
	 * filters. It returns null when there are no candidates or none pass those filters.
	 */
	public static HandFinder findBestStraight(int cardCount, GameType gameType, List cards) throws Exception
	{
		// Setup happens only here, so initStraights runs on the first call and its maps are reused
		// afterwards.
		if (!initialized)
		{
			initStraights();
			initialized = true;
		}

		HandFinder handFinder = null;
		long jokerCount = cards.stream().filter(new CardPredicate(21)).count();
		// Two or more such cards end the search with an exception instead of a result.
		if (jokerCount > 1)
		{
			throw new Exception("StraightHelper cannot support more than 1 wild card in the pattern matching");
		}

		ArrayList matchedCandidates = findStraightCandidates(cardCount, gameType, cards);
		if (matchedCandidates.isEmpty())
		{
			return null;
		}
		if (matchedCandidates.size() == 1)
		{
			// With a single candidate, matchStraight is called only for its effect on that
			// candidate (reordered ranks, attached cards). The candidate is returned whether it
			// matched or not.
			if (gameType.hasWildCards())
			{
				matchStraight(cards, (HandFinder) matchedCandidates.get(0), cardCount);
			}
			return (HandFinder) matchedCandidates.get(0);
		}

		// In a wild-card game, the first candidate in list order that matchStraight accepts wins
		// outright. Otherwise the choice falls through to the rank comparison below.
		for (Object o : matchedCandidates)
		{
			HandFinder candidate = (HandFinder) o;
			if (gameType.hasWildCards() && matchStraight(cards, candidate, cardCount))
			{
				return candidate;
			}
		}

		int topCard = 1;
		List cleanStraights = (List) matchedCandidates.stream().filter(new CardPredicate(22)).collect(Collectors.toList());

		for (Iterator it = cleanStraights.iterator(); it.hasNext();) {
			HandFinder candidate = (HandFinder) it.next();

			if (handFinder != null) {
				// a leading low Ace counts as one below the next card
				topCard = (int) handFinder.rankHistory.get(0);
				if (topCard == 0) {
					topCard = (int) handFinder.rankHistory.get(1) - 1;
				}
				int testCard = (int) candidate.rankHistory.get(0);
				if (testCard == 0) {
					testCard = (int) candidate.rankHistory.get(1) - 1;
				}
				// The strict comparison keeps the earlier candidate on a tie.
				if (testCard > topCard) {
					handFinder = candidate;
				}
			} else {
				handFinder = candidate;
			}
		}

		// This second pass compares against the winner of the first, so a candidate here replaces
		// that winner only with a strictly higher leading rank.
		cleanStraights = (List) matchedCandidates.stream().filter(new CardPredicate(23)).collect(Collectors.toList());

		for (Iterator it = cleanStraights.iterator(); it.hasNext();) {
			HandFinder candidate = (HandFinder) it.next();

			if (handFinder != null) {
				topCard = (int) handFinder.rankHistory.get(0);
				if (topCard == 0) {
					topCard = (int) handFinder.rankHistory.get(1) - 1;
				}
				int testCard = (int) candidate.rankHistory.get(0);
				if (testCard == 0) {
					testCard = (int) candidate.rankHistory.get(1) - 1;
				}
				if (testCard > topCard) {
					handFinder = candidate;
				}
			} else {
				handFinder = candidate;
			}
		}

		return handFinder;
    }

	/**
	 * Returns an empty list when the hand has fewer than cardCount cards. Otherwise it collects
	 * the pattern HandFinders from allStraights that fit distinct-valued combinations of the
	 * hand's values.
	 */
	public static ArrayList findStraightCandidates(int cardCount, GameType gameType, List cards)
	{
		ArrayList candidates = new ArrayList();

		if (cards.size() >= cardCount)
		{
			// copy the cards values in the hand to a list
			ArrayList values = new ArrayList();
			if (!gameType.isJokerGame())
			{
				List pairs = (List) cards.stream().filter(new CardPredicate(20)).map(new RouletteFieldExtractor(11)).collect(Collectors.toList());
				values.addAll(pairs);
			}
			else
			{
				List nonJokers = (List) cards.stream().filter(new CardPredicate(25)).map(new RouletteFieldExtractor(12)).collect(Collectors.toList());
				values.addAll(nonJokers);
			}
			// Counted before the Ace value is added, this is the number of cards the filter above
			// dropped. For example, seven cards with six values kept gives 1.
			int jokerCount = cards.size() - values.size();

			// add an Ace if available
			Optional ace = cards.stream().filter(new CardPredicate(26)).findFirst();
			if (ace.isPresent())
			{
				// 14, the rank initStraights gives the high Ace, is appended as an extra value
				// next to the ones already collected.
				values.add(14);
			}

			ArrayList tempCandidates;

			// straight patterns of n card length (n = card count)

			ArrayList handsWVals = new ArrayList();

			List glob = null;
			// Exactly one dropped card adds the value 0, which matches the 0 slots of the wild
			// patterns, and selects patterns with CardFilter(cardCount, 3). Any other count uses
			// CardFilter(cardCount, 4) and adds no 0.
			if (jokerCount == 1) {
				values.add(0);
				glob = (List) allStraights.entrySet().stream().filter(new CardFilter(cardCount, 3)).map(new RouletteFieldExtractor(13)).collect(Collectors.toList());
			} else {
				glob = (List) allStraights.entrySet().stream().filter(new CardFilter(cardCount, 4)).map(new RouletteFieldExtractor(14)).collect(Collectors.toList());
			}

			com.bumptech.glide.e.e(0, new ArrayList(), handsWVals, values);

			List matchedCandidates = (List) handsWVals.stream()
					.filter(new CardMatcher(cardCount, 5)).collect(Collectors.toList());

			HashSet setCheck = null;

			tempCandidates = new ArrayList();
			HandFinder handFinder;

			for (int index = 0; index < matchedCandidates.size(); index++) {
				List set2 = (List) matchedCandidates.get(index);
				setCheck = new HashSet();
				setCheck.addAll(set2);

				// skip combinations with repeated values
				if (setCheck.size() != cardCount) {
					continue;
				}

				// Only the first pattern in glob that FilterPredicate accepts is taken for each
				// combination, and the whole hand is attached to it before it is collected.
				Optional findFirstMatrix = glob.stream().filter(new FilterPredicate(set2, 20)).findFirst();
				if (findFirstMatrix.isPresent()) {
					handFinder = (HandFinder) findFirstMatrix.get();
					handFinder.cards = cards;
					tempCandidates.add(handFinder);
				}
			}

			candidates.addAll(tempCandidates);
		}

		return candidates;
	}
}
