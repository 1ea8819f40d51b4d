/*
 * Picks its test by the kind of target. A HandFinder target means a card test and anything else
 * means a RollCount test, so the constructor used decides what kind of item test accepts.
 */
package app.display;

import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.HandFinder;

import records.RollCount;

import java.util.function.Predicate;

/**
 * Two matchers in one: built with a roll total and a game it matches that game's RollCount of the
 * total; built with a HandFinder and a position it matches the cards of the rank the finder holds
 * at that position.
 */
public final class RollStatMatcher implements Predicate<Object> {
    public final Object target;
    public final Object key;

    public RollStatMatcher(int roll, GameType game) {
        this.target = roll;
        this.key = game;
    }

    public RollStatMatcher(HandFinder finder, int position) {
        this.target = finder;
        this.key = position;
    }

    @Override
    public final boolean test(Object item) {
        if (target instanceof HandFinder) {
            // The rank comes from rankHistory at the stored position; a card whose value and
            // sortValue differ can match on either one.
            int rank = (Integer) ((HandFinder) target).rankHistory.get((Integer) key);
            Card card = (Card) item;
            return card.value == rank || card.sortValue() == rank;
        }
        RollCount count = (RollCount) item;
        // Both the roll and the game's value must match. An item of the other kind throws
        // ClassCastException at the cast.
        return count.rolledValue == (Integer) target && count.gameTypeValue == ((GameType) key).value;
    }
}
