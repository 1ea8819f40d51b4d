package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.RemoteConfigServer;

import org.junit.Test;

import ads.ConsentFlags;
import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;
import app.core.BaseApplication;
import app.model.GameType;
import app.proto2.Prefs;

/**
 * With ads allowed and a network, each deal at a table counts toward the next interstitial, which
 * shows at the ad frequency's count; the deal waits behind it, and goes on at once when none loaded.
 */
public class InterstitialAdTest extends StoreRun {

    @Test
    public void theInterstitialShowsAtTheFrequencysDealAndTheDealGoesOnOnceItCloses() throws Exception {
        InterstitialAd.fillNextLoad();
        runUntilLaunchChecksPass();
        RemoteConfigServer.serves("adFrequencyThresholdKey_ANDROID", "2");
        networkUp();
        BaseApplication.getProfile().bankroll = 1000;
        CasinoWarVC table = launchFromMenu(GameType.CasinoWar, CasinoWarVC.class);
        // The ad SDK's start asked for an interstitial, and it was filled.
        InterstitialAd ad = ConsentFlags.interstitialAd;
        assertNotNull(ad);

        tap(table.anteButton);
        deal(table, 4, 13);
        assertEquals(1, Prefs.getInt("interstitialAdCounter"));
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);

        // The second deal reaches the frequency: the ad shows and the deal waits behind it.
        stackDeck(13, 4);
        tap(table.dealButton);
        idle(2);
        assertSame(ad, ConsentFlags.interstitialAd);
        assertEquals(2, Prefs.getInt("interstitialAdCounter"));
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);
        // Once it closes the count starts again and the deal goes on: a four loses to a king.
        idle(8);
        assertEquals(0, Prefs.getInt("interstitialAdCounter"));
        assertEquals(1000, BaseApplication.getProfile().bankroll, 0.001);

        // The next ad is asked for and not filled: at the frequency's deal the game goes on.
        assertNull(ConsentFlags.interstitialAd);
        deal(table, 4, 13);
        deal(table, 4, 13);
        assertEquals(2, Prefs.getInt("interstitialAdCounter"));
        assertEquals(1010, BaseApplication.getProfile().bankroll, 0.001);
    }

    private static void deal(CasinoWarVC table, int... cards) {
        stackDeck(cards);
        tap(table.dealButton);
        idle(8);
    }
}
