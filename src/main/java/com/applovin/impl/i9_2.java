// The app's own outlined helper: R8 placed this roulette-screen runnable under this library package
// name. No library provides it; the behaviour is worked out from RouletteVC.onBetResolved and the
// click handler of the dynamic wager buttons.
package com.applovin.impl;

import android.widget.Button;

import alnovio.danny.riverboatgambler.core.games.roulette.views.RouletteVC;

import app.state.BetState;

import roulette.SpotBounds;

/**
 * Posted on a new dynamic wager button once it has a size: the button is centred on its spot,
 * shows the amount, carries the spot's zone as its tag (the click handler bets on that zone) and
 * is registered under the zone.
 */
public final class i9_2 implements Runnable {

    public final RouletteVC screen;
    public final Button button;
    public final SpotBounds bounds;
    public final int amount;
    public final BetState state;
    public final int kind;

    public i9_2(RouletteVC screen, Button button, SpotBounds bounds, int amount, BetState state, int kind) {
        this.screen = screen;
        this.button = button;
        this.bounds = bounds;
        this.amount = amount;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Measured sizes are zero before layout, which is why this runs once the button has a
        // size. Example: width 80 and centre x 300 give x 260, so the button straddles the spot.
        button.setX(bounds.center.x - button.getMeasuredWidth() / 2.0f);
        button.setY(bounds.center.y - button.getMeasuredHeight() / 2.0f);
        // Only amount is shown; state and kind are stored but not read here.
        button.setText(String.valueOf(amount));
        // The tag and the map key are the same bounds.type, so the button can be found both from a
        // click and from its zone.
        button.setTag(bounds.type);
        screen.dynamicWagerButtons.put(bounds.type, button);
    }
}
