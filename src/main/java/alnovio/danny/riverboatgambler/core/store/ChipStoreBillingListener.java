/*
 * Handles both stages of loading chip store prices from the billing client. Once setup reports
 * success, it builds one in-app product query per catalog item of the StoreBillingManager and
 * requests product details, passing a new listener bound to the same manager. When the details
 * arrive, it replaces the manager's productDetails and lets the manager attach them. It then tells
 * every registered ChipStoreVC to refresh, whether or not the query succeeded.
 */
package alnovio.danny.riverboatgambler.core.store;

import android.util.Log;

import com.google.android.gms.internal.play_billing.zzco;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import kotlin.text.n;

import v6.BillingClientStateListener;
import v6.BillingResult;
import v6.ProductDetailsResponseListener;
import v6.ProductQuery;
import v6.ProductQueryParams;

import logging.LogBuffer;

import app.state.MarkerListener;

public final class ChipStoreBillingListener implements BillingClientStateListener, ProductDetailsResponseListener {
    public final StoreBillingManager store;

    public ChipStoreBillingListener(StoreBillingManager store) {
        this.store = store;
    }

    public void onBillingSetupFinished(BillingResult billingResult) {
        ArrayList logLines = LogBuffer.lines;
        Log.i("ChipStore", "billing service Billing Setup Finished");
        // Response code 0 is the billing library's OK. Any other code only logs the debug message
        // and sends no query, so onProductsQueried is not reached and the stored details stay as
        // they were.
        if (billingResult.responseCode == 0) {
            Log.i("ChipStore", "The billing client is ready. You can query purchases here");
            StoreBillingManager storeManager = store;
            ArrayList inAppQuery = new ArrayList();
            
            // Build in-app products query
            Iterator it = storeManager.catalogItems.iterator();
            while (it.hasNext()) {
                ChipPackage chipPkg = (ChipPackage) it.next();
                n pendingQueryObj = new n(10, false);
                pendingQueryObj.b = chipPkg.productId;
                pendingQueryObj.c = "inapp";
                inAppQuery.add(new ProductQuery(pendingQueryObj));
            }
            
            ProductQueryParams queryParams = new ProductQueryParams();
            // An empty catalog makes setup throw instead of sending a query.
            if (inAppQuery.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            // All queries must share one product type, and play_pass_subs is left out of the
            // check. Since every item here is inapp, a non-empty catalog yields exactly one entry
            // and passes.
            HashSet productTypes = new HashSet();
            Iterator paramIt = inAppQuery.iterator();
            while (paramIt.hasNext()) {
                ProductQuery productParam = (ProductQuery) paramIt.next();
                if (!"play_pass_subs".equals(productParam.productType)) {
                    productTypes.add(productParam.productType);
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            queryParams.productList = zzco.zzk(inAppQuery);
            
            if (queryParams.productList == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            
            ProductQueryParams requestParams = new ProductQueryParams();
            requestParams.productList = queryParams.productList;
            storeManager.billingClient.queryProductDetails(requestParams, new ChipStoreBillingListener(storeManager));
            return;
        }
        Log.i("ChipStore", "The billing client setup finished but connection not ready ");
        Log.i("ChipStore", billingResult.debugMessage);
    }

    public void onProductsQueried(BillingResult billingResult, ArrayList productDetails) {
        StoreBillingManager manager = store;
        ArrayList listeners = manager.storeListeners;
        ArrayList productDetailsList = manager.productDetails;
        // Cleared first so that a failed or empty response leaves no stale details behind.
        productDetailsList.clear();

        if (billingResult.responseCode == 0) {
            if (productDetails.isEmpty()) {
                ArrayList logLines = LogBuffer.lines;
                Log.i("ChipStore", "no Chip Store inventory items were found");
            } else {
                productDetailsList.addAll(productDetails);
                // Runs only when details were returned, after the new list is in place.
                manager.attachProductDetails();
            }

            // Every listener must be a ChipStoreVC or the cast throws; refresh runs on success, on
            // an empty result, and in the failure branch below.
            for (Object obj : listeners) {
                MarkerListener listener = (MarkerListener) obj;
                productDetails.size();
                MarkerListener markerListener = listener;
                ((ChipStoreVC) markerListener).refreshStoreList();
            }
        } else {
            for (Object obj : listeners) {
                ((ChipStoreVC) (MarkerListener) obj).refreshStoreList();
            }
        }
    }
}
