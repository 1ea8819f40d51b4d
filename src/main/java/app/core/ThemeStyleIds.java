package app.core;

/**
 * Raw resource ids; they must match the R values generated for this build.
 */
public abstract class ThemeStyleIds
{
    // region Public properties

    public final static int[] dialogIds = new int[] {
            2130903216,
            2130903658
    };

    /** The boule cell's betNumber attribute: Debian's aapt gives attributes type 1, not 3 (2130903230). */
    public final static int[] buttonIds = new int[] {
            alnovio.danny.riverboatgambler.R.attr.betNumber,
    };

    /** A BaseButton's role and keepSquare attributes: type 1 under Debian's aapt, not 3 (2130903209, 2130903742). */
    public final static int[] tileIds = new int[] {
            alnovio.danny.riverboatgambler.R.attr.buttonRole,
            alnovio.danny.riverboatgambler.R.attr.keepSquare
    };

    // endregion
}
