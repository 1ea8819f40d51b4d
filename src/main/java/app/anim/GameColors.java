/*
 * Resolves the app's named colors to int values once, when the class is first initialized, through
 * BaseApplication.instance. That instance must therefore exist with its resources before any field
 * here is read.
 */
package app.anim;

import app.core.BaseApplication;

import alnovio.danny.riverboatgambler.R;

public abstract class GameColors {

    // GLOBAL COLOR CONSTANTS
    //
    public static final int
            white = resolveColor(R.color.white),
            black = resolveColor(R.color.black),
            // Reds
            red = resolveColor(R.color.red),
            // Greens
            neonGreen = resolveColor(R.color.neonGreen),
            // Grays
            darkGray = resolveColor(R.color.darkGray),
            lightGray = resolveColor(R.color.lightGray),
            // Yellows
            paleYellow = resolveColor(R.color.paleYellow),
            // Blues
            aqua = resolveColor(R.color.aqua),
            cyan = resolveColor(R.color.cyan),
            midnightBlue = resolveColor(R.color.midnightBlue),
            neonBlue = resolveColor(R.color.neonBlue),
            // Riverboat Gambler
            riverboatGold = resolveColor(R.color.riverboatGold),
            riverboatDarkGreen = resolveColor(R.color.riverboatDarkGreen);

    // Colors that are resolved but not kept.
    static {
        // Each call looks the color up and throws the result away, so a missing one still fails
        // class initialization.
        resolveColor(R.color.brightRed);
        resolveColor(R.color.pink);
        resolveColor(R.color.paleGreen);
        resolveColor(R.color.rouletteGreen);
        resolveColor(R.color.darkRoyalGreen);
        resolveColor(R.color.forestGreen);
        resolveColor(R.color.silver);
        resolveColor(R.color.steelGray);
        resolveColor(R.color.purple);
        resolveColor(R.color.deepPurple);
        resolveColor(R.color.lavender);
        resolveColor(R.color.warningYellow);
        resolveColor(R.color.yellow);
        resolveColor(R.color.orange);
        resolveColor(R.color.lightBlue);
        resolveColor(R.color.blue);
        resolveColor(R.color.navyBlue);
        resolveColor(R.color.facebookBlue);
        resolveColor(R.color.riverboatLightGreen);
    }

    public static int resolveColor(int colorRes) {
        // The null theme resolves the color without theme attributes; this getColor overload needs
        // API 23.
        return BaseApplication.instance.getResources().getColor(colorRes, null);
    }
}
