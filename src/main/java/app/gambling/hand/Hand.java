/*
 * Keeps a list of Tile objects, built from two tiles or left empty, and answers questions about
 * them. isPair compares the tiles' values, and isSevenEight and isHighPair count tiles of given
 * ranks. computeScore turns the ranks into one digit, and a GeeJoon tile may count two ways. Tiles
 * are picked by rank or kind with TileFilter and WagerTypeFilter predicates, and every sum goes
 * through normalize.
 */
package app.gambling.hand;

import app.casino.game.IntExtractor;
import app.craps.ui.WagerTypeFilter;

import java.util.ArrayList;

public final class Hand {
    /**
     * Raw list; every method casts its elements to Tile, so adding any other type makes those
     * calls throw ClassCastException.
     */
    public final ArrayList tiles = new ArrayList();
    /**
     * No method in this class reads or writes score or label, so both keep these starting values
     * here.
     */
    public int score = 64;
    public String label = "";

    public Hand(Tile tile, Tile tile2) {
        this.tiles.add(tile);
        this.tiles.add(tile2);
    }

    public Hand() {
    }

    // reduces a sum to its last digit
    public static int normalize(int x) {
        // Subtracts 10 until the value is at most 9. For example, 17 gives 7 and 20 gives 0. A
        // negative input is returned unchanged.
        for (; x > 9; x -= 10) {
        }
        return x;
    }

    public final boolean isPair() {
        if (this.tiles.size() != 2) {
            return false;
        }
        // Compares the variant code stored in value, not the rank.
        return ((Tile) this.tiles.get(0)).value == ((Tile) this.tiles.get(1)).value;
    }

    public final boolean isSevenEight() {
        // True when there is exactly one tile of rank 8 (TileFilter 5) and also exactly one of
        // rank 2 (TileFilter 6). When the rank-2 count is not one, the result depends on there
        // being exactly one tile of rank 12 (TileFilter 7).
        if (this.tiles.stream().filter(new TileFilter(5)).count() != 1) {
            return false;
        }
        if (this.tiles.stream().filter(new TileFilter(6)).count() != 1) {
            return this.tiles.stream().filter(new TileFilter(7)).count() == 1;
        }
        return true;
    }

    public final boolean isHighPair() {
        if (this.tiles.stream().filter(new WagerTypeFilter(29)).count() != 1) {
            return false;
        }
        // After the WagerTypeFilter count passes, the hand needs exactly one tile of rank 2
        // (TileFilter 0), or else exactly one of rank 12 (TileFilter 1).
        if (this.tiles.stream().filter(new TileFilter(0)).count() != 1) {
            return this.tiles.stream().filter(new TileFilter(1)).count() == 1;
        }
        return true;
    }

    public final int computeScore() {
        int i = 0;
        // TileFilter 2 matches GeeJoon tiles. With none present, the IntExtractor(3) values are
        // summed. If GeeJoon tiles are present, the rank of the first non-GeeJoon tile is used
        // (TileFilters 3 and 4 make the same test). If every tile is GeeJoon, i stays 0 and the
        // score is 0.
        if (this.tiles.stream().noneMatch(new TileFilter(2))) {
            i = this.tiles.stream().mapToInt(new IntExtractor(3)).sum();
        } else if (this.tiles.stream().filter(new TileFilter(3)).findFirst().isPresent()) {
            // a Gee Joon tile may count as either 3 or 6
            int intValue = ((Tile) this.tiles.stream().filter(new TileFilter(4)).findFirst().get()).getRank();
            // For example, a partner rank of 5 gives normalize(8)=8 and normalize(11)=1, so the
            // score is 8.
            i = Math.max(normalize(intValue + 3), normalize(intValue + 6));
        }
        return normalize(i);
    }
}
