package app.casino.game;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Maps a value chosen by selector. Selectors 0 to 2 read a Placement field, 3 to 28 apply a
 * MaterialDynamicColors function to a DynamicScheme, and anything else uses H.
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
                return ((Placement) p).phase;
            case 3:
                // Each selector from here on expects a DynamicScheme. Passing any other type
                // throws ClassCastException.
                return MaterialDynamicColors.m1((DynamicScheme) p);
            case 4:
                return MaterialDynamicColors.b2((DynamicScheme) p);
            case 5:
                return MaterialDynamicColors.M((DynamicScheme) p);
            case 6:
                return MaterialDynamicColors.k((DynamicScheme) p);
            case 7:
                return MaterialDynamicColors.m((DynamicScheme) p);
            case 8:
                return MaterialDynamicColors.o0((DynamicScheme) p);
            case 9:
                return MaterialDynamicColors.r((DynamicScheme) p);
            case 10:
                return MaterialDynamicColors.e((DynamicScheme) p);
            case 11:
                return MaterialDynamicColors.F((DynamicScheme) p);
            case 12:
                return MaterialDynamicColors.c0((DynamicScheme) p);
            case 13:
                return MaterialDynamicColors.f0((DynamicScheme) p);
            case 14:
                return MaterialDynamicColors.G0((DynamicScheme) p);
            case 15:
                return MaterialDynamicColors.i((DynamicScheme) p);
            case 16:
                return MaterialDynamicColors.F0((DynamicScheme) p);
            case 17:
                return MaterialDynamicColors.e2((DynamicScheme) p);
            case 18:
                return MaterialDynamicColors.D0((DynamicScheme) p);
            case 19:
                return MaterialDynamicColors.V((DynamicScheme) p);
            case 20:
                return MaterialDynamicColors.a2((DynamicScheme) p);
            case 21:
                return MaterialDynamicColors.s0((DynamicScheme) p);
            case 22:
                return MaterialDynamicColors.o((DynamicScheme) p);
            case 23:
                return MaterialDynamicColors.s1((DynamicScheme) p);
            case 24:
                return MaterialDynamicColors.T1((DynamicScheme) p);
            case 25:
                return MaterialDynamicColors.h0((DynamicScheme) p);
            case 26:
                return MaterialDynamicColors.A0((DynamicScheme) p);
            case 27:
                return MaterialDynamicColors.Y((DynamicScheme) p);
            case 28:
                return MaterialDynamicColors.W0((DynamicScheme) p);
            default:
                // Unknown selectors land here rather than throwing, so a typo in a selector still
                // returns a colour.
                return MaterialDynamicColors.H((DynamicScheme) p);
        }
    }
}
