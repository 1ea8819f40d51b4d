// Stand-in for the Play Billing library's BillingClient (the billing client is not served; the app
// calls its R8-renamed methods a, b, d and g). There is no store server: the client connects at
// once, lists the products the app asks for from the app's own chip catalog
// (RiverboatDatabaseHelper.chipPackages), and takes no payment, so every purchase flow ends as
// cancelled by the user and the user owns no purchases. Only a test's call to deliverPurchase
// makes a purchase arrive. As in the real library, listeners are called on the main looper.
package v6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import alnovio.danny.riverboatgambler.core.store.ChipPackage;

import app.display.RiverboatDatabaseHelper;

import billing.ConsumeParams;

import com.android.billingclient.api.Purchase;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class BillingClient {
    private final PurchasesUpdatedListener purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean connected;

    /**
     * The context and pending-purchases parameters are ignored and no Play service is bound,
     * unlike the Play Billing library.
     */
    public BillingClient(Object pendingPurchasesParams, Context context, PurchasesUpdatedListener listener) {
        this.purchasesListener = listener;
    }

    public BillingClient(Object pendingPurchasesParams, Context context) {
        this(pendingPurchasesParams, context, null);
    }

    /** startConnection: the stand-in store is always reachable. */
    public void g(BillingClientStateListener listener) {
        connected = true;
        // Only this setup callback is ever posted: no later loss of the connection is reported, as
        // the Play Billing library can report one.
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResult.OK, "")));
    }

    /** endConnection. */
    public void b() {
        connected = false;
    }

    /**
     * Answers with a listing for each asked product id that the app's catalog holds; ids it does
     * not hold are left out, as the store leaves out unknown products.
     */
    public void queryProductDetails(ProductQueryParams params, ProductDetailsResponseListener listener) {
        ArrayList details = new ArrayList();
        BillingResult result = connected ? new BillingResult(BillingResult.OK, "") : disconnected();
        if (connected) {
            NumberFormat priceFormat = NumberFormat.getCurrencyInstance(Locale.US);
            for (Object o : params.productList) {
                ProductQuery query = (ProductQuery) o;
                for (Object item : new ArrayList(RiverboatDatabaseHelper.chipPackages)) {
                    ChipPackage chipPackage = (ChipPackage) item;
                    if (chipPackage.productId.equals(query.productId)) {
                        details.add(new ProductDetails(query.productId, query.productType,
                                new ProductDetails.OneTimePurchaseOfferDetails(priceFormat.format(chipPackage.price), null),
                                null));
                        break;
                    }
                }
            }
        }
        mainHandler.post(() -> listener.onProductsQueried(result, details));
    }

    /**
     * launchBillingFlow: the flow opens, and as the stand-in store takes no payment it ends as
     * cancelled by the user, with no purchases.
     */
    public BillingResult d(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return disconnected();
        }
        if (purchasesListener != null) {
            BillingResult cancelled = new BillingResult(BillingResult.USER_CANCELED,
                    "The purchase was cancelled: the stand-in store takes no payment.");
            mainHandler.post(() -> purchasesListener.onPurchasesUpdated(cancelled, null));
        }
        return new BillingResult(BillingResult.OK, "");
    }

    /** consumeAsync: the purchase token (field b of the params) is consumed. */
    public void a(ConsumeParams params, ConsumeResponseListener listener) {
        // When not connected, the listener is never called, unlike the Play Billing library, which
        // answers with a service-disconnected result and the token.
        if (!connected) {
            return;
        }
        String purchaseToken = params.b;
        mainHandler.post(() -> listener.removeItem(purchaseToken));
    }

    /** queryPurchasesAsync: with no payment taken, the user owns no purchases. */
    public void queryBalance(BalanceCallback params, PurchasesResponseListener listener) {
        // The params are never read, so no product type narrows the answer.
        BillingResult result = connected ? new BillingResult(BillingResult.OK, "") : disconnected();
        mainHandler.post(() -> listener.handlePurchases(result, Collections.emptyList()));
    }

    /**
     * For tests only: delivers a purchase to the purchases listener as a completed purchase flow
     * would. No app code calls this, so in the app no purchase goes through.
     */
    public void deliverPurchase(Purchase purchase) {
        BillingResult ok = new BillingResult(BillingResult.OK, "");
        ArrayList purchases = new ArrayList();
        purchases.add(purchase);
        mainHandler.post(() -> purchasesListener.onPurchasesUpdated(ok, purchases));
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResult.SERVICE_DISCONNECTED, "The billing client is not connected.");
    }
}
