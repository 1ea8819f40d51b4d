/*
 * Adapts consume and purchase-query callbacks to the StoreBillingManager: removeItem drops the
 * pending wrapper stored under a purchase token, and handlePurchases passes results unchanged to
 * onPurchasesUpdated.
 */
package alnovio.danny.riverboatgambler.core.store;

import java.util.List;

import v6.BillingResult;
import v6.ConsumeResponseListener;
import v6.PurchasesResponseListener;

public final class ChipStoreCoordinator implements ConsumeResponseListener, PurchasesResponseListener {
    public final StoreBillingManager store;

    public ChipStoreCoordinator(StoreBillingManager store) {
        this.store = store;
    }

    public void removeItem(String token) {
        store.pendingWrappersByToken.remove(token);
    }

    public void handlePurchases(BillingResult billingResult, List purchases) {
        store.onPurchasesUpdated(billingResult, purchases);
    }
}
