// Stand-in for the Play Billing library's PurchasesResponseListener (the billing client is not
// served; the method keeps the name the app's listener has): hears the purchases the user owns.
package v6;

import java.util.List;

public interface PurchasesResponseListener {
    void handlePurchases(BillingResult billingResult, List purchases);
}
