/*
 * An ArrayList subtype with no members of its own, usable wherever a raw ArrayList is.
 */
package app.poker.straight;

import java.util.ArrayList;

public final class CardList extends ArrayList {
}
