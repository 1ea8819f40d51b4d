/*
 * Holds the working state for one round's straight and flush search: six HandFinder objects and
 * six raw lists, all created fresh with each instance. Nothing here fills or reads them, so
 * callers must set and clear them in the order the round needs.
 */
package hands;

import app.poker.straight.HandFinder;

import java.util.ArrayList;

/**
 * The straight and flush searches of one round of the DortaNo (Keep It Straight) game: the best
 * dealer and player straights, the fallback and flush searches, the finder chosen for the bonus,
 * and the cards kept, set aside and highlighted. A new set starts with empty searches and lists.
 */
public final class HandSet {
    public HandFinder firstHand = new HandFinder();
    public HandFinder secondHand = new HandFinder();
    public HandFinder fallbackHand = new HandFinder();
    public HandFinder flushHand = new HandFinder();
    public HandFinder primaryFinder = new HandFinder();
    public HandFinder chosenFinder = new HandFinder();
    /**
     * Raw lists accept any element type, so a wrong element type only fails when a reader casts
     * it.
     */
    public final ArrayList commonCards = new ArrayList();
    public final ArrayList extraCards = new ArrayList();
    public final ArrayList keptCards = new ArrayList();
    public final ArrayList candidates = new ArrayList();
    public final ArrayList primaryCards = new ArrayList();
    public final ArrayList secondaryCards = new ArrayList();
}
