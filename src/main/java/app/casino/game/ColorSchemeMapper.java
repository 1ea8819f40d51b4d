package app.casino.game;

import java.util.function.Function;

/**
 * Maps a value chosen by selector. Selectors 0 and 1 read a Placement's slot; 2 and anything else
 * read its phase.
 */
public final class ColorSchemeMapper implements Function {

    public final int selector;

    public ColorSchemeMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object p) {
        switch (selector) {
            case 0:
                // Selectors 0 and 1 both return slot, so either can be used.
                return ((Placement) p).slot;
            case 1:
                return ((Placement) p).slot;
            case 2:
            default:
                return ((Placement) p).phase;
        }
    }
}
