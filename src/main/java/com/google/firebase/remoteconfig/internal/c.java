// The app's own outlined helper: R8 merged two of the app's table-screen runnables into one class
// under this library package name and picks the runnable by kind. No library provides it; each
// kind is worked out from the screen that creates it.
package com.google.firebase.remoteconfig.internal;

import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;
import alnovio.danny.riverboatgambler.core.games.roulette.views.RouletteVC;

/**
 * A deferred action whose owner, first and second are untyped and cast per kind. Kind 6 expects a
 * RouletteVC, a Button and that button's map key. Kind 7 expects a BelmetroVC and a List of result
 * lines. Other kinds do nothing.
 */
public final class c implements Runnable {

    public final Object owner;
    public final int kind;
    public final Object first;
    public final Object second;

    public c(Object owner, int kind, Object first, Object second) {
        this.owner = owner;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                // A roulette wager's button leaves the table and its zone forgets it.
                RouletteVC roulette = (RouletteVC) owner;
                Button button = (Button) first;
                ViewGroup parent = (ViewGroup) button.getParent();
                // A button already detached has no parent, so only its map entry is removed.
                if (parent != null) {
                    parent.removeView(button);
                }
                // Removal goes by second, not by the button, so second must be the exact key the
                // button was stored under.
                roulette.dynamicWagerButtons.remove(second);
                return;
            }
            case 7:
                // The Belmetro result lines built in onBetChange are shown.
                ((BelmetroVC) owner).showResults((List) second, "", false);
                return;
            default:
                return;
        }
    }
}
