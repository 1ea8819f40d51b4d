// The app's own outlined helper: R8 merged several of the app's key and mapping lambdas into one
// Function class under this library package name and picks the lambda by kind. No library
// provides it; each kind is worked out from the stream the app passes it to.
package com.google.android.material.color.utilities;

import java.util.Map;
import java.util.function.Function;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.casino.game.Placement;
import app.gambling.hand.Tile;
import app.model.GameType;
import app.poker.straight.Card;

/**
 * One Function whose behaviour is fixed by the kind given at construction. apply casts its
 * argument to the type that kind expects, so a stream must pass matching elements or apply throws
 * ClassCastException.
 */
public final class g_2 implements Function {

    /**
     * Only 12 to 18, 22, 28 and 29 are handled; any other value constructs fine but throws
     * IllegalArgumentException on the first apply.
     */
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 12:
                // Search results and favourites are ordered by the name players see.
                return ((GameType) obj).getDisplayName();
            case 13:
                // Sub-menus follow the same order as the main menu.
                return ((GameType) obj).getSortKey();
            case 14:
                return ((GameType) obj).getName();
            case 15:
                // The craps bet a wager is placed on.
                return ((Placement) obj).zone;
            case 16:
                // The amount is boxed to a Double because apply returns Object.
                return Double.valueOf(((Placement) obj).amount);
            case 17:
                return ((Tile) obj).kind;
            case 18:
                // Keeps only a map entry's key, turning an entry stream back into its keys.
                return ((Map.Entry) obj).getKey();
            case 22:
                return ((Card) obj).suit;
            case 28:
                return ((PlayingCardView) obj).cardRef;
            case 29:
                return ((BaseButton) obj).wagerType;
            default:
                throw new IllegalArgumentException("Unknown mapping kind " + kind);
        }
    }
}
