/*
 * Exercises the chip store through StoreRun in three tests. The first pushes purchases through the
 * billing client and checks that each order id is credited once and a pending purchase not at all.
 * The second covers the store's gates: a Remote Config closure, a lost network and evaluation
 * mode. The third checks which package heads the list, by weekday and happy hour. Each test opens
 * the store through the menu link with its own served config.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.remoteconfig.RemoteConfigServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetwork;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;

import alnovio.danny.riverboatgambler.core.store.ChipStoreVC;
import alnovio.danny.riverboatgambler.core.store.PurchaseConfirmationVC;
import alnovio.danny.riverboatgambler.core.store.StoreItemViewHolder;
import app.core.BaseApplication;
import app.proto2.Prefs;
import data.tables.DataTable;

/** The store's rules: one credit per order id, pending purchases wait, the gates, the offer windows. */
public class StoreRulesTest extends StoreRun {

    @Test
    public void anOrderIsCreditedOnceAndAPendingPurchaseNotAtAll() throws Exception {
        openStore();
        // The bankroll is pinned at 1000 so the credit can be checked exactly, whatever start-up
        // left.
        BaseApplication.getProfile().bankroll = 1000;

        // The warm-up package adds its chips and three hours without ads, and is confirmed.
        deliver("GPA.7", "com.example.riverboat.chips.500", 1);
        assertEquals(1500, BaseApplication.getProfile().bankroll, 0.001);
        // Three hours, less a ten-minute margin for the time the test itself takes.
        assertTrue(BaseApplication.getProfile().showAdsAfterDateTime.isAfter(LocalDateTime.now().plusMinutes(170)));
        assertEquals(PurchaseConfirmationVC.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A second delivery of GPA.7, and a new order in purchase state 4 that the test treats as
        // pending, must add nothing.
        deliver("GPA.7", "com.example.riverboat.chips.500", 1);
        deliver("GPA.8", "com.example.riverboat.chips.1200", 4);
        assertEquals(1500, BaseApplication.getProfile().bankroll, 0.001);
        // The data table holds a single row: neither the repeat nor the pending order left a
        // record.
        assertEquals(1, new DataTable(7).getAll().size());
        // No second confirmation screen opens either.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void nothingIsSoldWhileTheStoreIsClosedOfflineOrInEvaluationMode() throws Exception {
        // The closed store still opens, but shows its unavailability dialog and a disabled buy
        // button.
        ChipStoreVC store = openStore("chipStoreIsOpen", "false");
        assertEquals("This Chip Store is Not Available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertFalse(firstRow(store).purchaseButton.isEnabled());

        RemoteConfigServer.serves("chipStoreIsOpen", "true");
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every registered network callback hears network 1 go down, the same id that networkUp
        // reported.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onLost(ShadowNetwork.newInstance(1));
        }
        idle(2);
        assertFalse(firstRow(store).purchaseButton.isEnabled());
        // The reward ad button is disabled along with purchases while no network is up.
        assertFalse(store.rewardAdButton.isEnabled());
        networkUp();
        idle(1);
        assertTrue(firstRow(store).purchaseButton.isEnabled());
        // A second network comes up and the first goes: the store stays open.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(2));
            callback.onLost(ShadowNetwork.newInstance(1));
        }
        // Network 2 arrives before network 1 goes, so a network is up throughout, and the buy
        // button must stay enabled.
        idle(1);
        assertTrue(firstRow(store).purchaseButton.isEnabled());

        // Evaluation mode is set in the preferences, and the menu link then answers with a dialog
        // instead of starting the store.
        Prefs.putBoolean("gdprEvaluationModeIsActive", true);
        menu.visitChipStore(menu.chipStoreLink);
        assertEquals("Chip Store Unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theHolidayPackageHeadsTheListOnHumpDayAndInHappyHour() throws Exception {
        // Start hour 0 and end hour 23 put every hour of the day inside happy hour, so the result
        // does not depend on the time the test runs.
        ChipStoreVC store = openStore("happyHourStartHour", "0", "happyHourEndHour", "23");
        DayOfWeek today = LocalDate.now().getDayOfWeek();
        // Wednesday's offer comes before happy hour; otherwise Monday to Friday (getValue 1 to 5)
        // get happy hour and the weekend gets the warm-up package. The expectation follows the day
        // the test runs.
        String expected = today == DayOfWeek.WEDNESDAY ? "Hump Day\nSpecial Offer!"
                : today.getValue() < 6 ? "Happy Hour\nSpecial Offer!" : "Warm-Up Package";
        assertEquals(expected, firstRow(store).title.getText().toString());

        // Out of happy hour, only Wednesday offers it.
        RemoteConfigServer.serves("happyHourStartHour", "-1");
        RemoteConfigServer.serves("happyHourEndHour", "-1");
        // The store is left and opened again so its list is rebuilt with the new hours.
        store.goHome(null);
        menu.visitChipStore(menu.chipStoreLink);
        store = Robolectric.buildActivity(ChipStoreVC.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(1);
        assertEquals(today == DayOfWeek.WEDNESDAY ? "Hump Day\nSpecial Offer!" : "Warm-Up Package",
                firstRow(store).title.getText().toString());
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
     * callers idle after opening the store.
     */
    private static StoreItemViewHolder firstRow(ChipStoreVC store) {
        return (StoreItemViewHolder) store.storeList.findViewHolderForAdapterPosition(0);
    }
}
