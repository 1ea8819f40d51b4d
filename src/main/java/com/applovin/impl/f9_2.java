// The app's own outlined helper: R8 placed this craps-screen runnable under this library package
// name. No library provides it; the behaviour is worked out from CrapsVC.removeWagerButton.
package com.applovin.impl;

import android.view.ViewGroup;
import android.widget.Button;

import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;

import app.craps.ui.CrapsSetupTask;
import app.model.CrapsBet;

/**
 * Takes a bet's chip off the table and out of the screen's buttons, then runs the next step.
 */
public final class f9_2 implements Runnable {

    public final int kind;
    public final CrapsVC screen;
    public final Button button;
    public final CrapsBet bet;
    public final CrapsSetupTask next;

    public f9_2(int kind, CrapsVC screen, Button button, CrapsBet bet, CrapsSetupTask next) {
        this.kind = kind;
        this.screen = screen;
        this.button = button;
        this.bet = bet;
        this.next = next;
    }

    @Override
    public void run() {
        // getParent is null once the button is detached, so removal runs only while it is still in
        // a ViewGroup.
        ViewGroup parent = (ViewGroup) button.getParent();
        if (parent != null) {
            parent.removeView(button);
        }
        // The bet's map entry is dropped so the screen no longer finds a chip for it.
        screen.buttonsByBet.remove(bet);
        // The next step is optional and runs only after both removals, so it sees the bet gone
        // from the screen and the map.
        if (next != null) {
            next.run();
        }
    }
}
