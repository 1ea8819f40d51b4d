/*
 * Plays rounds at tables opened through StoreRun and follows the interstitial counter kept in
 * Prefs under "interstitialAdCounter". The first test serves an ad frequency of 2 and fills the
 * next ad load. It checks that each deal adds one to the counter, that the second deal waits while
 * the ad is up and settles afterwards, and that an unfilled ad does not hold deals. The second
 * test counts a Boule spin, a Money Wheel spin and an ObviLix roll, rigging their results through
 * the static Flags fields so the payouts are known.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.RemoteConfigServer;

import org.junit.Test;

import ads.ConsentFlags;
import alnovio.danny.riverboatgambler.core.games.boule.views.BouleVC;
import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;
import alnovio.danny.riverboatgambler.core.games.moneywheel.views.MoneyWheelVC;
import alnovio.danny.riverboatgambler.core.games.obvilix.views.ObviLixVC;
import app.core.BaseApplication;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Flags;
import app.proto2.Prefs;
import flags.FlagEntry;
import util.CardIndex;

/**
 * With ads allowed and a network, each deal, spin or roll at a table counts toward the next
 * interstitial, which shows at the ad frequency's count; the deal waits behind it, and goes on at
 * once when none loaded.
 */
public class InterstitialAdTest extends StoreRun {

    @Test
    public void theInterstitialShowsAtTheFrequencysDealAndTheDealGoesOnOnceItCloses() throws Exception {
        // The fill is set up before the launch checks, so the ad requested when the SDK starts
        // receives it.
        InterstitialAd.fillNextLoad();
        runUntilLaunchChecksPass();
        // The frequency is served before the table opens, so it is in place for the first deal.
        RemoteConfigServer.serves("adFrequencyThresholdKey_ANDROID", "2");
        networkUp();
        // Setting the bankroll to 1000 gives the dollar asserts below a known starting figure.
        BaseApplication.getProfile().bankroll = 1000;
        CasinoWarVC table = launchFromMenu(GameType.CasinoWar, CasinoWarVC.class);
        // The ad SDK's start asked for an interstitial, and it was filled.
        InterstitialAd ad = ConsentFlags.interstitialAd;
        assertNotNull(ad);

        tap(table.anteButton);
        // With this order the player wins the $5 ante: 1000 - 5 + 10 = 1005.
        deal(table, 4, 13);
        assertEquals(1, Prefs.getInt("interstitialAdCounter"));
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);

        // The second deal reaches the frequency: the ad shows and the deal waits behind it.
        stackDeck(13, 4);
        tap(table.dealButton);
        idle(2);
        // The same ad object is still held and the bankroll is unchanged at 1005, so the deal has
        // not settled yet.
        assertSame(ad, ConsentFlags.interstitialAd);
        assertEquals(2, Prefs.getInt("interstitialAdCounter"));
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);
        // Once it closes the count starts again and the deal goes on: a four loses to a king.
        idle(8);
        // The counter goes back to 0 when the ad closes, and then the waiting deal settles as a
        // loss: 1005 - 5 = 1000.
        assertEquals(0, Prefs.getInt("interstitialAdCounter"));
        assertEquals(1000, BaseApplication.getProfile().bankroll, 0.001);

        // The next ad is asked for and not filled: at the frequency's deal the game goes on.
        assertNull(ConsentFlags.interstitialAd);
        // Two more wins bring the counter back to 2 and the bankroll to 1000 + 5 + 5 = 1010. With
        // no ad loaded, reaching the frequency does not hold the deal.
        deal(table, 4, 13);
        deal(table, 4, 13);
        assertEquals(2, Prefs.getInt("interstitialAdCounter"));
        assertEquals(1010, BaseApplication.getProfile().bankroll, 0.001);
    }

    @Test
    public void aBouleSpinAMoneyWheelSpinAndAnObviLixRollEachCountADeal() throws Exception {
        BouleVC boule = openFromMenu(GameType.Boule, BouleVC.class);
        tap(boule.wager5Button);
        // The ball's last slot is rigged: slot 1, a 5, paid seven to one.
        Flags.rigged = true;
        Flags.riggedNumbers.clear();
        Flags.riggedNumbers.add(1);
        Flags.riggedIndex = 0;
        tap(boule.spinButton);
        idle(15);
        assertEquals("5", boule.centerResultText.getText().toString());
        // 1035 fits a $5 wager paid seven to one with its stake back: 1000 - 5 + 40 = 1035.
        assertEquals(1035, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals(1, Prefs.getInt("interstitialAdCounter"));

        MoneyWheelVC wheel = launchFromMenu(GameType.MoneyWheel, MoneyWheelVC.class);
        tap(wheel.fiveDollarAnteIncrement);
        tap(wheel.oneDollarWagerButton);
        tap(wheel.spinButton);
        // The wheel's settle time is not fixed, so the test waits, up to 30, until a result is
        // recorded instead of idling for a set time.
        idleUntil(() -> !wheel.handResults.isEmpty(), 30);
        assertEquals(2, Prefs.getInt("interstitialAdCounter"));

        ObviLixVC obviLix = launchFromMenu(GameType.ObviLix, ObviLixVC.class);
        double bankroll = BaseApplication.getProfile().bankroll;
        tap(obviLix.fishWagerButton);
        // The stake is read from the table after the tap rather than assumed.
        double stake = obviLix.table.getWagerTotal(BetType.Fish);
        // The first two dice show the fish (4 pips), paid once for each die with the stake back.
        Flags.enabled = true;
        Flags.entries.clear();
        Flags.entries.add(new FlagEntry(4, 4));
        Flags.index = 0;
        tap(obviLix.rollButton);
        idle(5);
        // Only the first two dice are forced to 4. The third die shows whatever the roll gave, and
        // a third fish adds one more payment.
        int fish = CardIndex.toDieValue(obviLix.die3Value) == 4 ? 3 : 2;
        // The bankroll is read before the wager, so the stake and its return cancel out. For
        // example, with a stake of 5 and two fish the bankroll rises by 5 * 2 = 10.
        assertEquals(bankroll + stake * fish, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals(3, Prefs.getInt("interstitialAdCounter"));
    }

    /**
     * Stacks the cards, deals on the wager already on the table, and waits long enough for the
     * round to settle.
     */
    private static void deal(CasinoWarVC table, int... cards) {
        stackDeck(cards);
        tap(table.dealButton);
        idle(8);
    }
}
