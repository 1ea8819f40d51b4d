/*
 * Base for the store tests: runs the app as a Play Store install, marks Play services present,
 * serves the test's config, brings the network up and opens the chip store from the menu. It also
 * pushes purchases through the billing client. openStore must run first in each test, because
 * networkUp and deliver rely on the callbacks and the billing client that the running app
 * registered.
 */
package alnovio.danny.riverboatgambler;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.android.billingclient.api.Purchase;
import com.google.firebase.remoteconfig.RemoteConfigServer;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;

import alnovio.danny.riverboatgambler.core.store.ChipStoreVC;
import app.core.AppConfig;
import app.core.BaseApplication;

/**
 * Runs the app, installed from the Play Store, on a device with Play services and a network, and
 * opens the chip store from the menu's link.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public abstract class StoreRun extends AppRun {

    /**
     * Runs the app on a device with Play services, brings the network up and follows the menu's
     * store link, the Remote Config server serving the given keys and values.
     */
    protected ChipStoreVC openStore(String... servedConfig) throws Exception {
        // Robolectric's host has no Google-signed Play services package, so the app's own
        // availability check says no; on this device they are installed.
        AppConfig.playServicesAvailable = true;
        runUntilLaunchChecksPass();
        // Config comes in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < servedConfig.length; i += 2) RemoteConfigServer.serves(servedConfig[i], servedConfig[i + 1]);
        // The network is reported up before the store opens, so the store does not open offline.
        networkUp();
        menu.visitChipStore(menu.chipStoreLink);
        // The store activity is built from the intent the menu link started.
        ChipStoreVC store = Robolectric.buildActivity(ChipStoreVC.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(1);
        return store;
    }

    /** The host reports a network with internet access to the callbacks the app registered. */
    protected void networkUp() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Network id 1 is the one StoreRulesTest later reports lost, so the two ids must stay in
        // step.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        idle(1);
    }

    /** The store completes a purchase of the product under the order id, as a paid flow would. */
    protected static void deliver(String orderId, String productId, int purchaseState) throws Exception {
        // The JSON is built by plain concatenation, so ids must not contain a quote or a
        // backslash. The purchase token is derived from the order id, which gives each order its
        // own token.
        BaseApplication.storeManager.billingClient.deliverPurchase(new Purchase("{\"orderId\":\"" + orderId
                + "\",\"productId\":\"" + productId + "\",\"purchaseState\":" + purchaseState
                + ",\"purchaseToken\":\"token-" + orderId + "\"}"));
        // One idle lets the app handle the delivery before the caller checks the bankroll.
        idle(1);
    }
}
