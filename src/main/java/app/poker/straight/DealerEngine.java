/*
 * Ranks poker hands held in Hand objects, compares two ranked hands, and deals cards from a shoe
 * of 54-index decks or from a simulated queue. The ranking entry points cyraLiaWithWilds and
 * cyraLiaWithoutWilds write hand.rank and hand.cards and set the tie-break fields (span,
 * countUnits, lengthA, lengthB, highRank, kicker) that compareHands later reads to set
 * lhsHand.bits. The straight, flush and five-of-a-kind helpers change the same Hand in place, so
 * the order in which the rankers call them decides which rank survives. Dealing runs through
 * shuffleShoe, dealCard and dealHand, which read and advance shoe and shoeIndex and notify the
 * registered EventSink listeners; simulated dealing uses Flags.dealQueue and Flags.queueIndex
 * instead. getCardImageRes maps a card to a drawable for the current deck style.
 */
package app.poker.straight;

import android.app.Activity;

import app.action.MatchPredicate;
import app.action.SlackNotifier;
import app.anim.MessageDialog;
import app.base.TableActivity;
import app.casino.game.BaseGame;
import app.casino.game.IntExtractor;
import app.compare.SameCardPredicate;
import app.core.AppConfig;
import app.core.BaseApplication;
import app.core.CreditTracker;
import app.display.RiverboatDatabaseHelper;
import app.gambling.hand.FenreVexRound;
import app.gambling.hand.Tile;
import app.gambling.hand.Variant;
import valsaria.rank.CardMatchPredicate;
import app.model.GameType;
import app.model.HandRank;
import app.model.PayTableKind;
import app.model.Suit;
import app.fenrevex.CardFilter;
import app.payout.LongMapper;
import app.poker.round.HandFilter;
import app.state.EventSink;
import app.state.GameCallbacks;
import app.state.PayoutEvent;
import app.state.ReshuffleEvent;
import app.state.RoundResult;
import app.texas.CompletionFilter;
import craps.OptionalBetMatcher;
import errors.ErrorHandler;
import dalnotro.EntryPredicate;
import dalnotro.RankPredicate;
import logging.Logger2;
import cyralia.CardMatcher;
import cyralia.SuitRankFilter;

import alnovio.danny.riverboatgambler.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

//
// Deals cards from a shoe, ranks poker hands and compares them.
//
@SuppressWarnings("ConstantConditions")
public final class DealerEngine {

    /**
     * Static, so every DealerEngine shares one value: each constructor overwrites it with the
     * stored preference for its own game type, and the engine built last decides it for all of
     * them.
     */
    public static long payTable = PayTableKind.Normal.getValue();

    // one template card for each of the 54 card indexes.
    public static final ArrayList<Card> fullDeck = new ArrayList<>();

    /**
     * Read by nearly every dealing decision: deck count, joker mode, rank-2 cards turning wild
     * under pelvoVik(), blackjack ten values, ace handling and the reshuffle threshold.
     */
    public GameType gameType;

    // listeners that need to know about game-related events like a card being dealt
    // or a new hand starting
    public final ArrayList<EventSink> listeners = new ArrayList<>();

    // card indexes of all decks in the shoe.
    public ArrayList<Integer> shoe = new ArrayList<>();

    // an index number representing where in the shoe we currently are.
    public int shoeIndex = -1;

    /**
     * Besides storing the game type, the constructor resets the shared static payTable from the
     * preferences stored for this type, so building an engine for one game changes payTable for
     * every other engine.
     */
    public DealerEngine(GameType type) {
        gameType = type;
        payTable = RiverboatDatabaseHelper.getOrCreatePreferences(type).getSpeedProfile().getValue();
    }

    // Ranks a hand for game types whose wild cards are fully wild.
    public static HandRank cyraLiaWithWilds(
            final Hand hand, int handSize, GameType gameType
    ) {
        // Clearing rank and cards first means a Hand reused from an earlier ranking cannot carry
        // an old result into this one, including into the delegated call below.
        HandRank rank = HandRank.NotRanked;
        hand.rank = rank;
        hand.cards.clear();

        // game types are identified by their ordinal here
        switch (gameType.ordinal()) {
            // Only these ordinals take the wild-card search. Because the match is on ordinal,
            // inserting or reordering GameType constants changes which games reach it.
            case 19:
            case 44:
            case 53:
            case 55:
            case 60:
            case 63:
            case 68:
                // perform checks below.
                break;

            default:
                // Every other game type is ranked without wild-card handling, with the caller's
                // handSize passed on unchanged.
                return cyraLiaWithoutWilds(hand, handSize, gameType);
        }

        // Capped at the cards actually held: seven community cards with handSize 5 give 5, three
        // cards with handSize 5 give 3. The royal checks below branch on this value.
        int handLength = Math.min(hand.communityCards.size(), handSize);
        ErrorHandler.traceHand("readHandWithFullyWildCards", hand, handLength, gameType);

        hand.cards.clear();
        hand.rank = rank;

        // Wild count for the whole method; the four-of-a-kind, full house and triple checks add it
        // to real rank counts, so a count of 2 plus 2 wilds reaches 4.
        int wildTotal = (int) hand.communityCards.stream()
                .filter(new CardPredicate(4))
                .count();

        // no point duplicating a method call that will return the same results.
        if (wildTotal == 0) {
            return cyraLiaWithoutWilds(hand, handLength, gameType);
        }

        // Five wild cards end the search at once with FiveWildCards, before any straight or
        // five-of-a-kind test runs.
        if (wildTotal == 5) {
            hand.cards.addAll(hand.communityCards.stream()
                    .filter(new CardSelector(13))
                    .collect(Collectors.toList()));
            return (hand.rank = HandRank.FiveWildCards);
        }

        List<Card> wilds = hand.communityCards.stream()
                .filter(new CardSelector(18))
                .collect(Collectors.toList());

        // Rank counts of the cards kept by CardSelector(18), highest rank first because
        // sortedRankCounts uses reverse order; the four-of-a-kind loop relies on that order to
        // pick the best rank.
        TreeMap<Integer, Long> cardTotalRanks = sortedRankCounts(wilds);

        // tryStraightFlush needs at least three cards; when it finds a run it writes hand.rank and
        // hand.cards, which the checks below read.
        if (hand.communityCards.size() >= 3) {
            tryStraightFlush(hand, handLength, gameType);
        }

        if (hand.rank == HandRank.StraightFlush) {
            final int fullRoyal;

            // Each CardSelector test adds at most 1 however many cards it matches, so fullRoyal
            // counts how many of the listed selectors find some card, never the cards themselves.
            if (handLength == 5) {
                int totalCards = 0;

                if (hand.cards.stream().anyMatch(new CardSelector(23))) {
                    totalCards++;
                }
                if (hand.cards.stream().anyMatch(new CardSelector(24))) {
                    totalCards++;
                }

                if (hand.cards.stream().anyMatch(new CardSelector(25))) {
                    totalCards++;
                }
                if (hand.cards.stream().anyMatch(new CardSelector(26))) {
                    totalCards++;
                }

                if (hand.cards.stream().anyMatch(new CardSelector(27))) {
                    totalCards++;
                }

                fullRoyal = totalCards;
            } else if (handLength == 4) {
                int totalCards = 0;

                if (hand.cards.stream().anyMatch(new CardSelector(28))) {
                    totalCards++;
                }

                if (hand.cards.stream().anyMatch(new CardSelector(29))) {
                    totalCards++;
                }

                if (hand.cards.stream().anyMatch(new CardPredicate(11))) {
                    totalCards++;
                }
                if (hand.cards.stream().anyMatch(new CardFilter(28))) {
                    totalCards++;
                }

                fullRoyal = totalCards;
            } else if (handLength == 3) {
                int totalCards = 0;

                if (hand.cards.stream().anyMatch(new CardSelector(0))) {
                    totalCards++;
                }
                if (hand.cards.stream().anyMatch(new CardSelector(7))) {
                    totalCards++;
                }

                if (hand.cards.stream().anyMatch(new CardSelector(8))) {
                    totalCards++;
                }

                fullRoyal = totalCards;
            } else {
                // Lengths other than 3, 4 and 5 add nothing, so only wildTotal can reach
                // handLength in the check below.
                fullRoyal = 0;
            }

            // Matched selectors plus wild cards must fill the whole hand: with handLength 5, three
            // matches and two wilds give 5 and the hand becomes RoyalFlush; with handLength 3, two
            // matches and one wild give 3 and it becomes MiniRoyal. Falling short leaves
            // StraightFlush.
            int combinedRoyal = fullRoyal + wildTotal;
            if (combinedRoyal == handLength) {
                rank = handLength > 3 ? HandRank.RoyalFlush : HandRank.MiniRoyal;
                hand.rank = rank;
            }
        }

        if (hand.rank == HandRank.RoyalFlush) {
            int ordinal = gameType.ordinal();
            // For these three ordinals a royal flush may still be replaced by QuadDeuces or
            // FiveAces from findFiveOfAKind; a plain FiveOfAKind result is set back to RoyalFlush,
            // so the royal outranks it here.
            if (ordinal == 44 || ordinal == 55 || ordinal == 60) {
                findFiveOfAKind(hand, gameType);

                boolean valid = Arrays.asList(HandRank.QuadDeuces, HandRank.FiveAces)
                        .contains(hand.rank);
                if (valid) {
                    return hand.rank;
                }
                hand.rank = HandRank.RoyalFlush;
            }

            return hand.rank;
        } else {
            // findFiveOfAKind changes hand.rank only when some rank count plus the wild count is
            // exactly 5; otherwise the rank from the straight search stays.
            findFiveOfAKind(hand, gameType);
        }

        rank = hand.rank;

        // These ranks are final: none of the searches below can beat them, and running them would
        // overwrite hand.cards.
        if (rank == HandRank.FiveOfAKind
                || rank == HandRank.QuadDeuces
                || rank == HandRank.FiveAces
                || rank == HandRank.StraightFlush) {
            return rank;
        }

        // finds 4 of a kind including wild cards for applicable game types.
        for (Map.Entry<Integer, Long> cardTotalRank : cardTotalRanks.entrySet()) {
            // The map iterates highest rank first, so the first count that reaches exactly 4 with
            // the wilds is the best quad: two 9s and two wilds give 2 + 2 = 4 and highRank 9. A
            // total of 5 is passed over, since findFiveOfAKind already handled it.
            if (cardTotalRank.getValue() + wildTotal == 4) {
                hand.cards.clear();
                // highRank must be set before the CardMatchPredicate below is built, because that
                // predicate is built from this hand and filters by its state.
                hand.highRank = cardTotalRank.getKey();

                List<Card> withoutWilds = hand.communityCards.stream()
                        .filter(new CardSelector(9))
                        .collect(Collectors.toList());

                List<Card> quadCards = (List<Card>) hand.communityCards.stream()
                        .filter(new CardMatchPredicate(hand, 10))
                        .collect(Collectors.toList());

                hand.cards.addAll(withoutWilds);
                hand.cards.addAll(quadCards);
                // fillKickers tops hand.cards up to handSize with the cards not yet used, so the
                // quad and its kicker form the compared hand.
                fillKickers(hand, handSize);

                return (hand.rank = HandRank.FourOfAKind);
            }
        }

        // finds full house including wild cards for applicable game types.
        if (wildTotal == 1 && cardTotalRanks.entrySet().stream()
                .filter(new CardSelector(10))
                .count() >= 2) {
            // Reached with one wild and at least two rank entries kept by CardSelector(10).
            // hand.cards is built in three parts, in order: the cards kept by CardSelector(11),
            // the cards matching span, then the cards matching countUnits; compareHands decides
            // full houses on span first and countUnits second.
            hand.cards.clear();

            List<Card> withoutWilds = hand.communityCards.stream()
                    .filter(new CardSelector(11))
                    .collect(Collectors.toList());

            hand.cards.addAll(withoutWilds);

            // noinspection OptionalGetWithoutIsPresent
            hand.span = cardTotalRanks.entrySet().stream()
                    .filter(new CardSelector(12))
                    .mapToInt(new IntExtractor(13))
                    .max()
                    .getAsInt();

            // span is assigned before this filter is built because CardMatcher takes it as a
            // constructor argument; getAsInt above throws NoSuchElementException if no entry
            // passed CardSelector(12).
            List<Card> topSpan = (List<Card>) hand.communityCards.stream()
                    .filter(new CardMatcher(hand.span, 9))
                    .collect(Collectors.toList());

            hand.cards.addAll(topSpan);

            // noinspection OptionalGetWithoutIsPresent
            hand.countUnits = cardTotalRanks.entrySet().stream()
                    .filter(new CardMatcher(hand.span,10))
                    .mapToInt(new IntExtractor(13))
                    .max()
                    .getAsInt();

            // countUnits is picked after span and with span as a CardMatcher argument, so the
            // second group is chosen relative to the first.
            List<Card> topCountUnits = (List<Card>) hand.communityCards.stream()
                    .filter(new CardMatcher(hand.countUnits, 11))
                    .collect(Collectors.toList());

            hand.cards.addAll(topCountUnits);

            return (hand.rank = HandRank.FullHouse);
        }

        // Called with handSize rather than handLength; tryFlush caps the length at the cards held
        // itself, so the effective length is the same.
        tryFlush(hand, handSize, gameType);

        if (hand.rank == HandRank.Flush) {
            // When the hand can't win for this game type, the first card kept by CardSelector(14)
            // is removed and appended, moving it to the end of hand.cards without changing the
            // card count.
            if (!hand.canWinWith(gameType)) {
                Optional<Card> nonFlushCard = hand.cards.stream()
                        .filter(new CardSelector(14))
                        .findFirst();

                if (nonFlushCard.isPresent()) {
                    hand.cards.remove(nonFlushCard.get());
                    hand.cards.add(nonFlushCard.get());
                }
            }
            return hand.rank;
        }

        // Ranks that tryStraightFlush or tryFlush may have written; any of them ends the search,
        // since the triple and pair checks below rank lower.
        List<HandRank> validAfterFlush = Arrays.asList(
                HandRank.Straight,
                HandRank.StraightFlush,
                HandRank.RoyalFlush,
                HandRank.MiniRoyal
        );

        if (validAfterFlush.contains(hand.rank)) {
            return hand.rank;
        }

        // finds triple including wild cards for applicable game types.
        if (wildTotal == 1 && cardTotalRanks.entrySet().stream()
                .filter(new CardSelector(15))
                .count() == 1) {
            // Reached with one wild and exactly one rank entry kept by CardSelector(15): the wild
            // cards go in first, then the cards matching span, then kickers.
            List<Card> wildCards = hand.communityCards.stream()
                    .filter(new CardSelector(16))
                    .collect(Collectors.toList());

            hand.cards.addAll(wildCards);

            // noinspection OptionalGetWithoutIsPresent
            hand.span = cardTotalRanks.entrySet().stream()
                    .filter(new CardSelector(17))
                    .findFirst()
                    .get()
                    .getKey();

            List<Card> threeOfAKind = (List<Card>) hand.communityCards.stream()
                    .filter(new CardMatcher(hand.span, 12))
                    .collect(Collectors.toList());

            hand.cards.addAll(threeOfAKind);
            fillKickers(hand, handSize);
            return (hand.rank = HandRank.ThreeOfAKind);
        }

        // finds a triple using two wild cards.
        if (wildTotal == 2) {
            // noinspection OptionalGetWithoutIsPresent
            hand.span = hand.communityCards.stream()
                    .filter(new CardSelector(19))
                    .mapToInt(new IntExtractor(14))
                    .max()
                    .getAsInt();

            // With two wilds the triple is built around span, the highest IntExtractor(14) value
            // among the cards CardSelector(19) keeps; getAsInt throws NoSuchElementException when
            // none pass.
            List<Card> withoutWilds = hand.communityCards.stream()
                    .filter(new CardSelector(20))
                    .collect(Collectors.toList());

            hand.cards.addAll(withoutWilds);

            List<Card> topSpan = (List<Card>) hand.communityCards.stream()
                    .filter(new CardMatcher(hand.span, 13))
                    .collect(Collectors.toList());

            hand.cards.addAll(topSpan);
            fillKickers(hand, handSize);
            return (hand.rank = HandRank.ThreeOfAKind);
        }

        // finds a pair made with the remaining wild card
        hand.countUnits = hand.communityCards.stream()
                .filter(new CardSelector(21))
                .mapToInt(new IntExtractor(14))
                .max()
                .getAsInt();

        // Fallback for every wild count that reaches this point: countUnits, the highest value
        // kept by CardSelector(21), is the pair value compareHands reads for OnePair.
        List<Card> withoutWilds = hand.communityCards.stream()
                .filter(new CardSelector(22))
                .collect(Collectors.toList());

        hand.cards.addAll(withoutWilds);

        List<Card> topPair = (List<Card>) hand.communityCards.stream()
                .filter(new CardMatcher(hand.countUnits, 14))
                .collect(Collectors.toList());

        hand.cards.addAll(topPair);
        fillKickers(hand, handSize);
        return (hand.rank = HandRank.OnePair);
    }

    // ranks a hand for game types without fully wild cards.
    public static HandRank cyraLiaWithoutWilds(
            final Hand hand, int handCapacity, GameType gameType
    ) {
        // Same cap as in cyraLiaWithWilds; zero here means no community cards or a capacity of 0.
        int handLength = Math.min(hand.communityCards.size(), handCapacity);
        ErrorHandler.traceHand("readHandWithoutFullyWildCards", hand, handLength, gameType);

        Activity current = BaseApplication.instance.currentActivity;
        // With no cards to read while a table screen is showing, the method shows a dialog and
        // returns NotRanked without writing hand.rank; outside a TableActivity a zero length goes
        // on to the checks below.
        if (current != null && current instanceof TableActivity) {
            if (handLength == 0) {
                String msg = "There is an issue with a hand that is being read. If you're able, " +
                        "please send some feedback to describe what just happened.\n\nIt will" +
                        " help me to fix the bug.\n\n~ Alex";

                Logger2.log("ReadHand", msg);
                MessageDialog dlgChangeGame = new MessageDialog(
                        BaseApplication.instance.currentActivity,
                        "Houston: We have a problem!",
                        msg
                );
                dlgChangeGame.style = 2;
                dlgChangeGame.show();
                return HandRank.NotRanked;
            }
        }

        // countSuits leaves out the cards ValueSelector(24) rejects, so those cards never count
        // toward any suit.
        Map<Suit, Long> suitCounts = countSuits(hand.communityCards);

        int wildTotal = (int) hand.communityCards.stream()
                .filter(new ValueSelector(5))
                .count();

        if (hand.communityCards.size() >= 3) {
            // TexasShootout checks five of a kind first when five or more cards are held, so that
            // rank is returned before the straight flush search runs.
            if (gameType == GameType.TexasShootout && hand.communityCards.size() >= 5) {
                findFiveOfAKind(hand, gameType);

                if (hand.rank == HandRank.FiveOfAKind) {
                    return hand.rank;
                }
            }

            // The map from countSuits has no defined iteration order, so when two suits pass
            // RankPredicate, findFirst may return either of them.
            Optional<Map.Entry<Suit, Long>> flushSuit = suitCounts.entrySet().stream()
                    .filter(new RankPredicate(handLength, wildTotal, 4))
                    .findFirst();

            // look for a straight flush among the cards of the suit that has enough cards.
            if (flushSuit.isPresent()) {
                // A scratch hand holds only the cards OptionalBetMatcher keeps for that suit, so
                // the straight search cannot mix in other suits. Its result is copied only when
                // its rank value is at least 9; anything weaker is dropped and the full hand is
                // searched next.
                Hand straightFlush = new Hand(2);
                straightFlush.communityCards.addAll((List<Card>) hand.communityCards.stream()
                        .filter(new OptionalBetMatcher(flushSuit, 1))
                        .collect(Collectors.toList()));
                tryStraightFlush(straightFlush, handLength, gameType);

                if (straightFlush.rank.value >= 9) {
                    hand.cards.addAll(straightFlush.cards);
                    return (hand.rank = straightFlush.rank);
                }
            }

            // Searches all cards; on success hand.rank becomes Straight or StraightFlush and
            // hand.cards holds the run.
            tryStraightFlush(hand, handLength, gameType);

            // Blackjack games with exactly three cards and no rank yet get a symbol check:
            // allCardsIn needs three distinct symbols from one list, so K, Q, J matches kingHigh
            // while K, K, Q matches none.
            if (gameType.isBlackjack()
                    && hand.rank == HandRank.NotRanked
                    && hand.communityCards.size() == 3) {
                List<String> aceHigh = Arrays.asList("A", "K", "Q");
                List<String> kingHigh = Arrays.asList("K", "Q", "J");
                List<String> queenHigh = Arrays.asList("Q", "J", "10");
                List<String> jackHigh = Arrays.asList("J", "10", "9");

                boolean isStraight = allCardsIn(aceHigh, hand.communityCards)
                        || allCardsIn(kingHigh, hand.communityCards)
                        || allCardsIn(queenHigh, hand.communityCards)
                        || allCardsIn(jackHigh, hand.communityCards);

                if (isStraight) {
                    hand.rank = HandRank.Straight;

                    // all three cards share one suit
                    if (countSuits(hand.communityCards).size() == 1) {
                        hand.rank = HandRank.StraightFlush;
                    }
                }
            }
        }

        if (hand.rank == HandRank.StraightFlush
                || hand.rank == HandRank.RoyalFlush) {
            // A royal flush of fewer than five cards, such as a three-card hand, is reported as
            // MiniRoyal.
            if (handLength < 5 && hand.rank == HandRank.RoyalFlush) {
                hand.rank = HandRank.MiniRoyal;
            }

            return hand.rank;
        }

        // Rank counts for the quad, full house, triple and pair checks below, iterated highest key
        // first.
        Map<Integer, Long> map51 = sortedRankCounts(hand.communityCards);

        long fiveAces = hand.communityCards.stream()
                .filter(new ValueSelector(25))
                .count();

        // Quads and five of a kind need at least four cards; shorter hands go straight to the
        // flush and pair checks.
        if (handLength >= 4) {
            // Five or more cards kept by ValueSelector(25) rank FiveAces: the CardPredicate(3)
            // cards come first, then CardPredicate(9) cards while hand.cards is still shorter than
            // handLength.
            if (fiveAces >= 5) {
                hand.cards.clear();

                List<Card> aces = hand.communityCards.stream()
                        .filter(new CardPredicate(3))
                        .collect(Collectors.toList());

                hand.cards.addAll(aces);

                List<Card> jokers = hand.communityCards.stream()
                        .filter(new CardPredicate(9))
                        .collect(Collectors.toList());

                for (Card joker : jokers) {
                    if (hand.cards.size() < handLength) {
                        hand.cards.add(joker);
                    }
                }
                hand.rank = HandRank.FiveAces;
            }

            // Skipped when an earlier step already set a rank value of 13 or more.
            if (hand.rank.value < 13) {
                if (map51.entrySet().stream().anyMatch(new CardPredicate(10))) {
                    Map.Entry<Integer, Long> quintCount = (Map.Entry<Integer, Long>) map51.entrySet().stream()
                            .filter(new CardFilter(20))
                            .findFirst()
                            .get();

                    // noinspection OptionalGetWithoutIsPresent
                    int quintValue = quintCount.getKey();

                    // Only the rank and kicker are set here; hand.cards is filled by fillKickers
                    // at the end of the method. get() above throws NoSuchElementException if no
                    // entry passes CardFilter(20).
                    hand.rank = HandRank.FiveOfAKind;
                    hand.kicker = quintValue;
                } else {
                    // Exactly four cards kept by ValueSelector(25) rank FourOfAKind with highRank
                    // 14; the cards kept by CardFilter(21) are added before those kept by
                    // CardFilter(22).
                    if (fiveAces == 4) {
                        hand.highRank = 14;

                        List<Card> nonAces = (List<Card>) hand.communityCards.stream()
                                .filter(new CardFilter(21))
                                .collect(Collectors.toList());

                        hand.cards.clear();
                        hand.cards.addAll(nonAces);

                        List<Card> aces = (List<Card>) hand.communityCards.stream()
                                .filter(new CardFilter(22))
                                .collect(Collectors.toList());

                        hand.cards.addAll(aces);
                        hand.rank = HandRank.FourOfAKind;
                    } else {
                        long quadCount = map51.entrySet().stream()
                                .filter(new ValueSelector(6))
                                .count();

                        // Exactly one entry kept by ValueSelector(6) makes the quad; a count of 0
                        // or 2 leaves the rank unchanged.
                        if (quadCount == 1) {
                            hand.cards.clear();

                            // noinspection OptionalGetWithoutIsPresent
                            int quadValue = map51.entrySet().stream()
                                    .filter(new ValueSelector(7))
                                    .findFirst()
                                    .get()
                                    .getKey();

                            hand.highRank = quadValue;

                            List<Card> quadCards = (List<Card>) hand.communityCards.stream()
                                    .filter(new CardMatcher(quadValue, 16))
                                    .collect(Collectors.toList());

                            hand.cards.addAll(quadCards);

                            // Only a 5-card hand holding at least five cards gets a kicker here:
                            // the largest IntExtractor(14) value among the cards
                            // CardMatcher(quadValue, 17) keeps, then the first card
                            // CardMatcher(other, 18) keeps.
                            if (handCapacity == 5 && hand.communityCards.size() >= 5) {
                                int other = hand.communityCards.stream()
                                        .filter(new CardMatcher(quadValue, 17))
                                        .mapToInt(new IntExtractor(14))
                                        .max()
                                        .getAsInt();

                                Card kicker = (Card) hand.communityCards.stream()
                                        .filter(new CardMatcher(other, 18))
                                        .findFirst()
                                        .get();

                                hand.cards.add(kicker);
                            }

                            hand.rank = HandRank.FourOfAKind;
                        }
                    }
                }
            }

            // a full house needs at least 5 cards.
            if (handLength >= 5
                    && hand.rank.value < 7) {
                // Runs only for hands of five or more with a rank value below 7. fullHouse holds
                // when two entries pass ValueSelector(8), or when exactly one passes
                // ValueSelector(9) and some entry passes ValueSelector(11).
                long aceHighCount = map51.entrySet().stream()
                        .filter(new ValueSelector(8))
                        .count();

                long kingHighCount = map51.entrySet()
                        .stream()
                        .filter(new ValueSelector(9))
                        .count();

                boolean fullHouse = aceHighCount == 2
                        || kingHighCount == 1 && (map51.entrySet()
                        .stream()
                        .anyMatch(new ValueSelector(11)));

                if (fullHouse) {
                    hand.cards.clear();

                    long tripleCount = map51.entrySet().stream()
                            .filter(new ValueSelector(12))
                            .count();

                    // Two entries kept by ValueSelector(12): the higher key becomes span and the
                    // lower countUnits. With keys 8 and 5 the hand becomes the cards matching 8
                    // followed by two of the cards matching 5.
                    if (tripleCount == 2) {
                        // noinspection OptionalGetWithoutIsPresent
                        int highTriple = map51.entrySet().stream()
                                .filter(new ValueSelector(13))
                                .mapToInt(new IntExtractor(13))
                                .max()
                                .getAsInt();

                        // noinspection OptionalGetWithoutIsPresent
                        int lowTriple = map51.entrySet().stream()
                                .filter(new ValueSelector(14))
                                .mapToInt(new IntExtractor(13))
                                .min()
                                .getAsInt();

                        hand.span = highTriple;
                        hand.countUnits = lowTriple;

                        // A span of 14 first adds the cards ValueSelector(15) keeps, before the
                        // CardMatcher(span, 19) cards.
                        if (hand.span == 14) {
                            List<Card> topSpan = hand.communityCards.stream()
                                    .filter(new ValueSelector(15))
                                    .collect(Collectors.toList());

                            hand.cards.addAll(topSpan);
                        }

                        List<Card> topSpan = (List<Card>) hand.communityCards.stream()
                                .filter(new CardMatcher(hand.span, 19))
                                .collect(Collectors.toList());

                        hand.cards.addAll(topSpan);

                        // two cards of the lower triple make the pair.
                        List<Card> lowSpan = (List<Card>) hand.communityCards.stream()
                                .filter(new CardMatcher(hand.countUnits, 20))
                                .collect(Collectors.toList());

                        // lowSpan must hold at least two cards or get(1) throws
                        // IndexOutOfBoundsException; only two are taken, so the pair part stays at
                        // two cards.
                        hand.cards.add(lowSpan.get(0));
                        hand.cards.add(lowSpan.get(1));
                    } else {
                        long pairCount = map51.entrySet().stream()
                                .filter(new ValueSelector(16))
                                .count();

                        // Otherwise span comes from the entries ValueSelector(18) keeps and
                        // countUnits from those ValueSelector(20) keeps; each adds its extra cards
                        // first when its value is 14, as in the branch above.
                        if (pairCount == 1
                                && map51.entrySet()
                                .stream()
                                .anyMatch(new ValueSelector(17))) {
                            // noinspection OptionalGetWithoutIsPresent
                            hand.span = map51.entrySet().stream()
                                    .filter(new ValueSelector(18))
                                    .mapToInt(new IntExtractor(13))
                                    .max()
                                    .getAsInt();

                            if (hand.span == 14) {
                                List<Card> topSpan = hand.communityCards.stream()
                                        .filter(new ValueSelector(19))
                                        .collect(Collectors.toList());

                                hand.cards.addAll(topSpan);
                            }

                            List<Card> topSpan = (List<Card>) hand.communityCards.stream()
                                    .filter(new CardMatcher(hand.span, 22))
                                    .collect(Collectors.toList());

                            hand.cards.addAll(topSpan);

                            // noinspection OptionalGetWithoutIsPresent
                            hand.countUnits = map51.entrySet().stream()
                                    .filter(new ValueSelector(20))
                                    .mapToInt(new IntExtractor(13))
                                    .max()
                                    .getAsInt();

                            if (hand.countUnits == 14) {
                                List<Card> topCount = hand.communityCards.stream()
                                        .filter(new ValueSelector(21))
                                        .collect(Collectors.toList());

                                hand.cards.addAll(topCount);
                            }

                            List<Card> topCount = (List<Card>) hand.communityCards.stream()
                                    .filter(new CardMatcher(hand.countUnits, 23))
                                    .collect(Collectors.toList());

                            hand.cards.addAll(topCount);
                        }
                    }

                    hand.rank = HandRank.FullHouse;
                }
            }
        }

        // Flush search only below rank value 6 and for three or more cards; a three-card Straight
        // skips it, so the straight already found keeps its cards.
        if (hand.rank.value < 6) {
            if (handLength >= 3) {
                if (handLength != 3
                        || hand.rank != HandRank.Straight) {
                    tryFlush(hand, handLength, gameType);
                }
            }
        }

        // ThreeCardFury with four cards ranked as a three-card hand: the flush is searched again
        // for a three-card straight flush, which tryStraightFlush writes into hand when found.
        if (gameType == GameType.ThreeCardFury
                && hand.rank == HandRank.Flush
                && hand.communityCards.size() == 4 && handCapacity == 3) {
            tryStraightFlush(hand, 3, gameType);
        }

        if (hand.rank == HandRank.NotRanked) {
            boolean faceCardsMatch = false;

            // For blackjack games a triple also needs some group from CardKey<String>(7), counted
            // with Collectors.counting(), to pass ValueSelector(22); other games skip this test.
            if (gameType.isBlackjack()) {
                Map<String, Long> faceCardSuits = hand.communityCards.stream()
                        .collect(Collectors.groupingBy(new CardKey<String>(7), Collectors.counting()));

                faceCardsMatch = faceCardSuits.entrySet().stream().anyMatch(new ValueSelector(22));
            }

            if (map51.entrySet().stream().anyMatch(new ValueSelector(23))
                    && (!gameType.isBlackjack() || faceCardsMatch)) {
                // Three cards kept by ValueSelector(25) make a triple of span 14 from the
                // ValueSelector(26) and ValueSelector(27) cards.
                if (fiveAces == 3) {
                    hand.span = 14;

                    List<Card> topSpan = hand.communityCards.stream()
                            .filter(new ValueSelector(26))
                            .collect(Collectors.toList());

                    List<Card> jokers = hand.communityCards.stream()
                            .filter(new ValueSelector(27))
                            .collect(Collectors.toList());

                    hand.cards.addAll(topSpan);
                    hand.cards.addAll(jokers);
                } else {
                    // noinspection OptionalGetWithoutIsPresent
                    int highSpan = map51.entrySet().stream()
                            .filter(new ValueSelector(28))
                            .mapToInt(new IntExtractor(13))
                            .max()
                            .getAsInt();

                    // noinspection OptionalGetWithoutIsPresent
                    int lowSpan = map51.entrySet().stream()
                            .filter(new ValueSelector(29))
                            .mapToInt(new IntExtractor(13))
                            .min()
                            .getAsInt();

                    // A lowest key of 0 takes precedence over the highest key: span becomes 0 and
                    // the cards CardPredicate(0) keeps form the triple; otherwise span is the
                    // highest key.
                    if (lowSpan == 0) {
                        hand.span = lowSpan;
                        List<Card> fiveValue = hand.communityCards.stream()
                                .filter(new CardPredicate(0))
                                .collect(Collectors.toList());

                        hand.cards.addAll(fiveValue);
                    } else {
                        hand.span = highSpan;
                        List<Card> jumpedTriple = (List<Card>) hand.communityCards.stream()
                                .filter(new CardMatcher(hand.span, 24))
                                .collect(Collectors.toList());

                        hand.cards.addAll(jumpedTriple);
                    }
                }

                hand.rank = HandRank.ThreeOfAKind;
            } else {
                long aceHigh = map51.entrySet().stream()
                        .filter(new CardPredicate(1))
                        .count();

                // More than one entry kept by CardPredicate(1) makes two pairs: lengthA is the
                // highest key kept by CardPredicate(2), and lengthB the highest key
                // CardMatcher(lengthA, 25) keeps.
                if (aceHigh > 1) {
                    // noinspection OptionalGetWithoutIsPresent
                    int highMax = map51.entrySet().stream()
                            .filter(new CardPredicate(2))
                            .mapToInt(new IntExtractor(13))
                            .max()
                            .getAsInt();

                    // noinspection OptionalGetWithoutIsPresent
                    int lowMax = map51.entrySet().stream()
                            .filter(new CardMatcher(highMax, 25))
                            .mapToInt(new IntExtractor(13))
                            .max()
                            .getAsInt();

                    hand.lengthA = highMax;
                    hand.lengthB = lowMax;

                    if (hand.lengthA == 14) {
                        List<Card> topPair = hand.communityCards.stream()
                                .filter(new CardPredicate(5))
                                .collect(Collectors.toList());

                        hand.cards.addAll(topPair);
                    }

                    List<Card> topPair = (List<Card>) hand.communityCards.stream()
                            .filter(new CardMatcher(hand.lengthA, 26))
                            .collect(Collectors.toList());

                    hand.cards.addAll(topPair);

                    // Three-card hands can't hold two pairs, so they rank OnePair: the pair value
                    // moves to countUnits, which compareHands reads for OnePair, and lengthA and
                    // lengthB go back to 0.
                    if (handLength > 3) {
                        List<Card> secondPair = (List<Card>) hand.communityCards.stream()
                                .filter(new CardMatcher(hand.lengthB, 27))
                                .collect(Collectors.toList());

                        hand.cards.addAll(secondPair);

                        hand.rank = HandRank.TwoPairs;
                    } else {
                        hand.countUnits = hand.lengthA;
                        hand.lengthA = 0;
                        hand.lengthB = 0;
                        hand.rank = HandRank.OnePair;
                    }
                } else {
                    long jokerPairCount = map51.entrySet().stream()
                            .filter(new CardPredicate(6))
                            .count();

                    // Exactly one entry kept by CardPredicate(6) makes OnePair with that key in
                    // countUnits; get() throws NoSuchElementException if CardPredicate(7) keeps
                    // none. Any other count is HighCard.
                    if (jokerPairCount == 1) {
                        Optional<Map.Entry<Integer, Long>> filtered = map51.entrySet().stream()
                                .filter(new CardPredicate(7))
                                .findFirst();

                        hand.countUnits = filtered.get().getKey();

                        if (hand.countUnits == 14) {
                            List<Card> topPair = hand.communityCards.stream()
                                    .filter(new CardPredicate(8))
                                    .collect(Collectors.toList());

                            hand.cards.addAll(topPair);
                        }

                        List<Card> topPair = (List<Card>) hand.communityCards.stream()
                                .filter(new CardMatcher(hand.countUnits, 28))
                                .collect(Collectors.toList());

                        hand.cards.addAll(topPair);
                        hand.rank = HandRank.OnePair;
                    } else {
                        hand.rank = HandRank.HighCard;
                    }
                }
            }
        }

        // Every rank reaching this line has hand.cards topped up to handLength with unused cards,
        // including ranks whose branches added no cards.
        fillKickers(hand, handLength);

        if (hand.rank == HandRank.HighCard) {
            // topValue is the sortValue of whichever card fillKickers placed first in hand.cards.
            hand.topValue = hand.cards.get(0).sortValue();
        }

        return hand.rank;
    }

    /**
     * Rebuilds communityCards from four ValueSelector passes, 0 to 3, each sorted by LongMapper(3)
     * from high to low and appended in that order. A card kept by none of the four passes is left
     * out, and one kept by several appears more than once.
     */
    public static void sortHandByRank(Hand hand) {
        Hand temp = new Hand(2);

        temp.communityCards.addAll((List<Card>) hand.communityCards.stream()
                .filter(new ValueSelector(0))
                .sorted(Comparator.comparingLong(new LongMapper(3)).reversed())
                .collect(Collectors.toList()));

        temp.communityCards.addAll((List<Card>) hand.communityCards.stream()
                .filter(new ValueSelector(1))
                .sorted(Comparator.comparingLong(new LongMapper(3)).reversed())
                .collect(Collectors.toList()));

        temp.communityCards.addAll((List<Card>) hand.communityCards.stream()
                .filter(new ValueSelector(2))
                .sorted(Comparator.comparingLong(new LongMapper(3)).reversed())
                .collect(Collectors.toList()));

        temp.communityCards.addAll((List<Card>) hand.communityCards.stream()
                .filter(new ValueSelector(3))
                .sorted(Comparator.comparingLong(new LongMapper(3)).reversed())
                .collect(Collectors.toList()));

        // The temporary hand only collects; clearing and refilling keeps the caller's list object
        // in place.
        hand.communityCards.clear();
        hand.communityCards.addAll(temp.communityCards);
    }

    /**
     * Keeps each card of allCards that no card of matchingCards matches under SameCardPredicate,
     * then sorts with mode 1. An empty matchingCards returns every card, sorted; the cost grows
     * with the product of both list sizes.
     */
    public static ArrayList<Card> getUnmatchedCards(
        List<Card> allCards, List<Card> matchingCards
    ) {
        ArrayList<Card> results = new ArrayList<>();

        for (Card item : allCards) {
            if (matchingCards.stream().noneMatch(new SameCardPredicate(item, 11))) {
                results.add(item);
            }
        }

        Card.sortForHand(results, 1);
        return results;
    }

    /**
     * Fewer cards than the run length can't hold a straight. The copy keeps the caller's order;
     * three tries use sortForHand modes 2, 1 and 3 with CardKey 1, 5 and 6, and the first that
     * yields a run returns true.
     */
    public static boolean hasStraight(ArrayList<Card> playerCards, int straightLength) {
       if (playerCards.size() < straightLength) {
           return false;
       }

       ArrayList<Card> players = new ArrayList<>(playerCards);
       Card.sortForHand(players, 2);
       List<Integer> rankValues = players.stream().map(new CardKey<Integer>(1)).collect(Collectors.toList());

       if (containsRun(rankValues, straightLength)) {
           return true;
       }

       Card.sortForHand(players, 1);
       rankValues = players.stream().map(new CardKey<Integer>(5)).collect(Collectors.toList());

       if (containsRun(rankValues, straightLength)) {
           return true;
       }

       Card.sortForHand(players, 3);
       rankValues = players.stream().map(new CardKey<Integer>(6)).collect(Collectors.toList());

       return containsRun(rankValues, straightLength);
    }

    /**
     * Renders the values through CardKey<String>(4) and joins them with commas, then for each
     * value v builds the run v, v-1, down to v-length+1 the same way and tests it as a substring.
     * With v = 11 and length 3, rangeClosed(9, 11) gives 9, 10, 11, reversed to 11, 10, 9. Because
     * the run is built high to low, the values must already be in descending order, as hasStraight
     * sorts them.
     */
    public static boolean containsRun(List<Integer> values, int length) {
        String template = values.stream()
                .map(new CardKey<String>(4))
                .collect(Collectors.joining(","));

        for (int i = 0; i < values.size(); i++) {
            List<Integer> template2 = IntStream.rangeClosed(
                    values.get(i) - (length - 1),
                    values.get(i)
            ).boxed().collect(Collectors.toList());

            Collections.reverse(template2);

            if (template2.size() < length) {
                continue;
            }

            String test = template2.stream()
                    .map(new CardKey<String>(4))
                    .collect(Collectors.joining(","));

            if (template.contains(test)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Appends to the queue that dealCard reads in simulated mode; cards are dealt back in the
     * order they were recorded.
     */
    public static void recordCard(Card card) {
        Flags.dealQueue.add(card);
    }

    /**
     * Rank counts of the cards CardFilter(23) keeps, highest first, plus the CardFilter(24) count
     * as wilds; the first rank whose count plus wilds is exactly 5 becomes FiveOfAKind, so three
     * 7s and two wilds give kicker 7. hand.rank keeps its old value when no rank reaches 5.
     */
    public static void findFiveOfAKind(Hand hand, GameType gameType) {
        TreeMap<Integer, Long> fiveOfAKind = sortedRankCounts((List<Card>) hand.communityCards
                .stream()
                .filter(new CardFilter(23))
                .collect(Collectors.toList()));

        long wildTotal = hand.communityCards.stream()
                .filter(new CardFilter(24))
                .count();

        for (Map.Entry<Integer, Long> cardTotalRank : fiveOfAKind.entrySet()) {
            if (cardTotalRank.getValue() + wildTotal == 5) {
                hand.kicker = cardTotalRank.getKey();
                hand.cards.clear();

                // Cards kept by CardFilter(25) go in first, then the cards EntryPredicate matches
                // for the chosen entry, and the whole set is sorted with mode 1.
                hand.cards.addAll((List<Card>) hand.communityCards.stream()
                        .filter(new CardFilter(25))
                        .collect(Collectors.toList()));

                hand.cards.addAll((List<Card>) hand.communityCards.stream()
                        .filter(new EntryPredicate(cardTotalRank, 1))
                        .collect(Collectors.toList()));

                Card.sortForHand(hand.cards, 1);
                hand.rank = HandRank.FiveOfAKind;
                break;
            }
        }

        if (hand.rank == HandRank.FiveOfAKind) {
            int ordinal = gameType.ordinal();
            // For ordinals 44, 55 and 60, four cards kept by CardFilter(26) turn the result into
            // QuadDeuces and end the method.
            if (ordinal == 44 || ordinal == 55 || ordinal == 60) {
                long fourAces = hand.cards.stream()
                        .filter(new CardFilter(26))
                        .count();

                if (fourAces == 4) {
                    hand.rank = HandRank.QuadDeuces;
                    return;
                }
            }

            // For these four game types, five cards kept by CardFilter(27) make FiveAces instead.
            if (gameType == GameType.NorriBex
                    || gameType == GameType.FenreVexPoker
                    || gameType == GameType.FaceUpFenreVexPoker
                    || gameType == GameType.QuasaNex) {
                long fiveAces = hand.cards.stream()
                        .filter(new CardFilter(27))
                        .count();

                if (fiveAces == 5) {
                    hand.rank = HandRank.FiveAces;
                    return;
                }
            }

            if (gameType == GameType.TexasShootout) {
                // TexasShootout only: when the chosen five cards span more than one suit, the
                // method looks among the unused cards that CardMatchPredicate(hand, 9) keeps for a
                // way to bring one suit group up to five.
                Map<Suit, Long> subSets = countSuits(hand.cards);
                if (subSets.size() > 1) {
                    List<Card> available = getUnmatchedCards(hand.communityCards, hand.cards);

                    List<Card> availableFullSets = (List<Card>) available.stream()
                            .filter(new CardMatchPredicate(hand, 9))
                            .collect(Collectors.toList());

                    Map<Suit, Long> validSets = countSuits(availableFullSets);
                    // For each suit in subSets that validSets also holds, the matching validSets
                    // entry is found with EntryPredicate(cardTotalRank, 2); only when the two
                    // counts add to exactly 5 are the cards EntryPredicate(cardTotalRank, 3)
                    // matches removed and the CompletionFilter cards added. The first suit that
                    // fits ends the loop.
                    for (Map.Entry<Suit, Long> cardTotalRank : subSets.entrySet()) {
                        if (!validSets.containsKey(cardTotalRank.getKey())) {
                            continue;
                        }

                        Optional<Map.Entry<Suit, Long>> suit = validSets.entrySet().stream()
                                .filter(new EntryPredicate(cardTotalRank, 2))
                                .findFirst();

                        if (!suit.isPresent()) {
                            continue;
                        }

                        long lhs = cardTotalRank.getValue();
                        long rhs = suit.get().getValue();

                        if (lhs + rhs != 5) {
                            continue;
                        }

                        hand.cards.removeIf(new EntryPredicate(cardTotalRank, 3));

                        List<Card> completionCards = (List<Card>) available.stream()
                                .filter(new CompletionFilter(2, hand, cardTotalRank))
                                .collect(Collectors.toList());

                        hand.cards.addAll(completionCards);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Writes Flush, or a straight flush found inside the flush cards, into hand; returns at once
     * when the game type doesn't rank flushes.
     */
    public static void tryFlush(Hand hand, int handLength, GameType gameType) {
        if (!gameType.ranksFlushes()) {
            return;
        }

        // game types are identified by their ordinal here
        switch (gameType.ordinal()) {
            // Matched by ordinal, so reordering GameType constants changes which games skip the
            // search below.
            case 25:
            case 26:
            case 27:
            case 47:
            case 49:
            case 52:
            case 58:
                // no flush search for these game types.
                return;

            default:
                break;
        }

        // The caller's length is capped at the cards held, so a larger hand size from the caller
        // gives the same length as the number of cards.
        handLength = Math.min(hand.communityCards.size(), handLength);
        Map<Suit, Long> suitCounts = countSuits(hand.communityCards);

        int wildTotal = (int) hand.communityCards.stream().filter(new CardSelector(5)).count();

        // Only hands still below rank value 6 with three or more cards are searched, so a stronger
        // rank already set stays.
        if (hand.rank.value < 6) {
            if (handLength >= 3) {
                // Suits passing RankPredicate(handLength, wildTotal, 3), mapped to Suit by
                // CardKey<Suit>(3); with more than one, the first in the unordered countSuits map
                // is used.
                List<Suit> flushSuits = (List<Suit>) suitCounts.entrySet().stream()
                        .filter(new RankPredicate(handLength, wildTotal, 3))
                        .map(new CardKey<Suit>(3))
                        .collect(Collectors.toList());

                if (!flushSuits.isEmpty()) {
                    Suit flushSuit = flushSuits.get(0);
                    hand.cards.clear();

                    // validFlush is sorted with mode 1 and its first card sets the starting level;
                    // an empty list would make get(0) throw IndexOutOfBoundsException.
                    List<Card> validFlush = hand.communityCards.stream()
                            .filter(new HandFilter(flushSuit, 9))
                            .collect(Collectors.toList());

                    Card.sortForHand(validFlush, 1);

                    List<Card> pairedWilds = hand.communityCards.stream()
                            .filter(new CardSelector(6))
                            .collect(Collectors.toList());

                    // the wild cards may raise the top value of the flush.
                    int flushLevel = validFlush.get(0).sortValue();

                    // One wild raises the level by 1 and two or more by 2, never past 14: a top
                    // card of 12 with two wilds starts at 14, while a top card of 13 with two
                    // wilds stops at 14 after the first step.
                    if (flushLevel < 14 && !pairedWilds.isEmpty()) {
                        flushLevel++;
                    }

                    if (flushLevel < 14 && pairedWilds.size() > 1) {
                        flushLevel++;
                    }

                    // fill the flush from the top value down, using wild cards for missing values.
                    while (hand.cards.size() < handLength) {
                        // At each level the cards SuitRankFilter(flushLevel, flushSuit, 2) keeps
                        // are added until the hand is full; when none are kept, one wild fills
                        // that level if any remain. The level drops by 1 per step and the loop
                        // stops at level 0 even with fewer than handLength cards, and the rank
                        // still becomes Flush.
                        List<Card> possibleKicker = (List<Card>) validFlush.stream()
                                .filter(new SuitRankFilter(flushLevel, flushSuit, 2))
                                .collect(Collectors.toList());

                        if (!possibleKicker.isEmpty()) {
                            for (Card flushCard : possibleKicker) {
                                if (hand.cards.size() == handLength)
                                    break;
                                hand.cards.add(flushCard);
                            }
                        } else if (!pairedWilds.isEmpty()) {
                            hand.cards.add(pairedWilds.get(0));
                            pairedWilds.remove(0);
                        }
                        if (--flushLevel <= 0)
                            break;
                    }

                    hand.rank = HandRank.Flush;

                    // The chosen flush cards are copied into a scratch hand of the same capacity,
                    // so only cards already in the flush can form the straight flush; off-suit
                    // cards in communityCards can't join it.
                    Hand straightFlush = new Hand(hand.capacity);
                    straightFlush.communityCards.addAll(hand.cards);

                    tryStraightFlush(straightFlush, handLength, gameType);

                    switch (straightFlush.rank) {
                        case MiniRoyal:
                        case RoyalFlush:
                        case StraightFlush:
                            // the flush should be replaced by this straight flush
                            break;
                        default:
                            return;
                    }

                    // Only MiniRoyal, RoyalFlush and StraightFlush reach here; the scratch hand's
                    // rank and cards replace the flush.
                    hand.rank = straightFlush.rank;
                    hand.cards.clear();
                    hand.cards.addAll(straightFlush.cards);
                }
            }
        }
    }

    /**
     * Compares the cards left after the made cards, highest first, and sets lhsHand.bits: 2 when
     * the first list's card is higher at the first difference, 1 when lower, 4 when all compared
     * cards tie. compareHands passes rhsHand.cards first, so 2 there means rhsHand's kickers are
     * higher. With nothing left to compare, bits keeps its previous value.
     */
    public static void compareKickers(
            ArrayList<Card> lhsKickers, ArrayList<Card> rhsKickers, Hand lhsHand
    ) {
        // Copies, so removing made cards and sorting never change the hands' own lists.
        ArrayList<Card> lhsTemp = new ArrayList<>(lhsKickers);
        ArrayList<Card> rhsTemp = new ArrayList<>(rhsKickers);

        // OnePair, ThreeOfAKind and FourOfAKind drop their first 2, 3 or 4 cards, since the
        // rankers add the made cards before fillKickers adds kickers. The rank is read only from
        // lhsHand, and each list needs at least that many cards or remove(0) throws
        // IndexOutOfBoundsException.
        if (lhsHand.rank == HandRank.OnePair) {
            rhsTemp.remove(0);
            rhsTemp.remove(0);

            lhsTemp.remove(0);
            lhsTemp.remove(0);
        } else if (lhsHand.rank == HandRank.ThreeOfAKind) {
            rhsTemp.remove(0);
            rhsTemp.remove(0);
            rhsTemp.remove(0);

            lhsTemp.remove(0);
            lhsTemp.remove(0);
            lhsTemp.remove(0);
        } else if (lhsHand.rank == HandRank.FourOfAKind) {
            rhsTemp.remove(0);
            rhsTemp.remove(0);
            rhsTemp.remove(0);
            rhsTemp.remove(0);

            lhsTemp.remove(0);
            lhsTemp.remove(0);
            lhsTemp.remove(0);
            lhsTemp.remove(0);
        }

        Card.sortForHand(lhsTemp, 1);
        Card.sortForHand(rhsTemp, 1);

        // Only positions both lists share are compared: kickers 13, 9, 4 against 13, 9 compare two
        // positions, find them equal and leave bits at 4.
        int compareCount = Math.min(lhsTemp.size(), rhsTemp.size());

        for (int i = 0; i < compareCount; i++) {
            Card rhsCard = rhsTemp.get(i);
            Card lhsCard = lhsTemp.get(i);

            if (lhsCard.sortValue() > rhsCard.sortValue()) {
                lhsHand.bits = 2;
            }
            else if (lhsCard.sortValue() < rhsCard.sortValue()) {
                lhsHand.bits = 1;
            } else {
                lhsHand.bits = 4;
            }

            if (lhsHand.bits != 4) {
                break;
            }
        }
    }

    /**
     * Branches on how many cards Card.filterHighCards returns: at most one goes to StraightHelper
     * through tryWildStraightFlush, two or three with a length of at least 5 get special
     * placement, and any other case clears hand.cards and returns NotRanked. Exceptions from the
     * helper give NotRanked.
     */
    public static HandRank tryStraightFlush(Hand hand, int handLength, GameType gameType) {
        if (handLength < 3 || !gameType.ranksStraights()) {
            return HandRank.NotRanked;
        }

        // suitCounts is taken once here over all community cards, before any branch removes a
        // card, and later decides Straight versus StraightFlush.
        List<Card> highCards = Card.filterHighCards(hand.communityCards);
        Map<Suit, Long> suitCounts = countSuits(hand.communityCards);

        if (highCards.size() <= 0 || highCards.size() == 1) {
            HandRank straightFlush;
            try {
                straightFlush = tryWildStraightFlush(hand, handLength, gameType);
            } catch (Exception ex) {
                return HandRank.NotRanked;
            }
            // A non-null result, including NotRanked, is returned as it is.
            if (straightFlush != null) {
                return straightFlush;
            }
        } else if (highCards.size() == 2 && handLength >= 5) {
            // search without the second high card, then put it back in the best spot.
            hand.communityCards.remove(highCards.get(1));
            // Searching without one high card needs one card fewer; the removed card is added back
            // to the found run afterwards.
            int shortLength = handLength - 1;

            try {
                HandRank straightFlush = tryWildStraightFlush(hand, shortLength, gameType);
                if (straightFlush != null && straightFlush != HandRank.NotRanked) {
                    Card firstCard = hand.cards.get(0);

                    // Where the removed card goes: in front when the first card is wild and the
                    // next is below 13, in front when the run's first card is below 14, otherwise
                    // at the back. A run topping at 12 gets the card in front as 13; a run topping
                    // at 14 gets it after its lowest card.
                    if (firstCard.suit == Suit.Wild && hand.cards.get(1).sortValue() < 13) {
                        hand.cards.add(0, highCards.get(1));
                    } else if (firstCard.sortValue() < 14) {
                        hand.cards.add(0, highCards.get(1));
                    } else {
                        hand.cards.add(highCards.get(1));
                    }
                    return straightFlush;
                }
            } catch (Exception ex) {
                return HandRank.NotRanked;
            } finally {
                // finally runs on every exit from the try, including the returns, so
                // communityCards always gets the card back; it goes to the end of the list, so the
                // card order changes.
                hand.communityCards.add(highCards.get(1));
            }

            // build runs from the real cards, filling gaps with high cards.
            List<Card> lowCards = Card.filterFaceCards(hand.communityCards);
            Card.sortForHand(lowCards, 1);

            // Each pass starts a run at the highest remaining low card and walks down one value at
            // a time: a matching low card is taken when present, otherwise a high card fills the
            // gap. With low cards 9, 8, 6, 5 and two high cards for length 5, the run is 9, 8,
            // high, 6, 5. A failed pass discards its starting card and any low cards it took.
            while (lowCards.size() > 0) {
                highCards = Card.filterHighCards(hand.communityCards);
                hand.cards.clear();

                // Stops once the cards left can no longer fill the length.
                if (lowCards.size() + highCards.size() < handLength) {
                    break;
                }

                Card nextCard = lowCards.remove(0);
                hand.cards.add(nextCard);

                // nextVal starts one below the run's first card and steps down once per filled
                // slot, whether a low or a high card filled it.
                int nextVal = hand.cards.get(0).sortValue() - 1;

                while (hand.cards.size() < handLength) {
                    Optional<Card> nextAvailable = lowCards.stream()
                            .filter(new CardMatcher(nextVal,6))
                            .findFirst();

                    if (nextAvailable.isPresent()) {
                        lowCards.remove(nextAvailable.get());
                        hand.cards.add(nextAvailable.get());
                    } else if (!highCards.isEmpty()) {
                        nextCard = highCards.remove(0);
                        hand.cards.add(nextCard);
                    } else {
                        break;
                    }

                    nextVal--;
                }

                if (hand.cards.size() == handLength) {
                    HandRank result;
                    // suitCounts covers all cards from before this search, so the run is a
                    // StraightFlush only when every counted card shares one suit.
                    if (suitCounts.size() > 1) {
                        result = HandRank.Straight;
                    } else {
                        result = HandRank.StraightFlush;
                    }

                    hand.rank = result;
                    return result;
                }
            }

            // A second pass when any card passes CardFilter(29): the same build with sortForHand
            // mode 2 and each card's rank field in place of sortValue.
            if (hand.communityCards.stream().anyMatch(new CardFilter(29))) {
                lowCards = Card.filterFaceCards(hand.communityCards);
                Card.sortForHand(lowCards, 2);

                while (lowCards.size() > 0) {
                    highCards = Card.filterHighCards(hand.communityCards);
                    hand.cards.clear();

                    if (lowCards.size() + highCards.size() < handLength) {
                        break;
                    }

                    Card nextCard = lowCards.remove(0);
                    hand.cards.add(nextCard);

                    // Same downward walk, counted on the rank field.
                    int nextVal = hand.cards.get(0).rank - 1;

                    while (hand.cards.size() < handLength) {
                        Optional<Card> nextAvailable = lowCards.stream()
                                .filter(new CardMatcher(nextVal, 7))
                                .findFirst();

                        if (nextAvailable.isPresent()) {
                            lowCards.remove(nextAvailable.get());
                            hand.cards.add(nextAvailable.get());
                        } else if (!highCards.isEmpty()) {
                            nextCard = highCards.remove(0);
                            hand.cards.add(nextCard);
                        } else {
                            break;
                        }

                        nextVal--;
                    }

                    if (hand.cards.size() == handLength) {
                        HandRank result;
                        if (suitCounts.size() > 1) {
                            result = HandRank.Straight;
                        } else {
                            result = HandRank.StraightFlush;
                        }

                        hand.rank = result;
                        return result;
                    }
                }
            }

            return HandRank.NotRanked;
        } else if (highCards.size() == 3 && handLength >= 5) {
            // Three high cards need some suit entry that CardMatcher(handLength, 8) accepts;
            // otherwise no straight is searched.
            if (suitCounts.entrySet()
                    .stream()
                    .noneMatch(new CardMatcher(handLength,8))) {
                return HandRank.NotRanked;
            }

            List<Card> realFaces = Card.filterFaceCards(hand.communityCards);

            // Two real cards of one suit: delta is the number of values strictly between them,
            // which the high cards fill. 12 and 8 give 12 - 8 - 1 = 3 and the hand 12, high, high,
            // high, 8.
            if (realFaces.size() == 2 && realFaces.get(0).suit.equals(realFaces.get(1).suit)) {
                Card.sortForHand(realFaces, 1);
                int delta = realFaces.get(0).sortValue() - realFaces.get(1).sortValue() - 1;

                if (delta == 3) {
                    hand.cards.add(0, realFaces.get(0)); // front card
                    hand.cards.add(highCards.get(0));
                    hand.cards.add(highCards.get(1));
                    hand.cards.add(highCards.get(2));
                    hand.cards.add(realFaces.get(1)); // back card
                    hand.rank = HandRank.StraightFlush;
                    return hand.rank;
                } else if (delta == 2) {
                    // Cards 12 and 9 give delta 2: two high cards fill 11 and 10, and the third
                    // goes in front as 13 when the top card is below 14, else after the 9.
                    hand.cards.add(0,realFaces.get(0)); // front card
                    hand.cards.add(highCards.get(0));
                    hand.cards.add(highCards.get(1));
                    hand.cards.add(realFaces.get(1)); // back card

                    if (hand.cards.get(0).sortValue() < 14) {
                        hand.cards.add(0, highCards.get(2));
                    } else {
                        hand.cards.add(highCards.get(2));
                    }

                    hand.rank = HandRank.StraightFlush;
                    return hand.rank;
                } else if (delta == 0) {
                    // Adjacent cards (delta 0): open counts the values free above the top card.
                    // open 0 puts all three high cards below, 1 puts one above and two below, 2
                    // puts two above and one below, and 3 or more puts all three above, so 10 and
                    // 9 become high, high, high, 10, 9.
                    hand.cards.add(realFaces.get(0));
                    hand.cards.add(realFaces.get(1));

                    // room left above the two real cards
                    int open = 14 - hand.cards.get(0).sortValue();

                    switch (open) {
                        case 0:
                            hand.cards.add(highCards.get(0));
                            hand.cards.add(highCards.get(1));
                            hand.cards.add(highCards.get(2));
                            break;
                        case 1:
                            hand.cards.add(0, highCards.get(0));

                            hand.cards.add(highCards.get(1));
                            hand.cards.add(highCards.get(2));
                            break;
                        case 2:
                            hand.cards.add(0, highCards.get(0));
                            hand.cards.add(0, highCards.get(1));

                            hand.cards.add(highCards.get(2));
                            break;
                        default:
                            hand.cards.add(0, highCards.get(0));
                            hand.cards.add(0, highCards.get(1));
                            hand.cards.add(0, highCards.get(2));
                    }

                    hand.rank = HandRank.StraightFlush;
                    return hand.rank;
                } else {
                    // try again with aces low
                    Card.sortForHand(realFaces, 2);
                    // Recomputed from the rank field after the mode 2 sort; gaps of 3 and 2 are
                    // placed as above, and any other gap goes on to the general search below.
                    delta = realFaces.get(0).rank - realFaces.get(1).rank - 1;

                    if (delta == 3) {
                        hand.cards.add(0, realFaces.get(0));
                        hand.cards.add(highCards.get(0));
                        hand.cards.add(highCards.get(1));
                        hand.cards.add(highCards.get(2));
                        hand.cards.add(realFaces.get(1)); // back face card
                        hand.rank = HandRank.StraightFlush;
                        return hand.rank;
                    } else if (delta == 2) {
                        hand.cards.add(0, realFaces.get(0));
                        hand.cards.add(highCards.get(0));
                        hand.cards.add(highCards.get(1));
                        hand.cards.add(realFaces.get(1));

                        if (hand.cards.get(0).rank < 14) {
                            hand.cards.add(0, highCards.get(2));
                        } else {
                            hand.cards.add(highCards.get(2));
                        }

                        hand.rank = HandRank.StraightFlush;
                        return hand.rank;
                    }
                }
            }

            // search without two of the high cards, then put them back in the best spots.
            hand.communityCards.remove(highCards.get(1));
            hand.communityCards.remove(highCards.get(2));
            // With two high cards removed the search needs two values fewer; both are placed
            // around the found run afterwards.
            int shortLength = handLength - 2;
            HandRank straightFlush;

            try {
                straightFlush = tryWildStraightFlush(hand, shortLength, gameType);
                if (straightFlush != null && straightFlush != HandRank.NotRanked) {
                    // leadingWilds counts the wilds before the first real card, and firstValue is
                    // that card's sortValue.
                    int leadingWilds = 0;
                    int firstValue = 0;

                    for (Card card : hand.cards) {
                        if (card.suit != Suit.Wild) {
                            firstValue = card.sortValue();
                            break;
                        }
                        leadingWilds++;
                    }

                    // room left above the found straight, counted ace high
                    int open = 14 - (firstValue + leadingWilds);

                    // A run W, 11, 10 gives leadingWilds 1 and firstValue 11, so open is 14 - 12 =
                    // 2 and both cards go in front; open 1 puts one in front and one behind, and 0
                    // or less puts both behind.
                    if (open >= 2) {
                        hand.cards.add(0, highCards.get(1));
                        hand.cards.add(0, highCards.get(2));
                        return straightFlush;
                    }

                    if (open == 1) {
                        hand.cards.add(0, highCards.get(1));
                        hand.cards.add(highCards.get(2));
                        return straightFlush;
                    }

                    hand.cards.add(highCards.get(1));
                    hand.cards.add(highCards.get(2));
                    return straightFlush;
                }
            } catch (Exception ex) {
                return HandRank.NotRanked;
            } finally {
                // As in the two-card branch, finally returns both cards to the end of
                // communityCards on every path.
                hand.communityCards.add(highCards.get(1));
                hand.communityCards.add(highCards.get(2));
            }

            return straightFlush;
        }

        // Reached with more than three high cards, or with two or three when the length is below
        // 5.
        hand.cards.clear();
        return HandRank.NotRanked;
    }

    /**
     * Delegates the search to StraightHelper.findBestStraight; when it finds one, the hand it
     * builds with this hand's capacity is copied into hand and that rank returned. Callers must
     * catch the checked Exception it declares.
     */
    public static HandRank tryWildStraightFlush(Hand hand, int handLength, GameType gameType) throws Exception {
        if (handLength < 3 || !gameType.ranksStraights()) {
            return HandRank.NotRanked;
        }

        HandFinder finder = StraightHelper.findBestStraight(handLength, gameType, hand.communityCards);
        if (finder != null) {
            Hand result = finder.buildHand(hand.capacity);
            hand.copyFrom(result);
            return hand.rank;
        }

        return HandRank.NotRanked;
    }

    /**
     * True only for exactly three cards whose symbols are all in validCards and all differ: K, Q,
     * J against the K, Q, J list is true, K, K, Q is false.
     */
    public static boolean allCardsIn(List<String> validCards, List<Card> testCards) {
        if (testCards.size() != 3) {
            return false;
        }

        return validCards.contains(testCards.get(0).symbol)
                && validCards.contains(testCards.get(1).symbol)
                && validCards.contains(testCards.get(2).symbol)
                && !testCards.get(0).symbol.equals(testCards.get(1).symbol)
                && !testCards.get(0).symbol.equals(testCards.get(2).symbol)
                && !testCards.get(1).symbol.equals(testCards.get(2).symbol);
    }

    /**
     * Empties the simulated deal queue and rewinds its read position; recordCard refills it.
     */
    public static void resetDeckState() {
        Flags.dealQueue.clear();
        Flags.queueIndex = 0;
    }

    // sets lhsHand.bits: 1 when lhsHand wins, 2 when rhsHand wins, 4 on a tie.
    public static void compareHands(Hand lhsHand, Hand rhsHand, GameType gameType) {
        // cases follow the ordinal of the hand rank
        switch (lhsHand.rank.ordinal()) {
            // Decided by kickers alone, with rhsHand.cards passed first as compareKickers expects.
            case 1:
                compareKickers(rhsHand.cards, lhsHand.cards, lhsHand);
                break;

            case 2:
                // Compared on countUnits, the pair value the rankers set for OnePair, with kickers
                // deciding a tie.
                if (rhsHand.countUnits > lhsHand.countUnits) {
                    lhsHand.bits = 2;
                } else if (rhsHand.countUnits < lhsHand.countUnits) {
                    lhsHand.bits = 1;
                } else {
                    // kicker check
                    compareKickers(rhsHand.cards, lhsHand.cards, lhsHand);
                }
                break;

            case 3:
                // Compared on lengthA and then lengthB, the two pair values set for TwoPairs; with
                // both equal, a four-card rhsHand is a tie, otherwise the card each hand's
                // CardMatchPredicate keeps decides.
                if (lhsHand.lengthA > rhsHand.lengthA) {
                    lhsHand.bits = 1;
                } else if (rhsHand.lengthA > lhsHand.lengthA) {
                    lhsHand.bits = 2;
                } else {
                    if (lhsHand.lengthB > rhsHand.lengthB) {
                        lhsHand.bits = 1;
                    } else if (rhsHand.lengthB > lhsHand.lengthB) {
                        lhsHand.bits = 2;
                    } else {
                        if (rhsHand.cards.size() == 4) {
                            lhsHand.bits = 4;
                            break;
                        }

                        // get() throws NoSuchElementException when CardMatchPredicate keeps no
                        // card, so both hands need such a card present.
                        Card rhsLastCard = (Card) rhsHand.cards.stream()
                                .filter(new CardMatchPredicate(rhsHand, 11))
                                .findFirst()
                                .get();

                        Card lhsLastCard = (Card) lhsHand.cards.stream()
                                .filter(new CardMatchPredicate(lhsHand, 12))
                                .findFirst()
                                .get();

                        if (rhsLastCard.sortValue() > lhsLastCard.sortValue()) {
                            lhsHand.bits = 2;
                        } else if (lhsLastCard.sortValue() > rhsLastCard.sortValue()) {
                            lhsHand.bits = 1;
                        } else {
                            lhsHand.bits = 4;
                        }
                    }
                }
                break;

            case 4:
                // Compared on span, the value the triple branches set, with kickers deciding a
                // tie.
                if (lhsHand.span > rhsHand.span) {
                    lhsHand.bits = 1;
                } else if (rhsHand.span > lhsHand.span) {
                    lhsHand.bits = 2;
                } else {
                    compareKickers(rhsHand.cards, lhsHand.cards, lhsHand);
                }
                break;

            case 5:
            case 6:
            case 9:
            case 11:
                // For game types with special straights, isStraightHand results are settled first:
                // both true is a tie, and a hand with it beats the other unless the other is a
                // Straight with isStraightSequence().
                if (lhsHand.rank == HandRank.Straight
                    && gameType.ranksSpecialStraights()) {
                    boolean counterTest = lhsHand.isStraightHand()
                            && rhsHand.isStraightHand();

                    if (counterTest) {
                        lhsHand.bits = 4;
                        break;
                    }

                    if (lhsHand.isStraightHand()) {
                        if (rhsHand.rank == HandRank.Straight
                                && rhsHand.isStraightSequence()) {
                            lhsHand.bits = 2;
                        } else {
                            lhsHand.bits = 1;
                        }
                        break;
                    } else if (rhsHand.isStraightHand()) {
                        if (lhsHand.rank == HandRank.Straight
                                && lhsHand.isStraightSequence()) {
                            lhsHand.bits = 1;
                        } else {
                            lhsHand.bits = 2;
                        }
                        break;
                    }
                }

                // Hands of different rank leave bits unchanged in this branch.
                if (rhsHand.rank != lhsHand.rank) {
                    break;
                }

                List<HandRank> validHands = Arrays.asList(
                        HandRank.Straight,
                        HandRank.Flush,
                        HandRank.RoyalFlush,
                        HandRank.StraightFlush
                );

                // Only Straight, Flush, RoyalFlush and StraightFlush are compared card by card;
                // other ranks in this case group leave bits unchanged.
                if (validHands.contains(rhsHand.rank)) {
                    int[] lhsPips;
                    int[] rhsPips;

                    // Pip arrays have the shorter hand's length. lhsPips is filled from rhsHand
                    // and rhsPips from lhsHand, so at the end a larger lhsPips value sets 2,
                    // meaning rhsHand is higher, which keeps the meaning of bits given above the
                    // method.
                    int sharedLength = Math.min(rhsHand.cards.size(), lhsHand.cards.size());

                    lhsPips = new int[sharedLength];
                    rhsPips = new int[sharedLength];

                    // When neither CardSelector(1) on rhsHand nor CardSelector(2) on lhsHand
                    // matches any card, the pips are the plain sortValues in card order.
                    boolean sameSuit = rhsHand.cards.stream().anyMatch(new CardSelector(1))
                            || lhsHand.cards.stream().anyMatch(new CardSelector(2));

                    if (!sameSuit) {
                        int i = 0;

                        for (Card rhsCard : rhsHand.cards) {
                            lhsPips[i] = rhsCard.sortValue();
                            i++;
                        }

                        int k = 0;

                        for (Card lhsCard : lhsHand.cards) {
                            rhsPips[k] = lhsCard.sortValue();
                            k++;
                        }
                    } else if (rhsHand.rank == HandRank.Flush
                            && lhsHand.rank == HandRank.Flush) {
                        // a wild card counts one below the card before it
                        long totalA = rhsHand.cards.stream()
                                .filter(new CardSelector(3))
                                .count();

                        long totalB = lhsHand.cards.stream()
                                .filter(new CardSelector(4))
                                .count();

                        // When CardSelector(3) keeps any rhsHand card, pips are derived card by
                        // card; a wild in first position keeps its own sortValue, so 13, wild, 9
                        // gives pips 13, 12, 9 and wild, 12 gives 0-based start from the wild's
                        // own value.
                        if (totalA > 0) {
                            int x = 0;
                            int i = 0;

                            for (Card card : rhsHand.cards) {
                                if (card.suit == Suit.Wild) {
                                    if (x == 0) {
                                        x = card.sortValue();
                                    } else {
                                        x--;
                                    }
                                } else {
                                    x = card.sortValue();
                                }

                                lhsPips[i] = x;
                                i++;
                            }
                        } else {
                            int i2 = 0;
                            for (Card functionCard : rhsHand.cards) {
                                lhsPips[i2] = functionCard.sortValue();
                                i2++;
                            }
                        }

                        if (totalB > 0) {
                            int x = 0;
                            int y = 0;

                            for (Card lhsCard : lhsHand.cards) {
                                if (lhsCard.suit == Suit.Wild) {
                                    if (x == 0) {
                                        x = lhsCard.sortValue();
                                    } else {
                                        x--;
                                    }
                                } else {
                                    x = lhsCard.sortValue();
                                }

                                rhsPips[y] = x;
                                y++;
                            }
                        } else {
                            int i3 = 0;
                            for (Card lhsCard : lhsHand.cards) {
                                rhsPips[i3] = lhsCard.sortValue();
                                i3++;
                            }
                        }
                    } else {
                        // find the first real card, then derive the wild card values from it:
                        // one higher for each card before it, one lower for each card after it.
                        for (int i = 0; i < sharedLength; i++) {
                            Card rhsCard = rhsHand.cards.get(i);
                            Card lhsCard = lhsHand.cards.get(i);

                            // Any position where either hand holds a wild triggers the derivation
                            // for both hands: wild, wild, 11, 10, 9 becomes 13, 12, 11, 10, 9.
                            // Real cards after the first real card are replaced by the derived
                            // sequence as well.
                            if (rhsCard.suit == Suit.Wild
                                    || lhsCard.suit == Suit.Wild) {
                                int j = 0;

                                for (Card functionCard : rhsHand.cards) {
                                    if (rhsHand.cards.get(j).suit == Suit.Wild) {
                                        j++;
                                        continue;
                                    }

                                    lhsPips[j] = functionCard.sortValue();

                                    for (int k = j - 1; k >= 0; k--) {
                                        lhsPips[k] = lhsPips[k + 1] + 1;
                                    }

                                    while (++j < sharedLength) {
                                        lhsPips[j] = lhsPips[j - 1] - 1;
                                    }
                                    break;
                                }

                                int i2 = 0;

                                for (Card lhsCard2 : lhsHand.cards) {
                                    if (lhsHand.cards.get(i2).suit == Suit.Wild) {
                                        i2++;
                                        continue;
                                    }

                                    rhsPips[i2] = lhsCard2.sortValue();

                                    for (int k = i2 - 1; k >= 0; k--) {
                                        rhsPips[k] = rhsPips[k + 1] + 1;
                                    }

                                    while (++i2 < sharedLength) {
                                        rhsPips[i2] = rhsPips[i2 - 1] - 1;
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    // The first differing position decides; equal pips across the shared length
                    // give a tie.
                    for (int i = 0; i < sharedLength; i++) {
                        int pipValue1 = lhsPips[i];
                        int pipValue2 = rhsPips[i];

                        if (pipValue1 > pipValue2) {
                            lhsHand.bits = 2;
                            return;
                        }

                        if (pipValue1 < pipValue2) {
                            lhsHand.bits = 1;
                            return;
                        }
                    }

                    lhsHand.bits = 4;
                }
                break;

            case 7:
                // span decides first and countUnits only on an equal span: span 10 beats span 9
                // whatever countUnits holds.
                if (lhsHand.span > rhsHand.span) {
                    lhsHand.bits = 1;
                } else if (rhsHand.span > lhsHand.span) {
                    lhsHand.bits = 2;
                } else if (lhsHand.countUnits > rhsHand.countUnits) {
                    lhsHand.bits = 1;
                } else if (rhsHand.countUnits > lhsHand.countUnits) {
                    lhsHand.bits = 2;
                } else {
                    lhsHand.bits = 4;
                }
                break;

            case 8:
                // Compared on highRank, the quad value the rankers set for FourOfAKind, then on
                // kickers.
                if (lhsHand.highRank > rhsHand.highRank) {
                    lhsHand.bits = 1;
                } else if (rhsHand.highRank > lhsHand.highRank) {
                    lhsHand.bits = 2;
                } else {
                    compareKickers(rhsHand.cards, lhsHand.cards, lhsHand);
                }
                break;

            // Any other rank ordinal leaves bits as it was.
            default:
                break;
        }
    }

    /**
     * Adds only when hand.cards is shorter than handLength. The unused cards are sorted, every
     * card Card.filterHighCards keeps among them is added at once, then non-wild kickers in sorted
     * order until the length is reached.
     */
    public static void fillKickers(
        Hand hand, int handLength
    ) {
        if (hand.cards.size() < handLength) {
            List<Card> kickers = getUnmatchedCards(hand.communityCards, hand.cards);

            if (!kickers.isEmpty()) {
                Card.sortForHand(kickers, 1);
                List<Card> highCandidates = Card.filterHighCards(kickers);
                hand.cards.addAll(highCandidates);

                if (hand.cards.size() < handLength) {
                    for (int i = 0; i < kickers.size(); i++) {
                        // wild cards were already added above.
                        if (kickers.get(i).suit != Suit.Wild) {
                            hand.cards.add(kickers.get(i));

                            if (hand.cards.size() == handLength) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks four tiles for a FenreVexRound: in simulated mode from the front of Flags.presetTiles,
     * otherwise at random from the first 32 entries of cardStack1.
     */
    public static FenreVexRound drawRandomCards(ArrayList<Tile> cardStack1, int players) {
        ArrayList<Tile> selection = new ArrayList<>();

        if (Flags.simulated) {
            ArrayList<Tile> presetTiles = Flags.presetTiles;

            // Fewer than four preset tiles triggers a reload before four are taken from the front
            // of the list.
            if (presetTiles.isEmpty() || presetTiles.size() < 4) {
                BaseApplication.prefsStore.reloadPresetTiles();
            }

            selection = new ArrayList<>();

            for (int i = 0; i < 4; i++) {
                Tile tile = presetTiles.get(0);
                presetTiles.remove(tile);
                selection.add(tile);
            }
        } else {
            int count = 0;
            Random rnd = new Random();
            int tileTotal = 32;

            // Redraws until four tiles other than Blank are found; each chosen slot is copied into
            // a new Tile and its kind set to Blank, so it can't be chosen twice. cardStack1 needs
            // at least 32 entries with four non-Blank ones among them, or the loop fails or never
            // ends.
            while (count < 4) {
                int num = rnd.nextInt(tileTotal);

                if (cardStack1.get(num).kind != Variant.Blank) {
                    selection.add(new Tile(
                        cardStack1.get(num).kind,
                        cardStack1.get(num).status
                    ));
                    cardStack1.get(num).kind = Variant.Blank;
                    count++;
                }
            }
        }

        return new FenreVexRound(selection, players);
    }

    // groups the hand's cards by suit, for the suits the game type accepts.
    public static ArrayList<CardGroup> splitBySuit(
            final Hand hand,
            GameType gameType
    ) {
        // One CardGroup per suit that FilterPredicate(gameType, 18) accepts, each sorted with mode
        // 1; group order follows the unordered countSuits map.
        ArrayList<CardGroup> groups = new ArrayList<>();
        Map<Suit, Long> suitCounts = countSuits(hand.communityCards);

        List<Map.Entry<Suit, Long>> validSuits = (List) suitCounts.entrySet().stream()
                .filter(new alnovio.danny.riverboatgambler.core.store.FilterPredicate(gameType, 18))
                .collect(Collectors.toList());

        for (Map.Entry<Suit, Long> validSuit : validSuits) {
            List<Card> setCards = (List<Card>) hand.communityCards.stream()
                    .filter(new EntryPredicate(validSuit, 4))
                    .collect(Collectors.toList());

            Card.sortForHand(setCards, 1);
            groups.add(new CardGroup(setCards));
        }

        return groups;
    }

    /**
     * Counts per CardKey<Integer>(2) key in an unordered map; sortedRankCounts gives the ordered
     * form the rankers use.
     */
    public static Map<Integer, Long> countByRank(List<Card> cards) {
        return cards.stream()
                .collect(Collectors.groupingBy(new CardKey<Integer>(2), Collectors.counting()));
    }

    /**
     * Match a card name to a card from the objects that define the cards in the entire deck.
     */
    public static Card findCardByName(String symbol) throws Exception {
        // fullDeck is built on first use. The card returned is the shared template itself, so
        // changing it changes fullDeck for every later lookup; dealCard copies its template
        // instead.
        if (fullDeck.isEmpty()) {
            initDeck();
        }

        Optional<Card> filtered = fullDeck.stream()
                .filter(new MatchPredicate(symbol, 11))
                .findFirst();

        if (filtered.isPresent()) {
            return filtered.get();
        }

        throw new Exception("DealerEngine did not find a requested card!");
    }

    // shorthand for printing a card-related error
    public static RoundResult buildCardError(String caller) {
        // The caller's name goes into the message, and simulated mode adds a hint to check the
        // defined hands.
        String msg = "Error [";
        msg += caller + "]: error occurred getting a card!";

        if (Flags.simulated) {
            msg += "\n\nVerify simulated hands were defined.";
        }

        return new RoundResult(msg);
    }

    /**
     * Returns the resource identifier to display a card's image.  The value returned
     * depends on the card index, the deck style and the game type.
     */
    public static int getCardImageRes(Card card, GameType gameType, boolean latestRankings) {
        // With latestRankings on Belmetro the uppercased shortName picks the image, so lowercase
        // names match as well.
        if (gameType == GameType.Belmetro
                && latestRankings) {
            // For Belmetro with the latest rankings, only the spade names map to images. Every
            // other card returns 0.
            String key = card.shortName.toUpperCase();

            switch (key) {
                case "2S":
                    return R.drawable.deck_fnn_041;
                case "3S":
                    return R.drawable.deck_fnn_042;
                case "4S":
                    return R.drawable.deck_fnn_043;
                case "5S":
                    return R.drawable.deck_fnn_044;
                case "6S":
                    return R.drawable.deck_fnn_045;
                case "7S":
                    return R.drawable.deck_fnn_046;
                case "8S":
                    return R.drawable.deck_fnn_047;
                case "9S":
                    return R.drawable.deck_fnn_048;
                case "AS":
                    return R.drawable.deck_fnn_040;
                case "JS":
                    return R.drawable.deck_fnn_050;
                case "KS":
                    return R.drawable.deck_fnn_052;
                case "QS":
                    return R.drawable.deck_fnn_051;
                case "10S":
                    return R.drawable.deck_fnn_049;
                default:
                    return 0;
            }
        } else{
            // The deck style comes from AppConfig.platformTag. Each style's inner switch returns
            // from every case, so control never falls into the next style; an unknown tag reaches
            // the notification after the switch.
            switch (AppConfig.platformTag) {
                case "LPR":
                    switch (card.code) {
                        case 1:
                            return R.drawable.deck_lpr_001;
                        case 2:
                            // Codes 2, 15, 28 and 41 switch to the w image when
                            // gameType.pelvoVik() holds, the same in every style.
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_lpr_002w;
                            }
                            return R.drawable.deck_lpr_002;
                        case 3:
                            return R.drawable.deck_lpr_003;
                        case 4:
                            return R.drawable.deck_lpr_004;
                        case 5:
                            return R.drawable.deck_lpr_005;
                        case 6:
                            return R.drawable.deck_lpr_006;
                        case 7:
                            return R.drawable.deck_lpr_007;
                        case 8:
                            return R.drawable.deck_lpr_008;
                        case 9:
                            return R.drawable.deck_lpr_009;
                        case 10:
                            return R.drawable.deck_lpr_010;
                        case 11:
                            return R.drawable.deck_lpr_011;
                        case 12:
                            return R.drawable.deck_lpr_012;
                        case 13:
                            return R.drawable.deck_lpr_013;
                        case 14:
                            return R.drawable.deck_lpr_014;
                        case 15:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_lpr_015w;
                            }
                            return R.drawable.deck_lpr_015;
                        case 16:
                            return R.drawable.deck_lpr_016;
                        case 17:
                            return R.drawable.deck_lpr_017;
                        case 18:
                            return R.drawable.deck_lpr_018;
                        case 19:
                            return R.drawable.deck_lpr_019;
                        case 20:
                            return R.drawable.deck_lpr_020;
                        case 21:
                            return R.drawable.deck_lpr_021;
                        case 22:
                            return R.drawable.deck_lpr_022;
                        case 23:
                            return R.drawable.deck_lpr_023;
                        case 24:
                            return R.drawable.deck_lpr_024;
                        case 25:
                            return R.drawable.deck_lpr_025;
                        case 26:
                            return R.drawable.deck_lpr_026;
                        case 27:
                            return R.drawable.deck_lpr_027;
                        case 28:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_lpr_028w;
                            }
                            return R.drawable.deck_lpr_028;
                        case 29:
                            return R.drawable.deck_lpr_029;
                        case 30:
                            return R.drawable.deck_lpr_030;
                        case 31:
                            return R.drawable.deck_lpr_031;
                        case 32:
                            return R.drawable.deck_lpr_032;
                        case 33:
                            return R.drawable.deck_lpr_033;
                        case 34:
                            return R.drawable.deck_lpr_034;
                        case 35:
                            return R.drawable.deck_lpr_035;
                        case 36:
                            return R.drawable.deck_lpr_036;
                        case 37:
                            return R.drawable.deck_lpr_037;
                        case 38:
                            return R.drawable.deck_lpr_038;
                        case 39:
                            return R.drawable.deck_lpr_039;
                        case 40:
                            return R.drawable.deck_lpr_040;
                        case 41:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_lpr_041w;
                            }
                            return R.drawable.deck_lpr_041;
                        case 42:
                            return R.drawable.deck_lpr_042;
                        case 43:
                            return R.drawable.deck_lpr_043;
                        case 44:
                            return R.drawable.deck_lpr_044;
                        case 45:
                            return R.drawable.deck_lpr_045;
                        case 46:
                            return R.drawable.deck_lpr_046;
                        case 47:
                            return R.drawable.deck_lpr_047;
                        case 48:
                            return R.drawable.deck_lpr_048;
                        case 49:
                            return R.drawable.deck_lpr_049;
                        case 50:
                            return R.drawable.deck_lpr_050;
                        case 51:
                            return R.drawable.deck_lpr_051;
                        case 52:
                            return R.drawable.deck_lpr_052;
                        case 53:
                            return R.drawable.deck_lpr_053;
                        case 54:
                            return R.drawable.deck_lpr_054;
                        default:
                            // Codes outside 1 to 54 send a notification naming the code and style
                            // and return 0, so the caller gets no image.
                            SlackNotifier.send("failed to locate image for card index: " + card.code + " (LPR)", false);
                            return 0;
                    }
                case "FNN":
                    switch (card.code) {
                        case 1:
                            return R.drawable.deck_fnn_001;
                        case 2:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_fnn_002w;
                            }
                            return R.drawable.deck_fnn_002;
                        case 3:
                            return R.drawable.deck_fnn_003;
                        case 4:
                            return R.drawable.deck_fnn_004;
                        case 5:
                            return R.drawable.deck_fnn_005;
                        case 6:
                            return R.drawable.deck_fnn_006;
                        case 7:
                            return R.drawable.deck_fnn_007;
                        case 8:
                            return R.drawable.deck_fnn_008;
                        case 9:
                            return R.drawable.deck_fnn_009;
                        case 10:
                            return R.drawable.deck_fnn_010;
                        case 11:
                            return R.drawable.deck_fnn_011;
                        case 12:
                            return R.drawable.deck_fnn_012;
                        case 13:
                            return R.drawable.deck_fnn_013;
                        case 14:
                            return R.drawable.deck_fnn_014;
                        case 15:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_fnn_015w;
                            }
                            return R.drawable.deck_fnn_015;
                        case 16:
                            return R.drawable.deck_fnn_016;
                        case 17:
                            return R.drawable.deck_fnn_017;
                        case 18:
                            return R.drawable.deck_fnn_018;
                        case 19:
                            return R.drawable.deck_fnn_019;
                        case 20:
                            return R.drawable.deck_fnn_020;
                        case 21:
                            return R.drawable.deck_fnn_021;
                        case 22:
                            return R.drawable.deck_fnn_022;
                        case 23:
                            return R.drawable.deck_fnn_023;
                        case 24:
                            return R.drawable.deck_fnn_024;
                        case 25:
                            return R.drawable.deck_fnn_025;
                        case 26:
                            return R.drawable.deck_fnn_026;
                        case 27:
                            return R.drawable.deck_fnn_027;
                        case 28:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_fnn_028w;
                            }
                            return R.drawable.deck_fnn_028;
                        case 29:
                            return R.drawable.deck_fnn_029;
                        case 30:
                            return R.drawable.deck_fnn_030;
                        case 31:
                            return R.drawable.deck_fnn_031;
                        case 32:
                            return R.drawable.deck_fnn_032;
                        case 33:
                            return R.drawable.deck_fnn_033;
                        case 34:
                            return R.drawable.deck_fnn_034;
                        case 35:
                            return R.drawable.deck_fnn_035;
                        case 36:
                            return R.drawable.deck_fnn_036;
                        case 37:
                            return R.drawable.deck_fnn_037;
                        case 38:
                            return R.drawable.deck_fnn_038;
                        case 39:
                            return R.drawable.deck_fnn_039;
                        case 40:
                            return R.drawable.deck_fnn_040;
                        case 41:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_fnn_041w;
                            }
                            return R.drawable.deck_fnn_041;
                        case 42:
                            return R.drawable.deck_fnn_042;
                        case 43:
                            return R.drawable.deck_fnn_043;
                        case 44:
                            return R.drawable.deck_fnn_044;
                        case 45:
                            return R.drawable.deck_fnn_045;
                        case 46:
                            return R.drawable.deck_fnn_046;
                        case 47:
                            return R.drawable.deck_fnn_047;
                        case 48:
                            return R.drawable.deck_fnn_048;
                        case 49:
                            return R.drawable.deck_fnn_049;
                        case 50:
                            return R.drawable.deck_fnn_050;
                        case 51:
                            return R.drawable.deck_fnn_051;
                        case 52:
                            return R.drawable.deck_fnn_052;
                        case 53:
                            return R.drawable.deck_fnn_053;
                        case 54:
                            return R.drawable.deck_fnn_054;
                        default:
                            SlackNotifier.send("failed to locate image for card index: " + card.code + " (FNN)", false);
                            return 0;
                    }
                case "FAN":
                    switch (card.code) {
                        case 1:
                            return R.drawable.deck_fan_001;
                        case 2:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_fan_002w;
                            }
                            return R.drawable.deck_fan_002;
                        case 3:
                            return R.drawable.deck_fan_003;
                        case 4:
                            return R.drawable.deck_fan_004;
                        case 5:
                            return R.drawable.deck_fan_005;
                        case 6:
                            return R.drawable.deck_fan_006;
                        case 7:
                            return R.drawable.deck_fan_007;
                        case 8:
                            return R.drawable.deck_fan_008;
                        case 9:
                            return R.drawable.deck_fan_009;
                        case 10:
                            return R.drawable.deck_fan_010;
                        case 11:
                            return R.drawable.deck_fan_011;
                        case 12:
                            return R.drawable.deck_fan_012;
                        case 13:
                            return R.drawable.deck_fan_013;
                        case 14:
                            return R.drawable.deck_fan_014;
                        case 15:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_fan_015w;
                            }
                            return R.drawable.deck_fan_015;
                        case 16:
                            return R.drawable.deck_fan_016;
                        case 17:
                            return R.drawable.deck_fan_017;
                        case 18:
                            return R.drawable.deck_fan_018;
                        case 19:
                            return R.drawable.deck_fan_019;
                        case 20:
                            return R.drawable.deck_fan_020;
                        case 21:
                            return R.drawable.deck_fan_021;
                        case 22:
                            return R.drawable.deck_fan_022;
                        case 23:
                            return R.drawable.deck_fan_023;
                        case 24:
                            return R.drawable.deck_fan_024;
                        case 25:
                            return R.drawable.deck_fan_025;
                        case 26:
                            return R.drawable.deck_fan_026;
                        case 27:
                            return R.drawable.deck_fan_027;
                        case 28:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_fan_028w;
                            }
                            return R.drawable.deck_fan_028;
                        case 29:
                            return R.drawable.deck_fan_029;
                        case 30:
                            return R.drawable.deck_fan_030;
                        case 31:
                            return R.drawable.deck_fan_031;
                        case 32:
                            return R.drawable.deck_fan_032;
                        case 33:
                            return R.drawable.deck_fan_033;
                        case 34:
                            return R.drawable.deck_fan_034;
                        case 35:
                            return R.drawable.deck_fan_035;
                        case 36:
                            return R.drawable.deck_fan_036;
                        case 37:
                            return R.drawable.deck_fan_037;
                        case 38:
                            return R.drawable.deck_fan_038;
                        case 39:
                            return R.drawable.deck_fan_039;
                        case 40:
                            return R.drawable.deck_fan_040;
                        case 41:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_fan_041w;
                            }
                            return R.drawable.deck_fan_041;
                        case 42:
                            return R.drawable.deck_fan_042;
                        case 43:
                            return R.drawable.deck_fan_043;
                        case 44:
                            return R.drawable.deck_fan_044;
                        case 45:
                            return R.drawable.deck_fan_045;
                        case 46:
                            return R.drawable.deck_fan_046;
                        case 47:
                            return R.drawable.deck_fan_047;
                        case 48:
                            return R.drawable.deck_fan_048;
                        case 49:
                            return R.drawable.deck_fan_049;
                        case 50:
                            return R.drawable.deck_fan_050;
                        case 51:
                            return R.drawable.deck_fan_051;
                        case 52:
                            return R.drawable.deck_fan_052;
                        case 53:
                            return R.drawable.deck_fan_053;
                        case 54:
                            return R.drawable.deck_fan_054;
                        default:
                            SlackNotifier.send("failed to locate image for card index: " + card.code + " (FAN)", false);
                            return 0;
                    }
                // Unlike the other styles, an unknown code here returns 0 without a notification.
                case "CLS":
                    switch (card.code) {
                        case 1:
                            return R.drawable.deck_cls_001;
                        case 2:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_cls_002w;
                            }
                            return R.drawable.deck_cls_002;
                        case 3:
                            return R.drawable.deck_cls_003;
                        case 4:
                            return R.drawable.deck_cls_004;
                        case 5:
                            return R.drawable.deck_cls_005;
                        case 6:
                            return R.drawable.deck_cls_006;
                        case 7:
                            return R.drawable.deck_cls_007;
                        case 8:
                            return R.drawable.deck_cls_008;
                        case 9:
                            return R.drawable.deck_cls_009;
                        case 10:
                            return R.drawable.deck_cls_010;
                        case 11:
                            return R.drawable.deck_cls_011;
                        case 12:
                            return R.drawable.deck_cls_012;
                        case 13:
                            return R.drawable.deck_cls_013;
                        case 14:
                            return R.drawable.deck_cls_014;
                        case 15:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_cls_015w;
                            }
                            return R.drawable.deck_cls_015;
                        case 16:
                            return R.drawable.deck_cls_016;
                        case 17:
                            return R.drawable.deck_cls_017;
                        case 18:
                            return R.drawable.deck_cls_018;
                        case 19:
                            return R.drawable.deck_cls_019;
                        case 20:
                            return R.drawable.deck_cls_020;
                        case 21:
                            return R.drawable.deck_cls_021;
                        case 22:
                            return R.drawable.deck_cls_022;
                        case 23:
                            return R.drawable.deck_cls_023;
                        case 24:
                            return R.drawable.deck_cls_024;
                        case 25:
                            return R.drawable.deck_cls_025;
                        case 26:
                            return R.drawable.deck_cls_026;
                        case 27:
                            return R.drawable.deck_cls_027;
                        case 28:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_cls_028w;
                            }
                            return R.drawable.deck_cls_028;
                        case 29:
                            return R.drawable.deck_cls_029;
                        case 30:
                            return R.drawable.deck_cls_030;
                        case 31:
                            return R.drawable.deck_cls_031;
                        case 32:
                            return R.drawable.deck_cls_032;
                        case 33:
                            return R.drawable.deck_cls_033;
                        case 34:
                            return R.drawable.deck_cls_034;
                        case 35:
                            return R.drawable.deck_cls_035;
                        case 36:
                            return R.drawable.deck_cls_036;
                        case 37:
                            return R.drawable.deck_cls_037;
                        case 38:
                            return R.drawable.deck_cls_038;
                        case 39:
                            return R.drawable.deck_cls_039;
                        case 40:
                            return R.drawable.deck_cls_040;
                        case 41:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_cls_041w;
                            }
                            return R.drawable.deck_cls_041;
                        case 42:
                            return R.drawable.deck_cls_042;
                        case 43:
                            return R.drawable.deck_cls_043;
                        case 44:
                            return R.drawable.deck_cls_044;
                        case 45:
                            return R.drawable.deck_cls_045;
                        case 46:
                            return R.drawable.deck_cls_046;
                        case 47:
                            return R.drawable.deck_cls_047;
                        case 48:
                            return R.drawable.deck_cls_048;
                        case 49:
                            return R.drawable.deck_cls_049;
                        case 50:
                            return R.drawable.deck_cls_050;
                        case 51:
                            return R.drawable.deck_cls_051;
                        case 52:
                            return R.drawable.deck_cls_052;
                        case 53:
                            return R.drawable.deck_cls_053;
                        case 54:
                            return R.drawable.deck_cls_054;
                        default:
                            return 0;
                    }
                case "COL":
                    switch (card.code) {
                        case 1:
                            return R.drawable.deck_col_001;
                        case 2:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_col_002w;
                            }
                            return R.drawable.deck_col_002;
                        case 3:
                            return R.drawable.deck_col_003;
                        case 4:
                            return R.drawable.deck_col_004;
                        case 5:
                            return R.drawable.deck_col_005;
                        case 6:
                            return R.drawable.deck_col_006;
                        case 7:
                            return R.drawable.deck_col_007;
                        case 8:
                            return R.drawable.deck_col_008;
                        case 9:
                            return R.drawable.deck_col_009;
                        case 10:
                            return R.drawable.deck_col_010;
                        case 11:
                            return R.drawable.deck_col_011;
                        case 12:
                            return R.drawable.deck_col_012;
                        case 13:
                            return R.drawable.deck_col_013;
                        case 14:
                            return R.drawable.deck_col_014;
                        case 15:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_col_015w;
                            }
                            return R.drawable.deck_col_015;
                        case 16:
                            return R.drawable.deck_col_016;
                        case 17:
                            return R.drawable.deck_col_017;
                        case 18:
                            return R.drawable.deck_col_018;
                        case 19:
                            return R.drawable.deck_col_019;
                        case 20:
                            return R.drawable.deck_col_020;
                        case 21:
                            return R.drawable.deck_col_021;
                        case 22:
                            return R.drawable.deck_col_022;
                        case 23:
                            return R.drawable.deck_col_023;
                        case 24:
                            return R.drawable.deck_col_024;
                        case 25:
                            return R.drawable.deck_col_025;
                        case 26:
                            return R.drawable.deck_col_026;
                        case 27:
                            return R.drawable.deck_col_027;
                        case 28:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_col_028w;
                            }
                            return R.drawable.deck_col_028;
                        case 29:
                            return R.drawable.deck_col_029;
                        case 30:
                            return R.drawable.deck_col_030;
                        case 31:
                            return R.drawable.deck_col_031;
                        case 32:
                            return R.drawable.deck_col_032;
                        case 33:
                            return R.drawable.deck_col_033;
                        case 34:
                            return R.drawable.deck_col_034;
                        case 35:
                            return R.drawable.deck_col_035;
                        case 36:
                            return R.drawable.deck_col_036;
                        case 37:
                            return R.drawable.deck_col_037;
                        case 38:
                            return R.drawable.deck_col_038;
                        case 39:
                            return R.drawable.deck_col_039;
                        case 40:
                            return R.drawable.deck_col_040;
                        case 41:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_col_041w;
                            }
                            return R.drawable.deck_col_041;
                        case 42:
                            return R.drawable.deck_col_042;
                        case 43:
                            return R.drawable.deck_col_043;
                        case 44:
                            return R.drawable.deck_col_044;
                        case 45:
                            return R.drawable.deck_col_045;
                        case 46:
                            return R.drawable.deck_col_046;
                        case 47:
                            return R.drawable.deck_col_047;
                        case 48:
                            return R.drawable.deck_col_048;
                        case 49:
                            return R.drawable.deck_col_049;
                        case 50:
                            return R.drawable.deck_col_050;
                        case 51:
                            return R.drawable.deck_col_051;
                        case 52:
                            return R.drawable.deck_col_052;
                        case 53:
                            return R.drawable.deck_col_053;
                        case 54:
                            return R.drawable.deck_col_054;
                        default:
                            SlackNotifier.send("failed to locate image for card index: " + card.code + " (COL)", false);
                            return 0;
                    }
                case "LGG":
                    switch (card.code) {
                        case 1:
                            return R.drawable.deck_lgg_001;
                        case 2:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_lgg_002w;
                            }
                            return R.drawable.deck_lgg_002;
                        case 3:
                            return R.drawable.deck_lgg_003;
                        case 4:
                            return R.drawable.deck_lgg_004;
                        case 5:
                            return R.drawable.deck_lgg_005;
                        case 6:
                            return R.drawable.deck_lgg_006;
                        case 7:
                            return R.drawable.deck_lgg_007;
                        case 8:
                            return R.drawable.deck_lgg_008;
                        case 9:
                            return R.drawable.deck_lgg_009;
                        case 10:
                            return R.drawable.deck_lgg_010;
                        case 11:
                            return R.drawable.deck_lgg_011;
                        case 12:
                            return R.drawable.deck_lgg_012;
                        case 13:
                            return R.drawable.deck_lgg_013;
                        case 14:
                            return R.drawable.deck_lgg_014;
                        case 15:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_lgg_015w;
                            }
                            return R.drawable.deck_lgg_015;
                        case 16:
                            return R.drawable.deck_lgg_016;
                        case 17:
                            return R.drawable.deck_lgg_017;
                        case 18:
                            return R.drawable.deck_lgg_018;
                        case 19:
                            return R.drawable.deck_lgg_019;
                        case 20:
                            return R.drawable.deck_lgg_020;
                        case 21:
                            return R.drawable.deck_lgg_021;
                        case 22:
                            return R.drawable.deck_lgg_022;
                        case 23:
                            return R.drawable.deck_lgg_023;
                        case 24:
                            return R.drawable.deck_lgg_024;
                        case 25:
                            return R.drawable.deck_lgg_025;
                        case 26:
                            return R.drawable.deck_lgg_026;
                        case 27:
                            return R.drawable.deck_lgg_027;
                        case 28:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_lgg_028w;
                            }
                            return R.drawable.deck_lgg_028;
                        case 29:
                            return R.drawable.deck_lgg_029;
                        case 30:
                            return R.drawable.deck_lgg_030;
                        case 31:
                            return R.drawable.deck_lgg_031;
                        case 32:
                            return R.drawable.deck_lgg_032;
                        case 33:
                            return R.drawable.deck_lgg_033;
                        case 34:
                            return R.drawable.deck_lgg_034;
                        case 35:
                            return R.drawable.deck_lgg_035;
                        case 36:
                            return R.drawable.deck_lgg_036;
                        case 37:
                            return R.drawable.deck_lgg_037;
                        case 38:
                            return R.drawable.deck_lgg_038;
                        case 39:
                            return R.drawable.deck_lgg_039;
                        case 40:
                            return R.drawable.deck_lgg_040;
                        case 41:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_lgg_041w;
                            }
                            return R.drawable.deck_lgg_041;
                        case 42:
                            return R.drawable.deck_lgg_042;
                        case 43:
                            return R.drawable.deck_lgg_043;
                        case 44:
                            return R.drawable.deck_lgg_044;
                        case 45:
                            return R.drawable.deck_lgg_045;
                        case 46:
                            return R.drawable.deck_lgg_046;
                        case 47:
                            return R.drawable.deck_lgg_047;
                        case 48:
                            return R.drawable.deck_lgg_048;
                        case 49:
                            return R.drawable.deck_lgg_049;
                        case 50:
                            return R.drawable.deck_lgg_050;
                        case 51:
                            return R.drawable.deck_lgg_051;
                        case 52:
                            return R.drawable.deck_lgg_052;
                        case 53:
                            return R.drawable.deck_lgg_053;
                        case 54:
                            return R.drawable.deck_lgg_054;
                        default:
                            SlackNotifier.send("failed to locate image for card index: " + card.code + " (LGG)", false);
                            return 0;
                    }
                case "LGC":
                    switch (card.code) {
                        case 1:
                            return R.drawable.deck_lgc_001;
                        case 2:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_lgc_002w;
                            }
                            return R.drawable.deck_lgc_002;
                        case 3:
                            return R.drawable.deck_lgc_003;
                        case 4:
                            return R.drawable.deck_lgc_004;
                        case 5:
                            return R.drawable.deck_lgc_005;
                        case 6:
                            return R.drawable.deck_lgc_006;
                        case 7:
                            return R.drawable.deck_lgc_007;
                        case 8:
                            return R.drawable.deck_lgc_008;
                        case 9:
                            return R.drawable.deck_lgc_009;
                        case 10:
                            return R.drawable.deck_lgc_010;
                        case 11:
                            return R.drawable.deck_lgc_011;
                        case 12:
                            return R.drawable.deck_lgc_012;
                        case 13:
                            return R.drawable.deck_lgc_013;
                        case 14:
                            return R.drawable.deck_lgc_014;
                        case 15:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_lgc_015w;
                            }
                            return R.drawable.deck_lgc_015;
                        case 16:
                            return R.drawable.deck_lgc_016;
                        case 17:
                            return R.drawable.deck_lgc_017;
                        case 18:
                            return R.drawable.deck_lgc_018;
                        case 19:
                            return R.drawable.deck_lgc_019;
                        case 20:
                            return R.drawable.deck_lgc_020;
                        case 21:
                            return R.drawable.deck_lgc_021;
                        case 22:
                            return R.drawable.deck_lgc_022;
                        case 23:
                            return R.drawable.deck_lgc_023;
                        case 24:
                            return R.drawable.deck_lgc_024;
                        case 25:
                            return R.drawable.deck_lgc_025;
                        case 26:
                            return R.drawable.deck_lgc_026;
                        case 27:
                            return R.drawable.deck_lgc_027;
                        case 28:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_lgc_028w;
                            }
                            return R.drawable.deck_lgc_028;
                        case 29:
                            return R.drawable.deck_lgc_029;
                        case 30:
                            return R.drawable.deck_lgc_030;
                        case 31:
                            return R.drawable.deck_lgc_031;
                        case 32:
                            return R.drawable.deck_lgc_032;
                        case 33:
                            return R.drawable.deck_lgc_033;
                        case 34:
                            return R.drawable.deck_lgc_034;
                        case 35:
                            return R.drawable.deck_lgc_035;
                        case 36:
                            return R.drawable.deck_lgc_036;
                        case 37:
                            return R.drawable.deck_lgc_037;
                        case 38:
                            return R.drawable.deck_lgc_038;
                        case 39:
                            return R.drawable.deck_lgc_039;
                        case 40:
                            return R.drawable.deck_lgc_040;
                        case 41:
                            if (gameType.pelvoVik()) {
                                return R.drawable.deck_lgc_041w;
                            }
                            return R.drawable.deck_lgc_041;
                        case 42:
                            return R.drawable.deck_lgc_042;
                        case 43:
                            return R.drawable.deck_lgc_043;
                        case 44:
                            return R.drawable.deck_lgc_044;
                        case 45:
                            return R.drawable.deck_lgc_045;
                        case 46:
                            return R.drawable.deck_lgc_046;
                        case 47:
                            return R.drawable.deck_lgc_047;
                        case 48:
                            return R.drawable.deck_lgc_048;
                        case 49:
                            return R.drawable.deck_lgc_049;
                        case 50:
                            return R.drawable.deck_lgc_050;
                        case 51:
                            return R.drawable.deck_lgc_051;
                        case 52:
                            return R.drawable.deck_lgc_052;
                        case 53:
                            return R.drawable.deck_lgc_053;
                        case 54:
                            return R.drawable.deck_lgc_054;
                        default:
                            SlackNotifier.send("failed to locate image for card index: " + card.code + " (LGC)", false);
                            return 0;
                    }
            }
            // Reached only for a platformTag matching none of the six styles; the message has no
            // style name.
            SlackNotifier.send("failed to locate image for card index: " + card.code, false);
            return 0;
        }
    }

    // Returns a TreeMap of card counts keyed by rank value, highest rank first.
    public static TreeMap<Integer, Long> sortedRankCounts(List<Card> hand) {
        Map<Integer, Long> unsortedMap = hand.stream()
                .collect(Collectors.groupingBy(new CardKey<Integer>(5), Collectors.counting()));

        // Reverse ordering makes iteration and firstEntry start at the highest key, which the quad
        // and five-of-a-kind loops rely on when they stop at the first match.
        TreeMap<Integer, Long> sortedMap = new TreeMap<>(Collections.reverseOrder());
        sortedMap.putAll(unsortedMap);

        return sortedMap;
    }

    // returns an unsorted map with the suit as key and the card count as value.
    public static Map<Suit, Long> countSuits(List<Card> hand) {
        // Cards that ValueSelector(24) rejects are not counted, so suitCounts.size() counts only
        // the suits among the remaining cards.
        return (Map<Suit, Long>) hand.stream()
                .filter(new ValueSelector(24))
                .collect(Collectors.groupingBy(new com.google.android.material.color.utilities.g_2(22),
                        Collectors.counting()));
    }

    public static void initDeck() {
        // Cleared first so repeated calls don't duplicate entries; the templates get indexes 1 to
        // 54 in order.
        fullDeck.clear();

        for (int index = 1; index <= 54; index++) {
            fullDeck.add(new Card(index));
        }
    }

    public final void notifyCardListeners(
        final Hand owner,
        final Card card
    ) {
        // Every listener's onSinkEnd receives the same PayoutEvent, in registration order.
        final PayoutEvent sender = new PayoutEvent(owner, card);

        for (EventSink listener : this.listeners) {
            listener.onSinkEnd(this, sender);
        }
    }

    public final void notifyBeforeDeal(
            final Hand owner,
            final Card card
    ) {
        final ArrayList<GameCallbacks> results = new ArrayList<>();

        for (EventSink listener : this.listeners) {

            for (GameCallbacks clue : ((BaseGame) listener).listeners) {
                clue.getClass();
            }
        }
    }

    public final void notifyHandStart(
            final Hand owner
    ) {
        // Every listener must be a BaseGame or the cast throws ClassCastException; each of its
        // GameCallbacks gets onHandReceived.
        for (EventSink listener : this.listeners) {

            for (GameCallbacks clue : ((BaseGame) listener).listeners) {
                clue.onHandReceived(this, owner);
            }
        }
    }

    public final void shuffleShoe() {
        // No reshuffle for multi-deck games while shoe.size() - shoeIndex exceeds 16 for
        // SingleDeckBlackJack, 102 for other blackjack games, or 52 otherwise: a 324-entry shoe at
        // shoeIndex 200 has 124 left, more than 102, so a blackjack shoe keeps dealing.
        if (gameType.deckCount() > 1
            && (shoe.size() - shoeIndex) >
            (gameType.isBlackjack()
                    ? gameType == GameType.SingleDeckBlackJack
                        ? 16
                        : 102
                    : 52)) {
            // enough cards remain in the shoe.
            return;
        }

        // The same threshold without the deckCount() > 1 condition, applied to
        // SingleDeckBlackJack.
        if (gameType == GameType.SingleDeckBlackJack
                && (shoe.size() - shoeIndex) >
                (gameType.isBlackjack()
                        ? gameType == GameType.SingleDeckBlackJack
                        ? 16
                        : 102
                        : 52)) {
            // enough cards remain in the shoe.
            return;
        }

        // A rebuilt shoe starts from -1 so the next dealCard reads position 0.
        shoeIndex = -1;
        shoe = new ArrayList<>();
        Random rand = new Random();
        int k;

        for (int i = 0; i < gameType.deckCount(); i++) {
            // each deck holds the 54 card indexes in random order
            ArrayList<Integer> random = new ArrayList<>();

            // Draws random indexes from 1 to 54 and keeps only unseen ones until all 54 are
            // present, giving one full deck in random order per pass.
            while (random.size() < 54) {
                k = rand.nextInt(54) + 1;

                if (!random.contains(k)) {
                    random.add(k);
                }
            }

            shoe.addAll(random);
        }

        if (gameType == GameType.Spanish21) {
            // Spanish21 removes every index ValueSelector(4) matches, after all decks are added.
            shoe.removeIf(new ValueSelector(4));
        }

        gameType.deckCount();

        // Callbacks hear onShuffle before the multi-deck shuffle and before the ReshuffleEvent
        // goes to the sinks.
        for (EventSink listener : this.listeners) {
            for (GameCallbacks gameListener : ((BaseGame) listener).listeners) {
                gameListener.onShuffle();
            }
        }

        if (gameType.deckCount() > 1) {
            // Multi-deck shoes are shuffled as a whole, mixing the decks; a single deck keeps the
            // random order from the loop above.
            Collections.shuffle(shoe);
        }

        ReshuffleEvent sender = new ReshuffleEvent(gameType.deckCount());

        for (EventSink listener : listeners) {
            listener.onSinkStart(this, sender);
        }
    }

    // deals the next card from the shoe, or from the simulated deal queue.
    public final Card dealCard(CreditTracker credit) throws Exception {
        int k;

        // Simulated dealing, when Flags.simulated is set and the tracker isn't a bonus one, reads
        // Flags.dealQueue from queueIndex and wraps to 0 at the end, so the recorded cards repeat.
        // An empty queue makes get throw, which the dealing methods report as a card error.
        if (Flags.simulated && !credit.isBonus) {
            if (Flags.queueIndex >= Flags.dealQueue.size()) {
                Flags.queueIndex = 0;
            }

            Card next = Flags.dealQueue.get(Flags.queueIndex);
            Flags.queueIndex++;
            // A fresh Card from the queued index, so the adjustments below never touch the queued
            // card.
            Card clone = new Card(next.index);

            if (gameType.pelvoVik() && clone.rank == 2) {
                clone.suit = Suit.Wild;
            }

            if (gameType.isBlackjack() && clone.rank > 10) {
                clone.rank = 10;
            }

            if (clone.isAce()) {
                clone.aceLow = gameType == GameType.RalveNia;
            }

            return clone;
        }

        // Pre-increment: shoeIndex always names the last dealt position. An empty shoe, as on a
        // new engine before shuffleShoe, throws at once because 0 equals its size.
        shoeIndex++;

        if (shoeIndex == shoe.size()) {
            throw new Exception("DealerEngine reached the end of the deck!");
        }

        k = shoe.get(shoeIndex);

        if (gameType.deckCount() > 1) {
            while (k > 54) {
                k -= 54;
            }
        }

        // fullDeck must be filled by initDeck first or get() throws NoSuchElementException; the
        // template is then copied so the changes below stay off the shared deck.
        Card card = (Card) fullDeck.stream()
            .filter(new CardMatcher(k, 21))
            .findFirst()
            .get();

        Card template = new Card(card.index);

        // jokerMode 0 skips wild-suit cards and 1 skips code 54 by dealing again from the next
        // shoe position, so each skip uses one more shoe entry. Other modes deal every card.
        switch (gameType.jokerMode()) {
            case 0:
                if (template.suit == Suit.Wild) {
                    try {
                        return dealCard(credit);
                    } catch (Exception ex) {
                        RoundResult errorSender = new RoundResult(
                            ex.getMessage() + " [DealerEngine.dealCard()]"
                        );

                        notifyError(errorSender);
                    }
                }
                break;
            case 1:
                if (template.code == 54) {
                    try {
                        return dealCard(credit);
                    }
                    catch (Exception ex) {
                        RoundResult errorSender = new RoundResult(
                            ex.getMessage() + " [DealerEngine.dealCard()]"
                        );

                        notifyError(errorSender);
                    }
                }
                break;
        }

        // Applied on every deal: rank-2 cards become wild under pelvoVik(), blackjack ranks above
        // 10 count as 10, and only RalveNia marks aces as low.
        if (gameType.pelvoVik() && template.rank == 2) {
            template.suit = Suit.Wild;
        }

        if (gameType.isBlackjack() && template.rank > 10) {
            template.rank = 10;
        }

        if (template.isAce()) {
            template.aceLow = gameType == GameType.RalveNia;
        }

        return template;
    }

    /**
     * Deals several cards to a hand and notifies the listeners.
     */
    public final void dealHand(
        CreditTracker creditTracker, int numberCards
    ) {
        // A bonus tracker deals only when the game type deals simulated hands, and numberCards of
        // 0 or less deals nothing; && binds before ||, so either condition returns.
        boolean simulation = creditTracker.isBonus;
        Hand owner = creditTracker.tracker;

        if (simulation && !gameType.dealsSimulatedHands() || numberCards <= 0) {
            return;
        }

        owner.reset();

        boolean playerHand = owner instanceof SimpleHand;

        // SimpleHand owners and all non-bonus deals announce the hand start; bonus deals to other
        // hands stay silent.
        if (playerHand || !simulation) {
            notifyHandStart(owner);
        }

        Card dealt = null;

        for (int count = 1; count <= numberCards; count++) {
            try {
                dealt = dealCard(creditTracker);

                String tag = "player";

                // The log tag follows the owner's capacity: 1 is dealer, 3 community, 2 a
                // placeholder player in bonus deals, and player otherwise.
                switch (owner.capacity) {
                    case 1:
                        tag = "dealer";
                        break;
                    case 2:
                        if (simulation) {
                            tag = "player [placeholder]";
                        }
                        break;
                    case 3:
                        tag = "community";
                        break;
                }

                Logger2.logCard(tag, dealt);

                if (!simulation) {
                    notifyBeforeDeal(owner, dealt);
                }

                owner.communityCards.add(dealt);
            } catch (Exception ex) {
                // A failed deal is reported and skipped, so the hand can end with fewer than
                // numberCards cards.
                notifyError(buildCardError("DealerEngine.dealHand"));
                continue;
            }

            // Non-bonus deals record and announce each card as it lands; bonus deals add all cards
            // to usedCards at once after the loop.
            if (!simulation) {
                owner.usedCards.add(dealt);
                notifyCardListeners(owner, dealt);
            }
        }

        if (simulation) {
            owner.usedCards.addAll(owner.communityCards);
        }

        if (playerHand || !simulation) {
            // bits is set to 8 on the owner before the sinks receive onSinkUpdate.
            owner.bits = 8;

            for (EventSink listener : listeners) {
                listener.onSinkUpdate(this, owner);
            }
        }
    }

    /**
     * Deals one card onto the tracker's hand; a failed deal is reported and nothing is added.
     */
    public final void dealIndividualCard(CreditTracker creditTracker) {
        Card dealt;
        boolean simulation;

        try {
            dealt = dealCard(creditTracker);
            Logger2.logCard("Player", dealt);
            simulation = creditTracker.isBonus;
        } catch (Exception ex) {
            notifyError(buildCardError("DealerEngine.dealIndividualCard"));
            return;
        }

        Hand owner = creditTracker.tracker;

        try {
            if (!simulation) {
                notifyBeforeDeal(owner, dealt);
            }

            owner.communityCards.add(dealt);

            // Card listeners hear about the card only for non-bonus trackers, the same field the
            // simulation flag was read from.
            if (!creditTracker.isBonus) {
                notifyCardListeners(owner, dealt);
            }
        } catch (Exception ex) {
            notifyError(buildCardError("DealerEngine.dealIndividualCard"));
        }
    }

    public final Hand getSimulatedHand() {
        // Deals one card into a fresh Hand(2) through a new CreditTracker; if the deal fails the
        // error goes to the listeners and the empty hand is still returned.
        Hand result = new Hand(2);
        CreditTracker testSource = new CreditTracker(2, false, gameType);

        try {
            Card test = dealCard(testSource);
            result.communityCards.add(test);
        } catch (Exception ex) {
            notifyError(buildCardError("DealerEngine.getSimulatedHand"));
        }

        return result;
    }

    public final void notifyError(RoundResult sender) {
        // Every listener must be a BaseGame; handleError receives the engine and the RoundResult.
        for (EventSink listener : listeners) {
            ((BaseGame)listener).handleError(this, sender);
        }
    }
}
