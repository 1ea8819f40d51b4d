/*
 * TileKind built from text; the one-argument form also passes 0 to TileKind.
 */
package state;

public final class TextKey extends TileKind {
    public TextKey(String text) {
        super(text, 0);
    }

    public TextKey(String text, int flags) {
        super(text);
    }
}
