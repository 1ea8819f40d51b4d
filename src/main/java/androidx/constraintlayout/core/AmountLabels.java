// The app's own outlined helper: R8 placed this result-label routine under this library package
// name. No library provides it; the behaviour is worked out from the app's call sites.
package androidx.constraintlayout.core;

import app.model.GameType;

import money.MoneyFormat;

public final class AmountLabels {

    /** Ends a label with the amount as money text, e.g. "Win Card: Wins " + "$25". */
    public static String appendAmount(double amount, GameType gameType, StringBuilder builder) {
        // The builder is changed in place as well as returned as text, so a caller holding it can
        // keep appending; gameType only reaches MoneyFormat.format.
        builder.append(MoneyFormat.format(amount, gameType));
        return builder.toString();
    }
}
