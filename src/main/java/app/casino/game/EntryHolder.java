/*
 * Mutable holder for one raw Map, which stays null until a caller assigns it.
 */
package app.casino.game;

import java.util.Map;

public final class EntryHolder {
   public Map entries;
}
