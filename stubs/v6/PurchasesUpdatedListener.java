// Stand-in for the Play Billing library's PurchasesUpdatedListener (the billing client is not
// served): hears the end of a purchase flow, with the purchases it made (null when none).
package v6;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List purchases);
}
