// The app's own outlined helper: R8 placed this craps-screen runnable under this library package
// name. No library provides it; the behaviour is worked out from CrapsVC.animateBet.
package com.applovin.impl.mediation;

import java.util.Optional;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;

import app.casino.game.Placement;
import app.model.CrapsBet;

/**
 * Runs when a chip has slid from its source bet to its destination: the chip and its placement
 * now belong to the destination bet, then the next step runs.
 */
public final class j_2 implements Runnable {

    public final CrapsVC screen;
    public final BaseButton button;
    public final CrapsBet dest;
    public final Optional placement;
    public final CrapsBet source;
    public final Runnable next;
    /**
     * kind is stored but run never reads it.
     */
    public final int kind;

    public j_2(CrapsVC screen, BaseButton button, CrapsBet dest, Optional placement, CrapsBet source, Runnable next, int kind) {
        this.screen = screen;
        this.button = button;
        this.dest = dest;
        this.placement = placement;
        this.source = source;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The source key is removed before dest is put, so the one button is never listed under
        // both bets, and when source equals dest it stays listed.
        screen.buttonsByBet.remove(source);
        // shape now names the destination bet, the same bet the map key gets and the placement's
        // zone gets next.
        button.shape = dest;
        screen.buttonsByBet.put(dest, button);
        ((Placement) placement.get()).zone = dest;
        // next is optional and runs only after the map, the button and the placement all point at
        // dest.
        if (next != null) {
            next.run();
        }
    }
}
