// Stand-in for the Play Billing library's BillingClientStateListener (the billing client is not
// served): hears that the connection to the store is set up.
package v6;

public interface BillingClientStateListener {
    /**
     * Lacks the library's onBillingServiceDisconnected, so no disconnection can be heard.
     */
    void onBillingSetupFinished(BillingResult billingResult);
}
