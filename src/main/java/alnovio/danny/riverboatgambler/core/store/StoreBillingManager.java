/*
 * Runs the chip store's in-app purchases. It builds product wrappers from the local chip-package
 * catalog, connects a billing client with itself as the purchases listener, launches purchase
 * flows, and grants chips or ad-free time for completed purchases. refreshCatalog must run first:
 * it rebuilds products and the client. attachProductDetails then links fetched ProductDetails onto
 * those wrappers, and launchPurchaseFlow depends on those links. onPurchasesUpdated matches each
 * purchase against catalogItems and productDetails, grants it once per order id, and then consumes
 * the token.
 */
package alnovio.danny.riverboatgambler.core.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.action.MatchPredicate;
import app.action.SlackNotifier;
import app.base.FontScaleActivity;
import app.core.AppConfig;
import app.core.BaseApplication;
import app.core.CreditTracker;
import app.display.RiverboatDatabaseHelper;
import app.payout.RunnableDispatch;
import app.round.WagerFilter;
import app.state.MarkerListener;

import alnovio.danny.riverboatgambler.R;

import v6.BillingFlowParamsBuilder;

import billing.ConsumeParams;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzbe;

import data.tables.DataTable;

import firestore.sync.FirestoreDatabaseManager;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import config.HttpConfig;

import kotlin.text.n;

import records.PlayerProfile;
import records.PurchaseRecord;

import v6.BillingClient;
import v6.BillingClientBuilder;
import v6.BillingClientImpl;
import v6.BillingFlowParams;
import v6.BillingResult;
import v6.ProductDetails;
import v6.ProductDetailsParams;
import v6.PurchasesUpdatedListener;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StoreBillingManager implements PurchasesUpdatedListener {
    /**
     * INSTANCE is a StoreStatus, not a manager. refresh() updates its snapshot.
     */
    public static final StoreStatus INSTANCE = new StoreStatus();
    public BillingClient billingClient;
    /**
     * Holds the full package list from the database and is replaced on every refreshCatalog.
     * onPurchasesUpdated searches this list rather than products, so packages removed by the
     * display filter can still be matched.
     */
    public List catalogItems = new ArrayList<>();
    /**
     * Maps a purchase token to the wrapper built for it. It is filled in onPurchasesUpdated, and
     * no method of this class removes entries.
     */
    public final HashMap pendingWrappersByToken = new HashMap<>();
    /**
     * Holds the wrappers shown in the store. It is cleared and rebuilt by refreshCatalog, and
     * looked up by SKU in launchPurchaseFlow.
     */
    public final ArrayList products = new ArrayList<>();
    /**
     * Every entry is cast to ChipStoreVC when Play Services are unavailable, so any other listener
     * type fails that cast.
     */
    public final ArrayList storeListeners = new ArrayList<>();
    /**
     * Read by attachProductDetails and onPurchasesUpdated. This class never adds to it itself.
     */
    public final ArrayList productDetails = new ArrayList<>();
    /**
     * Handed to the client builder as the purchases listener, so billing updates arrive at
     * onPurchasesUpdated.
     */
    public final StoreBillingManager updateListener = this;

    /**
     * The activity is started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
     * set. If that start fails, the plain confirmation screen is shown instead, so the buyer still
     * sees a result.
     */
    public static void showDoubleUpBonus(String purchasedSku) {
        Intent ccObj = new Intent(BaseApplication.instance.getApplicationContext(),
                DoubleUpBonusVC.class);
        ccObj.putExtra("purchasedSku", purchasedSku);
        ccObj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BaseApplication.instance.getApplicationContext().startActivity(ccObj);
        } catch (Exception e) {
            showPurchaseConfirmation(purchasedSku);
            Logger2.logError("ChipStore", "Failed to show Double Up Bonus Offer",
                    e, false);
        }
    }

    /**
     * There is no further fallback. A failure here is only logged.
     */
    public static void showPurchaseConfirmation(String purchasedSku) {
        Intent ccObj = new Intent(BaseApplication.instance.getApplicationContext(),
                PurchaseConfirmationVC.class);
        ccObj.putExtra("purchasedSku", purchasedSku);
        ccObj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BaseApplication.instance.getApplicationContext().startActivity(ccObj);
        } catch (Exception e) {
            Logger2.logError("ChipStore",
                    "Show Purchase Confirmation Failed", e, false);
        }
    }

    public StoreBillingManager() {
        // The background thread starts as soon as the manager is constructed, before any catalog
        // or client exists.
        Thread thread = new Thread(new RunnableDispatch(this, 10));
        thread.start();
    }

    /**
     * Optional.get throws NoSuchElementException when no product matches the SKU. The chosen store
     * ref must already have been set by attachProductDetails, because a null ref fails at
     * offerDetails().
     */
    public final void launchPurchaseFlow(
            FontScaleActivity ca, String sku, boolean isAddOn
    ) {
        ProductWrapper pw = (ProductWrapper) (products.stream().
                filter(new MatchPredicate(sku, 5)).
                findFirst().get());
        // The add-on ref is used when the SKU contains "addon" or the caller forces it with
        // isAddOn. Otherwise the main ref is used.
        if (sku.contains("addon") || isAddOn) {
            BillingFlowParamsBuilder builder = new BillingFlowParamsBuilder();
            builder.d = new HttpConfig(13);
            n productDetailsReq = new n(9, false);
            ProductDetails details = (ProductDetails) pw.GetAddOnStoreRef();
            productDetailsReq.b = details;
            // The offer token is copied only when present. The zzc checks then require the
            // details, and also the token when the product has subscription offers.
            if (details.offerDetails() != null) {
                String offerToken = details.offerDetails().offerToken;
                if (offerToken != null) {
                    productDetailsReq.c = offerToken;
                }
            }
            zzbe.zzc((ProductDetails) productDetailsReq.b,
                    "ProductDetails is required for constructing ProductDetailsParams.");
            if (((ProductDetails) productDetailsReq.b).subscriptionOfferDetails != null) {
                zzbe.zzc((String) productDetailsReq.c,
                        "offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }
            List productDetailsReqParmsList = Collections.
                    singletonList(new ProductDetailsParams(productDetailsReq));
            builder.c = new ArrayList<>(productDetailsReqParmsList);
            builder.a = AppConfig.getUserId();
            builder.b = AppConfig.getUserId();
            BillingFlowParams billingFlowParams = builder.b();
            // billingClient must be non-null here, which means refreshCatalog has run with Play
            // Services available.
            this.billingClient.d(ca, billingFlowParams);
        } else {
            // This branch repeats the steps above with the main store ref instead of the add-on
            // ref.
            BillingFlowParamsBuilder builder = new BillingFlowParamsBuilder();
            builder.d = new HttpConfig(13);
            n productDetailsReq = new n(9, false);
            ProductDetails details = (ProductDetails) pw.GetStoreRef();
            productDetailsReq.b = details;
            if (details.offerDetails() != null) {
                String offerToken = details.offerDetails().offerToken;
                if (offerToken != null) {
                    productDetailsReq.c = offerToken;
                }
            }
            zzbe.zzc((ProductDetails) productDetailsReq.b,
                    "ProductDetails is required for constructing ProductDetailsParams.");
            if (((ProductDetails) productDetailsReq.b).subscriptionOfferDetails != null) {
                zzbe.zzc((String) productDetailsReq.c,
                        "offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }
            List productDetailsReqParmsList = Collections.
                    singletonList(new ProductDetailsParams(productDetailsReq));
            builder.c = new ArrayList<>(productDetailsReqParmsList);
            builder.a = AppConfig.getUserId();
            builder.b = AppConfig.getUserId();
            var billingFlowParams = builder.b();
            this.billingClient.d(ca, billingFlowParams);
        }
    }

    /**
     * Each ProductDetails object fills at most one slot. The first wrapper matched for a main ref
     * wins; only when no wrapper matches that way is an add-on slot tried. Details that match
     * neither are dropped.
     */
    public final void attachProductDetails() {
        for (ProductDetails details: (List<ProductDetails>) productDetails) {
            String sku = details.productId;
            var catWrapper = products.stream().
                    filter(new MatchPredicate(sku, 6)).
                    findFirst();
            if (catWrapper.isPresent()) {
                ((ProductWrapper) catWrapper.get()).SetStoreRef(details);
                continue;
            }
            var addOnWrapper = products.stream().
                    filter(new MatchPredicate(sku, 7)).
                    findFirst();
            if (addOnWrapper.isPresent()) {
                ((ProductWrapper) addOnWrapper.get()).SetAddOnStoreRef(details);
            }
        }
    }

    /**
     * Takes a fresh store status snapshot, so it matches the special-offer titles the catalog was
     * just built with; ChipStoreVC rebuilds the catalog when the status changes again.
     */
    public final void refresh() {
        INSTANCE.updateState();
    }

    public final void refreshCatalog() {
        this.catalogItems = RiverboatDatabaseHelper.getChipPackages();
        // Clearing first keeps repeated refreshes from duplicating wrappers.
        this.products.clear();
        List<ChipPackage> filtered = (List<ChipPackage>) (this.catalogItems.stream().
                filter(new WagerFilter(10)).
                collect(Collectors.toList()));
        for (ChipPackage chipPackage: filtered) {
            ProductWrapper productWrapper = new ProductWrapper(chipPackage);
            // Relabelling happens only when no holiday is found for today. Wednesday is tested
            // before happy hour, so on a Wednesday the happy-hour title never applies. The title
            // is set on the ChipPackage object itself, so the same object inside catalogItems
            // shows the change as well.
            Optional holidayOptional = RiverboatDatabaseHelper.findHoliday(LocalDate.now());
            if (!holidayOptional.isPresent()) {
                if (chipPackage.productId.contains("holiday") && RiverboatDatabaseHelper.isWednesday()) {
                    chipPackage.title = "Hump Day\nSpecial Offer!";
                    productWrapper.ChipStoreImageResourceIndex = R.drawable.holiday_hump_day;
                } else if (chipPackage.productId.contains("holiday") && RiverboatDatabaseHelper.isHappyHour()) {
                    chipPackage.title = "Happy Hour\nSpecial Offer!";
                    productWrapper.ChipStoreImageResourceIndex = R.drawable.holiday_happy_hour;
                }
            }
            this.products.add(productWrapper);
        }
        // The store status is refreshed after products are rebuilt, so the snapshot matches the
        // titles just set.
        BaseApplication.initStore();
        BaseApplication.storeManager.refresh();
        if (AppConfig.playServicesAvailable) {
            // The previous client's b() is called and the field is cleared before the replacement
            // is built.
            if (this.billingClient != null) {
                this.billingClient.b();
                this.billingClient = null;
            }
            // Reconnect a fresh billing client with this manager as purchases listener
            Context applicationContext = BaseApplication.instance.getApplicationContext();
            BillingClientBuilder clientBuilder = new BillingClientBuilder(applicationContext);
            clientBuilder.a = new HttpConfig(15);
            clientBuilder.c = this.updateListener;
            // These checks run after the builder is filled in. A missing context, listener or the
            // value in a throws IllegalArgumentException and leaves billingClient null.
            if (applicationContext == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (clientBuilder.c == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (clientBuilder.a == null) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            BillingClient client;
            if (clientBuilder.c != null) {
                Object pendingPurchases = clientBuilder.a;
                PurchasesUpdatedListener listener = clientBuilder.c;
                // clientBuilder.a() decides whether a BillingClientImpl or a plain BillingClient
                // is created.
                if (clientBuilder.a()) {
                    client = new BillingClientImpl(pendingPurchases, applicationContext, listener);
                } else {
                    client = new BillingClient(pendingPurchases, applicationContext, listener);
                }
            } else {
                Object pendingPurchases = clientBuilder.a;
                if (clientBuilder.a()) {
                    client = new BillingClientImpl(pendingPurchases, applicationContext);
                } else {
                    client = new BillingClient(pendingPurchases, applicationContext);
                }
            }
            this.billingClient = client;
            // The new client receives a ChipStoreBillingListener bound to this manager.
            client.g(new ChipStoreBillingListener(this));
        } else {
            // Without Play Services, each store screen is told to redraw straight from the local
            // catalog, and no billing client exists.
            for (Object o: this.storeListeners) {
                MarkerListener listener = (MarkerListener) o;
                this.catalogItems.size();
                ((ChipStoreVC) listener).refreshStoreList();
            }
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        Collection fetchedDetails = this.productDetails;
        ArrayList logEntries = Logger2.entries;
        Log.i("ChipStore", "Entered BillingManager.onPurchasesUpdated");
        // A null or empty purchase list is only logged.
        if (purchases != null && !purchases.isEmpty()) {
            int billingResultCode = billingResult.responseCode;
            // The order id of the first purchase is used for logging only, and an empty id is
            // logged as null.
            String orderId = ((Purchase) purchases.get(0)).c.optString("orderId");
            Log.i("ChipStore", "onPurchasesUpdated: Billing Result: " + billingResultCode
                    + ", Order ID: " + (TextUtils.isEmpty(orderId) ? null : orderId));
            try {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    JSONObject json = purchase.c;
                    ArrayList ids = new ArrayList<>();
                    // A "productIds" array takes precedence over a single "productId". If neither
                    // is present, ids stays empty and get(0) throws. The outer catch then handles
                    // that, which also stops the remaining purchases from being processed.
                    if (json.has("productIds")) {
                        JSONArray jsonArray = json.optJSONArray("productIds");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ids.add(jsonArray.optString(i));
                            }
                        }
                    } else if (json.has("productId")) {
                        ids.add(json.optString("productId"));
                    }
                    // Only the first product id of a purchase is considered.
                    String sku = (String) ids.get(0);
                    // purchaseState 4 marks a pending purchase
                    int productState;
                    // A missing purchaseState defaults to 1 and is treated as purchased. Pending
                    // purchases are logged and are neither granted nor consumed.
                    if (json.optInt("purchaseState", 1) != 4) {
                        productState = 1;
                    } else {
                        productState = 2;
                    }
                    if (productState != 1) {
                        if (productState == 2) {
                            Logger2.logEvent("ChipStore", "Encountered Pending Purchase Record");
                        }
                    } else {
                        Optional catalogMatch = this.catalogItems.stream()
                                .filter(new MatchPredicate(sku, 2)).findFirst();
                        Optional detailsMatch = fetchedDetails.stream()
                                .filter(new MatchPredicate(sku, 3)).findFirst();
                        ProductWrapper wrapper;
                        // The wrapper is built fresh from catalogItems and fetched details, not
                        // taken from products. If either match is missing, the purchase is skipped
                        // entirely, including the consume step.
                        if (catalogMatch.isPresent() && detailsMatch.isPresent()) {
                            wrapper = new ProductWrapper((ChipPackage) catalogMatch.get());
                            wrapper.SetStoreRef(detailsMatch.get());
                            // For example, SKU "chips.small" looks for "chips.small.addon".
                            String addOnSku = sku + ".addon";
                            Optional addOnMatch = fetchedDetails.stream()
                                    .filter(new MatchPredicate(addOnSku, 4)).findFirst();
                            if (addOnMatch.isPresent()) {
                                wrapper.SetAddOnStoreRef(addOnMatch.get());
                            }
                        } else {
                            wrapper = null;
                        }
                        // The bankroll is captured before any grant so the purchase record can
                        // store both balances.
                        double playerBankrollBefore = BaseApplication.getProfile().bankroll;
                        if (wrapper != null) {
                            // The token is read from "token", falling back to "purchaseToken".
                            pendingWrappersByToken.put(json.optString("token", json.optString("purchaseToken")), wrapper);
                            String purchaseOrderId = json.optString("orderId");
                            if (TextUtils.isEmpty(purchaseOrderId)) {
                                purchaseOrderId = null;
                            }
                            // Grant the purchase only if no record exists yet for this order
                            Optional existingRecord = new DataTable(7).loadRecords().stream()
                                    .filter(new MatchPredicate(purchaseOrderId, 10)).findFirst();
                            // Granting also requires billing response code 0. An empty order id is
                            // turned into null before the record lookup.
                            if ((existingRecord.isPresent() ? (PurchaseRecord) existingRecord.get() : null) == null
                                    && billingResult.responseCode == 0) {
                                Log.i("ChipStore", "Processing a purchase confirmation.");
                                long addFreeMinutes = ProductWrapper.getAdFreeIntervalMinutes(wrapper.localCatalogRef.productId);
                                // Products with ".noadds." grant no chips and add the interval to
                                // adFreeHandsRemaining. Other products add chipAmount and extend
                                // showAdsAfterDateTime from whichever is later, now or the current
                                // expiry.
                                if (!wrapper.localCatalogRef.productId.contains(".noadds.")) {
                                    CreditTracker.addWinnings(wrapper.localCatalogRef.chipAmount);
                                    Log.i("ChipStore", "Player Bankroll Updated");
                                    if (addFreeMinutes > 0L) {
                                        PlayerProfile playerRef = BaseApplication.getProfile();
                                        // For example, with 30 minutes of ad-free time left and a
                                        // 60-minute package, the new expiry is 90 minutes from
                                        // now. If the earlier time had already passed, it is 60
                                        // minutes from now.
                                        LocalDateTime adFreeStart = playerRef.showAdsAfterDateTime.isAfter(LocalDateTime.now())
                                                ? playerRef.showAdsAfterDateTime : LocalDateTime.now();

                                        playerRef.showAdsAfterDateTime = adFreeStart.plusMinutes(addFreeMinutes);
                                        playerRef.save();
                                        Log.i("ChipStore", "Player Free Ad Time Update");
                                    }
                                } else {
                                    PlayerProfile playerRef = BaseApplication.getProfile();
                                    playerRef.adFreeHandsRemaining += addFreeMinutes;
                                    Log.i("ChipStore", "Player Free Ad Time Update");
                                    playerRef.save();
                                }

                                FirestoreDatabaseManager fsManager = FirestoreDatabaseManager.instance;
                                ChipPackage chipDef = wrapper.localCatalogRef;
                                // For ".noadds." products the before and after bankroll values are
                                // equal, since no chips were added.
                                double playerBankrollAfter = BaseApplication.getProfile().bankroll;
                                String recordedOrderId = json.optString("orderId");
                                fsManager.recordPurchase(chipDef, playerBankrollBefore, playerBankrollAfter,
                                        TextUtils.isEmpty(recordedOrderId) ? null : recordedOrderId);
                                // The Double Up offer is shown only when add-on details exist and
                                // the purchased product is not itself an add-on.
                                if (wrapper.GetAddOnStoreRef() != null && !wrapper.localCatalogRef.productId.contains("addon")) {
                                    Log.i("ChipStore", "Display Double Up Bonus View");
                                    showDoubleUpBonus(wrapper.localCatalogRef.productId);
                                } else {
                                    Log.i("ChipStore", "Display Purchase Confirmation");
                                    showPurchaseConfirmation(wrapper.localCatalogRef.productId);
                                }

                                Log.i("ChipStore", "Purchase was finalized");
                            }

                            // Consumption runs whenever a wrapper was built, even when the grant
                            // was skipped for an existing record or a non-zero response code.
                            String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }

                            ConsumeParams consumeParams = new ConsumeParams(5);
                            consumeParams.b = purchaseToken;
                            // The consume result is delivered to a ChipStoreCoordinator bound to
                            // this manager.
                            this.billingClient.a(consumeParams, new ChipStoreCoordinator(this));
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception stops processing of the rest of the list, and a notification is
                // sent through SlackNotifier.send with its flag set to true.
                SlackNotifier.send("Exception caught in GoogleBillingManager.onPurchasesUpdated. Validate impact on SIGSEGV exceptions", true);
            }

        } else {
            Log.i("ChipStore", "No purchases to reconcile");
        }
    }
}
