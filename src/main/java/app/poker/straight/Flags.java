/*
 * Holds the global switches and script buffers that the games share, all as static fields with no
 * synchronization. Nothing in this class resets them, so whoever turns a switch on also fills and
 * clears its list and moves its cursor. Each scripted source pairs a list with an index cursor:
 * dealQueue with queueIndex, entries with index, forcedPockets with forcedIndex, and riggedNumbers
 * with riggedIndex.
 */
package app.poker.straight;

import app.gambling.hand.Tile;

import dice.DiceRoll;

import flags.FlagEntry;

import java.util.ArrayList;
import java.util.Random;

/**
 * Test and simulation switches shared by the games, with the scripted cards, tiles, dice and
 * wheel results they use. Every switch starts off and every script empty; only the debug console
 * and test set-ups turn them on.
 */
public final class Flags {

    // region Switches

    public static boolean testMode;
    public static boolean debugMode;
    public static boolean simulationMode;
    public static boolean simulations;
    public static boolean blackjackSimulations;
    /**
     * Deals the cards queued in dealQueue (and the preset Pai Gow tiles) instead of shuffled ones.
     */
    public static boolean simulated;
    public static boolean fastDeal;
    public static boolean stackDeck;
    public static boolean alternateDeck;
    public static boolean alternateStack;
    public static boolean useAlternateDeck;
    public static boolean useRandomDeck;
    public static boolean useVariantDeck;

    // endregion

    // region Scripted cards and tiles

    public static final ArrayList<Card> dealQueue = new ArrayList<>();
    /**
     * Read cursor into dealQueue; this class never advances or resets it.
     */
    public static int queueIndex;
    public static final ArrayList<Tile> presetTiles = new ArrayList<>();

    // Cards and ranks seen during the current round and sequence.
    public static final ArrayList seenRanks = new ArrayList();
    public static int seenCount;
    /**
     * Unlike the other lists, roundCards is not final, so it can be replaced by a new list as well
     * as cleared.
     */
    public static ArrayList<Card> roundCards = new ArrayList<>();
    public static int roundCount;
    public static final ArrayList<Card> sequenceCards = new ArrayList<>();
    public static int sequenceCount;
    public static final ArrayList cardLog = new ArrayList();

    // endregion

    // region Scripted dice

    /**
     * Rolls the dice from entries (FlagEntry pairs) instead of at random.
     */
    public static boolean enabled;
    public static final ArrayList entries = new ArrayList();
    public static int index;

    /**
     * The next scripted roll, wrapping to the first entry after the last. Only the first two dice
     * are scripted; the third is rolled as usual.
     */
    public static DiceRoll nextRoll() {
        // Using >= rather than == also wraps an index left past the end after the list shrank.
        // With 3 entries, calls read entries 0, 1, 2 and then 0 again. An empty list still throws
        // from get(0), so entries must hold at least one FlagEntry before nextRoll is called.
        if (index >= entries.size()) {
            index = 0;
        }
        FlagEntry entry = (FlagEntry) entries.get(index);
        index++;
        // nextInt(6) + 1 gives 1 to 6 for the unscripted third die, and a new Random is created
        // for every roll.
        return new DiceRoll(entry.die1, entry.die2, new Random().nextInt(6) + 1);
    }

    // endregion

    // region Scripted wheels

    public static boolean forceResults;
    public static final ArrayList forcedPockets = new ArrayList();
    public static int forcedIndex;
    public static boolean rigged;
    public static final ArrayList<Integer> riggedNumbers = new ArrayList<>();
    public static int riggedIndex;

    // endregion
}
