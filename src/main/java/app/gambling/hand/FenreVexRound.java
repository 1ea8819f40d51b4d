/*
 * Splits a set of tiles into two two-tile hands and scores one hand against another. The
 * constructor builds duplicateValues from the tiles and, when variant is 1, calls arrangeHands.
 * arrangeHands tries an ordered series of pattern rules over tiles and duplicateValues, fills
 * playerHand and dealerHand from the first rule that applies, then marks the first two tiles of
 * each with the High and Low slots. decideWinner compares two hands through a fixed order of
 * categories and writes score codes and one shared label into both; arrangeHands also calls it on
 * trial hands to decide whether to swap a split. combinedResult folds the two hands' stored scores
 * into a single code.
 */
package app.gambling.hand;

import app.casino.game.IntExtractor;
import text.Strings;
import alnovio.danny.riverboatgambler.core.store.FilterPredicate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.LongStream;

public final class FenreVexRound {
    /**
     * Filled by arrangeHands with the two tiles that take HighTile1 and HighTile2; each
     * arrangeHands call replaces it with a new Hand, so references taken earlier keep the old
     * tiles.
     */
    public Hand playerHand;
    /**
     * Takes LowTile1 and LowTile2; stays empty when the constructor does not arrange the hands,
     * until arrangeHands is called.
     */
    public Hand dealerHand;
    /**
     * The caller's list itself, assigned without copying; arrangeHands reads it by index (get(0)
     * to get(3) in the last fallback) and writes placement into its Tile objects.
     */
    public final ArrayList tiles;
    /**
     * Computed once in the constructor, so later changes to tiles do not update it; its size
     * selects the first level of rules in arrangeHands.
     */
    public final List duplicateValues;
    /**
     * Only 1 makes the constructor arrange the hands.
     */
    public final int variant;

    public FenreVexRound(ArrayList tiles, int variant) {
        this.playerHand = new Hand();
        this.dealerHand = new Hand();
        this.tiles = tiles;
        this.variant = variant;
        // Groups tiles by the key g_2(17) returns, counts each group, keeps the entries
        // TileFilter(28) accepts, maps them through g_2(18) and sorts by natural order, so the
        // mapped values must be Comparable; arrangeHands casts them to Variant. This must run
        // before arrangeHands, which reads it.
        this.duplicateValues = (List)((Map)tiles.stream().collect(Collectors.groupingBy(new com.google.android.material.color.utilities.g_2(17), Collectors.counting()))).entrySet().stream().filter(new TileFilter(28)).map(new com.google.android.material.color.utilities.g_2(18)).sorted().collect(Collectors.toList());
        // Any other variant leaves both hands empty and their tiles unslotted.
        if (this.variant == 1) {
            this.arrangeHands();
        }
    }

    /**
     * anyMatch stops at the first element IntEquals(value) accepts, and an empty array gives
     * false; arrangeHands uses it to test a rank or sort value against a short literal set.
     */
    public static boolean contains(int[] values, int value) {
        return IntStream.of(values).anyMatch(new IntEquals(value));
    }

    /**
     * Same test over longs, used on stream counts.
     */
    public static boolean containsLong(long[] values, long value) {
        return LongStream.of(values).anyMatch(new LongEquals(value));
    }

    /**
     * Ranks two hands by the first category that separates them: pairs, then high pairs, then
     * seven-eight hands, then computeScore, then the smallest IntExtractor(8) value. The winner
     * gets score 1 and the loser 2; a push gives both 4. Argument order matters, because every
     * equal outcome that is not a push goes to the second argument, so arrangeHands passes its
     * trial hands in a deliberate order.
     */
    public static void decideWinner(Hand playerHand, Hand dealerHand) {
        String playerLabel;
        if (playerHand.isPair() && dealerHand.isPair()) {
            // With two pairs the lower first-tile value wins and an equal value falls to the else
            // branch, giving it to the dealer; for example values 3 and 7 give the player score 1.
            if (((Tile)playerHand.tiles.get(0)).value < ((Tile)dealerHand.tiles.get(0)).value) {
                playerHand.score = 1;
                dealerHand.score = 2;
                playerLabel = androidx.constraintlayout.core.a_2.t("Player Bo (", ((Tile)playerHand.tiles.get(0)).kind.getName(), ") \nbeats Dealer Bo (", ((Tile)dealerHand.tiles.get(0)).kind.getName(), ")");
            } else {
                playerHand.score = 2;
                dealerHand.score = 1;
                playerLabel = androidx.constraintlayout.core.a_2.t("Dealer Bo (", ((Tile)dealerHand.tiles.get(0)).kind.getName(), ") \nbeats Player Bo (", ((Tile)playerHand.tiles.get(0)).kind.getName(), ")");
            }
        } else if (dealerHand.isPair() && !playerHand.isPair()) {
            playerHand.score = 2;
            dealerHand.score = 1;
            playerLabel = Strings.concat("Dealer Bo (", ((Tile)dealerHand.tiles.get(0)).kind.getName(), ") Wins");
        } else if (playerHand.isPair() && !dealerHand.isPair()) {
            playerHand.score = 1;
            dealerHand.score = 2;
            playerLabel = Strings.concat("Player Bo (", ((Tile)playerHand.tiles.get(0)).kind.getName(), ") Wins");
        } else if (playerHand.isHighPair() && !dealerHand.isHighPair()) {
            playerHand.score = 1;
            dealerHand.score = 2;
            playerLabel = "Player Wong Wins";
        } else if (!playerHand.isHighPair() && dealerHand.isHighPair()) {
            playerHand.score = 2;
            dealerHand.score = 1;
            playerLabel = "Dealer Wong Wins";
        } else if (playerHand.isHighPair() && dealerHand.isHighPair()) {
            // max().getAsInt() throws NoSuchElementException when the filter keeps no tile, so
            // each high-pair hand needs at least one tile its side's filter accepts; equal maxima
            // give a push, 4 for both.
            int playerValue = playerHand.tiles.stream().filter(new TileFilter(8)).mapToInt(new IntExtractor(3)).max().getAsInt();
            int dealerValue = dealerHand.tiles.stream().filter(new TileMatcher(16)).mapToInt(new IntExtractor(3)).max().getAsInt();
            if (playerValue > dealerValue) {
                playerHand.score = 1;
                dealerHand.score = 2;
                playerLabel = "Player High Wong Wins";
            } else if (playerValue < dealerValue) {
                playerHand.score = 2;
                dealerHand.score = 1;
                playerLabel = "Dealer High Wong Wins";
            } else {
                playerHand.score = 4;
                dealerHand.score = 4;
                playerLabel = "Push. Tied Wongs";
            }
        } else if (playerHand.isSevenEight() && !dealerHand.isSevenEight()) {
            playerHand.score = 1;
            dealerHand.score = 2;
            playerLabel = "Player Gong Wins";
        } else if (!playerHand.isSevenEight() && dealerHand.isSevenEight()) {
            playerHand.score = 2;
            dealerHand.score = 1;
            playerLabel = "Dealer Gong Wins";
        } else if (playerHand.isSevenEight() && dealerHand.isSevenEight()) {
            int playerValue = playerHand.tiles.stream().filter(new TileMatcher(26)).mapToInt(new IntExtractor(3)).max().getAsInt();
            int dealerValue = dealerHand.tiles.stream().filter(new ActionTypePredicate(6)).mapToInt(new IntExtractor(3)).max().getAsInt();
            if (playerValue > dealerValue) {
                playerHand.score = 1;
                dealerHand.score = 2;
                playerLabel = "Player High Gong Wins";
            } else if (playerValue < dealerValue) {
                playerHand.score = 2;
                dealerHand.score = 1;
                playerLabel = "Dealer High Gong Wins";
            } else {
                playerHand.score = 4;
                dealerHand.score = 4;
                playerLabel = "Push. Tied Gongs";
            }
        } else if (playerHand.computeScore() > dealerHand.computeScore()) {
            playerHand.score = 1;
            dealerHand.score = 2;
            playerLabel = Strings.surround(playerHand.computeScore(), "Player Wins (", " points)");
        } else if (playerHand.computeScore() < dealerHand.computeScore()) {
            playerHand.score = 2;
            dealerHand.score = 1;
            playerLabel = Strings.surround(dealerHand.computeScore(), "Dealer Wins (", " points)");
        } else if (playerHand.computeScore() == dealerHand.computeScore()) {
            // A 0–0 tie goes to the dealer without looking at the tiles.
            if (dealerHand.computeScore() == 0) {
                playerHand.score = 2;
                dealerHand.score = 1;
                playerLabel = "Dealer Wins (0 point Tie)";
            } else {
                // Other ties compare the smallest IntExtractor(8) value in each hand; the smaller
                // wins and the label names the tile holding it, while equal minima go to the
                // dealer. min().getAsInt() throws on an empty hand.
                int playerLow = playerHand.tiles.stream().mapToInt(new IntExtractor(8)).min().getAsInt();
                int dealerLow = dealerHand.tiles.stream().mapToInt(new IntExtractor(8)).min().getAsInt();
                if (playerLow < dealerLow) {
                    Tile highTile = (Tile)playerHand.tiles.stream().filter(new ValueMatcher(playerLow, 0)).findFirst().get();
                    playerHand.score = 1;
                    dealerHand.score = 2;
                    playerLabel = "Player Wins Tie. High Tile: ".concat(highTile.kind.getName());
                } else if (dealerLow < playerLow) {
                    Tile highTile = (Tile)dealerHand.tiles.stream().filter(new ValueMatcher(dealerLow, 1)).findFirst().get();
                    playerHand.score = 2;
                    dealerHand.score = 1;
                    playerLabel = "Dealer Wins Tie. High Tile: ".concat(highTile.kind.getName());
                } else {
                    playerHand.score = 2;
                    dealerHand.score = 1;
                    playerLabel = "Dealer Wins Tie. High Tiles Match";
                }
            }
        } else {
            playerLabel = "Hand not read";
        }

        // Both hands get the same label string, worded from whichever side the branch chose.
        playerHand.label = playerLabel;
        dealerHand.label = playerLabel;
    }

    /**
     * Returns 64 if either hand's score is 64; otherwise both 1 gives 1, both 2 gives 2, and any
     * other mix gives 4. For example scores 1 and 2 give 4, as do 4 and 4.
     */
    public final int combinedResult() {
        if (this.playerHand.score != 64 && this.dealerHand.score != 64) {
            return this.playerHand.score == 1 && this.dealerHand.score == 1 ? 1 : (this.playerHand.score == 2 && this.dealerHand.score == 2 ? 2 : 4);
        } else {
            return 64;
        }
    }

    /**
     * Rules are tried in a fixed order; several test a pattern and, when it fails, fall through to
     * the next rule instead of leaving. Whichever rule places the tiles must leave at least two in
     * each hand, since the slot assignment after the block reads indexes 0 and 1 of both.
     */
    public final void arrangeHands() {
        // Fresh hands, so tiles from an earlier call are dropped.
        this.playerHand = new Hand();
        this.dealerHand = new Hand();
        // Every rule that places the tiles leaves this block; the slots are assigned afterwards.
        arrange: {
            // Two entries: StatePredicate(this, 9) and (this, 4) alone decide the split, with no
            // further checks.
            if (this.duplicateValues.size() == 2) {
                this.playerHand.tiles.addAll((Collection)this.tiles.stream().filter(new StatePredicate(this, 9)).collect(Collectors.toList()));
                this.dealerHand.tiles.addAll((Collection)this.tiles.stream().filter(new StatePredicate(this, 4)).collect(Collectors.toList()));
            } else if (this.duplicateValues.size() == 1 && contains(new int[]{4, 5, 6, 10, 11}, ((Variant)this.duplicateValues.get(0)).getSortValue(false))) {
                this.playerHand.tiles.addAll((Collection)this.tiles.stream().filter(new StatePredicate(this, 7)).collect(Collectors.toList()));
                this.dealerHand.tiles.addAll((Collection)this.tiles.stream().filter(new StatePredicate(this, 8)).collect(Collectors.toList()));
            } else if (this.tiles.stream().filter(new ActionTypePredicate(9)).count() == 2L) {
                this.playerHand.tiles.addAll((Collection)this.tiles.stream().filter(new ActionTypePredicate(18)).collect(Collectors.toList()));
                this.dealerHand.tiles.addAll((Collection)this.tiles.stream().filter(new ActionTypePredicate(29)).collect(Collectors.toList()));
                // The trial hands are crossed: tempPlayerHand holds the current dealer tiles and
                // tempDealerHand the current player tiles.
                Hand tempPlayerHand = new Hand((Tile)this.dealerHand.tiles.get(0), (Tile)this.dealerHand.tiles.get(1));
                Hand tempDealerHand = new Hand((Tile)this.playerHand.tiles.get(0), (Tile)this.playerHand.tiles.get(1));
                // tempDealerHand goes first, so it gets score 2 whenever tempPlayerHand beats it,
                // including two equal pairs, which decideWinner gives to the second argument.
                decideWinner(tempDealerHand, tempPlayerHand);
                // Swap only when the current dealer tiles win; wins decided by a tie-break carry
                // "Tie" in their label and keep the split, and a push leaves score 4, so no swap
                // either.
                if (tempDealerHand.score == 2 && !tempDealerHand.label.contains("Tie")) {
                    this.playerHand.tiles.clear();
                    this.playerHand.tiles.addAll(tempPlayerHand.tiles);
                    this.dealerHand.tiles.clear();
                    this.dealerHand.tiles.addAll(tempDealerHand.tiles);
                }
            } else {
                // Entry counts other than two that were not caught above reach this chain; for a
                // single entry, the next rules each test a pattern and fall through to the
                // following rule when it fails.
                if (this.duplicateValues.size() == 1) {
                    // Only code 1 tries the split below; any other code moves straight on.
                    int kindId = ((Variant)this.duplicateValues.get(0)).code;
                    Variant geeJoon = Variant.GeeJoon;
                    if (kindId == 1) {
                        Tile playerKing = (Tile)this.tiles.stream().filter(new RuleCheckPredicate(11)).findFirst().get();
                        Tile dealerKing = (Tile)this.tiles.stream().filter(new TileFilter(15)).findFirst().get();
                        List<Tile> sixTiles = (List)this.tiles.stream().filter(new TileFilter(27)).collect(Collectors.toList());
                        // Sorted descending by IntExtractor(4), so index 0 holds the largest key;
                        // the test that follows reads rank.
                        sixTiles.sort(Comparator.comparingInt(new IntExtractor(4)).reversed());
                        // Example: ranks 6 then 5 put the rank-5 tile with playerKing and the
                        // rank-6 tile with dealerKing; ranks 6 then 3, or a first rank other than
                        // 6, fall through.
                        if (((Tile)sixTiles.get(0)).rank == 6 && contains(new int[]{4, 5, 6}, ((Tile)sixTiles.get(1)).rank)) {
                            this.playerHand.tiles.add((Tile)sixTiles.get(1));
                            this.playerHand.tiles.add(playerKing);
                            this.dealerHand.tiles.add((Tile)sixTiles.get(0));
                            this.dealerHand.tiles.add(dealerKing);
                            break arrange;
                        }
                    }
                }

                // Single entry with getSortValue(true) 2 or 12; both lists are read at indexes 0
                // and 1, so each needs at least two tiles.
                if (this.duplicateValues.size() == 1 && contains(new int[]{2, 12}, ((Variant)this.duplicateValues.get(0)).getSortValue(true))) {
                    List<Tile> singleAces = (List)this.tiles.stream().filter(new StatePredicate(this, 0)).collect(Collectors.toList());
                    List<Tile> scoringTiles = (List)this.tiles.stream().filter(new StatePredicate(this, 1)).collect(Collectors.toList());
                    scoringTiles.sort(Comparator.comparingInt(new IntExtractor(4)).reversed());
                    // A first scoring rank of 11 with a second of 9 pairs the lists index by index
                    // straight away.
                    if (((Tile)scoringTiles.get(0)).getRank() == 11 && ((Tile)scoringTiles.get(1)).rank == 9) {
                        this.playerHand.tiles.add((Tile)scoringTiles.get(0));
                        this.playerHand.tiles.add((Tile)singleAces.get(0));
                        this.dealerHand.tiles.add((Tile)scoringTiles.get(1));
                        this.dealerHand.tiles.add((Tile)singleAces.get(1));
                        break arrange;
                    }
                    // Otherwise the lists are paired by index, each sum goes through
                    // Hand.normalize, and the first must reach 8 and the second 6; for example
                    // ranks 6 and 12 make aceSum 18 before normalizing. Missing either threshold
                    // falls through.
                    int aceSum = ((Tile)singleAces.get(0)).rank + ((Tile)scoringTiles.get(0)).rank;
                    int otherSum = ((Tile)singleAces.get(1)).rank + ((Tile)scoringTiles.get(1)).rank;
                    int aceScore = Hand.normalize(aceSum);
                    int otherScore = Hand.normalize(otherSum);
                    if (aceScore >= 8 && otherScore >= 6) {
                        // Sort value 2 keeps the index-by-index pairing; sort value 12 instead
                        // gives both singleAces to the player and both scoring tiles to the
                        // dealer.
                        if (((Variant)this.duplicateValues.get(0)).getSortValue(true) == 2) {
                            this.playerHand.tiles.add((Tile)scoringTiles.get(0));
                            this.playerHand.tiles.add((Tile)singleAces.get(0));
                            this.dealerHand.tiles.add((Tile)scoringTiles.get(1));
                            this.dealerHand.tiles.add((Tile)singleAces.get(1));
                            break arrange;
                        }

                        this.playerHand.tiles.add((Tile)singleAces.get(0));
                        this.playerHand.tiles.add((Tile)singleAces.get(1));
                        this.dealerHand.tiles.add((Tile)scoringTiles.get(0));
                        this.dealerHand.tiles.add((Tile)scoringTiles.get(1));
                        break arrange;
                    }
                }

                // Single entry with getSortValue(true) 9: split only when both top candidates,
                // sorted descending by IntExtractor(4), have rank 2, 10 or 12, each hand then
                // taking one candidate and one singleTwos tile.
                if (this.duplicateValues.size() == 1 && ((Variant)this.duplicateValues.get(0)).getSortValue(true) == 9) {
                    List<Tile> singleTwos = (List)this.tiles.stream().filter(new StatePredicate(this, 2)).collect(Collectors.toList());
                    List<Tile> twoCandidates = (List)this.tiles.stream().filter(new StatePredicate(this, 3)).collect(Collectors.toList());
                    twoCandidates.sort(Comparator.comparingInt(new IntExtractor(4)).reversed());
                    if (contains(new int[]{2, 10, 12}, ((Tile)twoCandidates.get(0)).rank) && contains(new int[]{2, 10, 12}, ((Tile)twoCandidates.get(1)).rank)) {
                        this.playerHand.tiles.add((Tile)twoCandidates.get(0));
                        this.playerHand.tiles.add((Tile)singleTwos.get(0));
                        this.dealerHand.tiles.add((Tile)twoCandidates.get(1));
                        this.dealerHand.tiles.add((Tile)singleTwos.get(1));
                        break arrange;
                    }
                }

                // This rule and the next test tile counts directly, so they run for any number of
                // entries other than two. Example: candidate ranks 11 and 9 pass through the
                // second set, while 10 and 9 match neither and fall through.
                if (this.tiles.stream().filter(new TileMatcher(8)).count() == 2L) {
                    List<Tile> singleEights = (List)this.tiles.stream().filter(new TileMatcher(9)).collect(Collectors.toList());
                    List<Tile> eightCandidates = (List)this.tiles.stream().filter(new TileMatcher(10)).collect(Collectors.toList());
                    eightCandidates.sort(Comparator.comparingInt(new IntExtractor(4)).reversed());
                    if ((contains(new int[]{2, 10, 11, 12}, ((Tile)eightCandidates.get(0)).rank) && contains(new int[]{2, 10, 11, 12}, ((Tile)eightCandidates.get(1)).rank)) || (contains(new int[]{9, 11}, ((Tile)eightCandidates.get(0)).rank) && contains(new int[]{9, 11}, ((Tile)eightCandidates.get(1)).rank))) {
                        this.playerHand.tiles.add((Tile)eightCandidates.get(0));
                        this.playerHand.tiles.add((Tile)singleEights.get(0));
                        this.dealerHand.tiles.add((Tile)eightCandidates.get(1));
                        this.dealerHand.tiles.add((Tile)singleEights.get(1));
                        break arrange;
                    }
                }

                if (this.tiles.stream().filter(new TileMatcher(11)).count() == 2L) {
                    List<Tile> singleTens = (List)this.tiles.stream().filter(new TileMatcher(12)).collect(Collectors.toList());
                    List<Tile> pairCandidates = (List)this.tiles.stream().filter(new TileMatcher(13)).collect(Collectors.toList());
                    // Sorted by IntExtractor(6) instead of 4; both top ranks must be 2, 10, 11 or
                    // 12.
                    pairCandidates.sort(Comparator.comparingInt(new IntExtractor(6)).reversed());
                    if (contains(new int[]{2, 10, 11, 12}, ((Tile)pairCandidates.get(0)).rank) && contains(new int[]{2, 10, 11, 12}, ((Tile)pairCandidates.get(1)).rank)) {
                        this.playerHand.tiles.add((Tile)pairCandidates.get(0));
                        this.playerHand.tiles.add((Tile)singleTens.get(0));
                        this.dealerHand.tiles.add((Tile)pairCandidates.get(1));
                        this.dealerHand.tiles.add((Tile)singleTens.get(1));
                        break arrange;
                    }
                }

                // A single-entry set still unplaced is split here by StatePredicate 5 and 6, so
                // the else branch only sees sets with neither one nor two entries.
                if (this.duplicateValues.size() == 1) {
                    this.playerHand.tiles.addAll((Collection)this.tiles.stream().filter(new StatePredicate(this, 5)).collect(Collectors.toList()));
                    this.dealerHand.tiles.addAll((Collection)this.tiles.stream().filter(new StatePredicate(this, 6)).collect(Collectors.toList()));
                } else {
                    // One or two tiles passing TileMatcher(14), together with some tile passing
                    // TileMatcher(15), select the rule that builds the player hand one tile at a
                    // time.
                    long totalAces = this.tiles.stream().filter(new TileMatcher(14)).count();
                    if (containsLong(new long[]{1L, 2L}, totalAces) && this.tiles.stream().anyMatch(new TileMatcher(15))) {
                        // First player tile comes from filter 18 when filter 17 finds a match,
                        // otherwise from 19; findFirst().get() throws if the chosen filter keeps
                        // nothing.
                        if (this.tiles.stream().anyMatch(new TileMatcher(17))) {
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new TileMatcher(18)).findFirst().get());
                        } else {
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new TileMatcher(19)).findFirst().get());
                        }

                        // One case of this cascade must add the second player tile, because the
                        // slot assignment reads two player tiles.
                        if (totalAces == 2L && this.tiles.stream().anyMatch(new TileMatcher(20))) {
                            // fallbackTile is fetched before the checks, so filter 21 must find a
                            // tile even when a later case adds a different one.
                            Tile fallbackTile = (Tile)this.tiles.stream().filter(new TileMatcher(21)).findFirst().get();
                            if (this.tiles.stream().anyMatch(new TileMatcher(22)) && this.tiles.stream().anyMatch(new TileMatcher(23))) {
                                this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new TileMatcher(24)).findFirst().get());
                            } else if (this.tiles.stream().anyMatch(new TileMatcher(25)) && this.tiles.stream().anyMatch(new TileMatcher(27))) {
                                this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new TileMatcher(28)).findFirst().get());
                            } else {
                                this.playerHand.tiles.add(fallbackTile);
                            }
                        } else if (totalAces == 2L && this.tiles.stream().filter(new TileMatcher(29)).count() == 2L) {
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new ActionTypePredicate(0)).findFirst().get());
                        } else if (this.tiles.stream().anyMatch(new ActionTypePredicate(1))) {
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new ActionTypePredicate(2)).findFirst().get());
                        } else if (this.tiles.stream().anyMatch(new ActionTypePredicate(3))) {
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new ActionTypePredicate(4)).findFirst().get());
                        } else if (this.tiles.stream().anyMatch(new ActionTypePredicate(5))) {
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new ActionTypePredicate(7)).findFirst().get());
                        }

                        // The dealer gets every tile for which SameTileMatcher finds no match
                        // among the player tiles, in tiles order.
                        ArrayList dealerTiles = new ArrayList();

                        for (Object item : this.tiles) {
                            Tile candidate = (Tile)item;
                            if (this.playerHand.tiles.stream().noneMatch(new SameTileMatcher(1, candidate))) {
                                dealerTiles.add(candidate);
                            }
                        }

                        this.dealerHand.tiles.addAll(dealerTiles);
                    } else {
                        // When the totalAces rule does not apply, both lists are sorted descending
                        // by IntExtractor(7) and the cases below test exact counts; the first case
                        // that holds fills both hands.
                        List<Tile> scoringSevenEightTiles = (List)this.tiles.stream().filter(new ActionTypePredicate(8)).collect(Collectors.toList());
                        scoringSevenEightTiles.sort(Comparator.comparingInt(new IntExtractor(7)).reversed());
                        List<Tile> scoringNineTiles = (List)this.tiles.stream().filter(new ActionTypePredicate(10)).collect(Collectors.toList());
                        scoringNineTiles.sort(Comparator.comparingInt(new IntExtractor(7)).reversed());
                        // Example: two scoring seven-eight tiles plus exactly one tile each for
                        // filters 11 and 12 give the higher-keyed tile and the filter-13 tile to
                        // the player, the lower one and the filter-14 tile to the dealer.
                        if (scoringSevenEightTiles.size() == 2 && this.tiles.stream().filter(new ActionTypePredicate(11)).count() == 1L && this.tiles.stream().filter(new ActionTypePredicate(12)).count() == 1L) {
                            this.playerHand.tiles.add((Tile)scoringSevenEightTiles.get(0));
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new ActionTypePredicate(13)).findFirst().get());
                            this.dealerHand.tiles.add((Tile)scoringSevenEightTiles.get(1));
                            this.dealerHand.tiles.add((Tile)this.tiles.stream().filter(new ActionTypePredicate(14)).findFirst().get());
                        } else if (scoringNineTiles.size() == 2 && this.tiles.stream().filter(new ActionTypePredicate(15)).count() == 1L && this.tiles.stream().filter(new ActionTypePredicate(16)).count() == 1L) {
                            this.playerHand.tiles.add((Tile)scoringNineTiles.get(0));
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new ActionTypePredicate(17)).findFirst().get());
                            this.dealerHand.tiles.add((Tile)scoringNineTiles.get(1));
                            this.dealerHand.tiles.add((Tile)this.tiles.stream().filter(new ActionTypePredicate(19)).findFirst().get());
                        } else if (this.tiles.stream().filter(new ActionTypePredicate(20)).count() == 1L && this.tiles.stream().filter(new ActionTypePredicate(21)).count() == 1L && this.tiles.stream().filter(new ActionTypePredicate(22)).count() == 1L && (this.tiles.stream().filter(new ActionTypePredicate(23)).count() == 1L || this.tiles.stream().filter(new ActionTypePredicate(24)).count() == 1L)) {
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new ActionTypePredicate(25)).findFirst().get());
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new ActionTypePredicate(26)).findFirst().get());
                            this.dealerHand.tiles.add((Tile)this.tiles.stream().filter(new ActionTypePredicate(27)).findFirst().get());
                            this.dealerHand.tiles.add((Tile)this.tiles.stream().filter(new ActionTypePredicate(28)).findFirst().get());
                        } else if (scoringSevenEightTiles.size() == 2 && this.tiles.stream().filter(new RuleCheckPredicate(0)).count() == 1L && this.tiles.stream().filter(new RuleCheckPredicate(1)).count() == 1L) {
                            this.playerHand.tiles.add((Tile)scoringSevenEightTiles.get(0));
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new RuleCheckPredicate(2)).findFirst().get());
                            this.dealerHand.tiles.add((Tile)scoringSevenEightTiles.get(1));
                            this.dealerHand.tiles.add((Tile)this.tiles.stream().filter(new RuleCheckPredicate(3)).findFirst().get());
                        } else if (scoringNineTiles.size() == 2 && this.tiles.stream().filter(new RuleCheckPredicate(4)).count() == 1L && (this.tiles.stream().filter(new RuleCheckPredicate(6)).count() == 1L || this.tiles.stream().filter(new RuleCheckPredicate(7)).count() == 1L || this.tiles.stream().filter(new RuleCheckPredicate(8)).count() == 1L)) {
                            this.playerHand.tiles.add((Tile)scoringNineTiles.get(0));
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new RuleCheckPredicate(9)).findFirst().get());
                            this.dealerHand.tiles.add((Tile)scoringNineTiles.get(1));
                            this.dealerHand.tiles.add((Tile)this.tiles.stream().filter(new RuleCheckPredicate(10)).findFirst().get());
                        } else if (this.tiles.stream().filter(new RuleCheckPredicate(12)).count() == 1L && this.tiles.stream().filter(new RuleCheckPredicate(13)).count() == 1L && scoringNineTiles.size() == 1 && this.tiles.stream().filter(new RuleCheckPredicate(14)).count() == 1L) {
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new RuleCheckPredicate(15)).findFirst().get());
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new TileFilter(9)).findFirst().get());
                            this.dealerHand.tiles.add((Tile)scoringNineTiles.get(0));
                            this.dealerHand.tiles.add((Tile)this.tiles.stream().filter(new TileFilter(10)).findFirst().get());
                        } else if (this.tiles.stream().filter(new TileFilter(11)).count() == 2L && this.tiles.stream().filter(new TileFilter(12)).count() == 1L && this.tiles.stream().filter(new TileFilter(13)).count() == 1L) {
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new TileFilter(14)).findFirst().get());
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new TileFilter(16)).findFirst().get());
                            this.dealerHand.tiles.add((Tile)this.tiles.stream().filter(new TileFilter(17)).findFirst().get());
                            this.dealerHand.tiles.add((Tile)this.tiles.stream().filter(new TileFilter(18)).findFirst().get());
                        } else if (this.tiles.stream().filter(new TileFilter(20)).count() == 1L && this.tiles.stream().filter(new TileFilter(21)).count() == 1L && this.tiles.stream().filter(new TileFilter(22)).count() == 1L && this.tiles.stream().filter(new TileFilter(23)).count() == 1L) {
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new TileFilter(24)).findFirst().get());
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new TileFilter(25)).findFirst().get());
                            this.dealerHand.tiles.add((Tile)this.tiles.stream().filter(new TileFilter(26)).findFirst().get());
                            this.dealerHand.tiles.add((Tile)this.tiles.stream().filter(new RuleCheckPredicate(5)).findFirst().get());
                        } else if (this.tiles.stream().filter(new RuleCheckPredicate(16)).count() == 1L && this.tiles.stream().filter(new TileFilter(19)).count() == 1L && this.tiles.stream().filter(new TileFilter(29)).count() == 2L) {
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new TileMatcher(0)).findFirst().get());
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new TileMatcher(1)).findFirst().get());
                            ArrayList dealerTiles = new ArrayList();

                            for (Object item : this.tiles) {
                                Tile candidate = (Tile)item;
                                if (this.playerHand.tiles.stream().noneMatch(new SameTileMatcher(0, candidate))) {
                                    dealerTiles.add(candidate);
                                }
                            }

                            this.dealerHand.tiles.addAll(dealerTiles);
                        } else if (this.tiles.stream().filter(new TileMatcher(2)).count() == 2L && this.tiles.stream().filter(new TileMatcher(3)).count() == 1L && this.tiles.stream().filter(new TileMatcher(4)).count() == 1L) {
                            List<Tile> eightNinePair = (List)this.tiles.stream().filter(new TileMatcher(5)).collect(Collectors.toList());
                            this.playerHand.tiles.add((Tile)this.tiles.stream().filter(new TileMatcher(6)).findFirst().get());
                            this.playerHand.tiles.add((Tile)eightNinePair.get(0));
                            this.dealerHand.tiles.add((Tile)eightNinePair.get(1));
                            this.dealerHand.tiles.add((Tile)this.tiles.stream().filter(new TileMatcher(7)).findFirst().get());
                        } else {
                            // Fallback over all six two-tile pairings of the first four tiles,
                            // which must therefore exist.
                            ArrayList<Hand> potentialHands = new ArrayList();
                            potentialHands.add(new Hand((Tile)this.tiles.get(0), (Tile)this.tiles.get(1)));
                            potentialHands.add(new Hand((Tile)this.tiles.get(0), (Tile)this.tiles.get(2)));
                            potentialHands.add(new Hand((Tile)this.tiles.get(0), (Tile)this.tiles.get(3)));
                            potentialHands.add(new Hand((Tile)this.tiles.get(1), (Tile)this.tiles.get(2)));
                            potentialHands.add(new Hand((Tile)this.tiles.get(1), (Tile)this.tiles.get(3)));
                            potentialHands.add(new Hand((Tile)this.tiles.get(2), (Tile)this.tiles.get(3)));
                            // Descending by IntExtractor(5); List.sort is stable, so among equal
                            // keys the pairing added first wins, e.g. (0,1) over (2,3).
                            potentialHands.sort(Comparator.comparingInt(new IntExtractor(5)).reversed());
                            Hand highHand = (Hand)potentialHands.get(0);
                            // The dealer gets the tiles FilterPredicate(highHand, 7) keeps, in
                            // their original order.
                            List<Tile> remainingTiles = (List)this.tiles.stream().filter(new FilterPredicate(highHand, 7)).collect(Collectors.toList());
                            this.playerHand.tiles.addAll(highHand.tiles);
                            this.dealerHand.tiles.addAll(remainingTiles);
                        }
                    }
                }
            }
        }

        ((Tile)this.playerHand.tiles.get(0)).placement = TileSlot.HighTile1;
        ((Tile)this.playerHand.tiles.get(1)).placement = TileSlot.HighTile2;
        ((Tile)this.dealerHand.tiles.get(0)).placement = TileSlot.LowTile1;
        ((Tile)this.dealerHand.tiles.get(1)).placement = TileSlot.LowTile2;
    }
}
