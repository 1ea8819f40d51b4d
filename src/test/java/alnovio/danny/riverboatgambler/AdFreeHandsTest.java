/*
 * Checks at a Roulette table that a spin made while ad-free hands remain spends one of them, and
 * that once none remain the spin adds one to the stored interstitial counter instead. The table
 * comes from openTable and the network is brought up with networkUp before the profile is given a
 * single ad-free hand.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.roulette.views.RouletteVC;
import app.core.BaseApplication;
import app.model.GameType;
import app.proto2.Prefs;
import roulette.BetZone;
import roulette.Pocket;

/** With ads allowed and a network, a spin uses an ad-free hand in place of an interstitial while any remain. */
public class AdFreeHandsTest extends StoreRun {

    @Test
    public void aSpinUsesAnAdFreeHandWhileAnyRemain() throws Exception {
        RouletteVC table = openTable(RouletteVC.class, GameType.Roulette);
        networkUp();
        BaseApplication.getProfile().adFreeHandsRemaining = 1;
        table.fiveDollarAnteButton.performClick();
        RouletteRoundTest.tap(table, BetZone.Red);

        RouletteRoundTest.spin(table, Pocket.Black17);
        assertEquals(0, BaseApplication.getProfile().adFreeHandsRemaining);
        // A $5 bet on red lost to black 17: 1000 − 5 = 995.
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);

        // With none left, the spin counts toward the next interstitial.
        int counted = Prefs.getInt("interstitialAdCounter");
        RouletteRoundTest.spin(table, Pocket.Black17);
        assertEquals(0, BaseApplication.getProfile().adFreeHandsRemaining);
        assertEquals(counted + 1, Prefs.getInt("interstitialAdCounter"));
    }
}
