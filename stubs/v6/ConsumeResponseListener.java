// Stand-in for the Play Billing library's ConsumeResponseListener (the billing client is not
// served; the method keeps the name and the one parameter of the app's listener): hears which
// purchase token was consumed.
package v6;

public interface ConsumeResponseListener {
    /**
     * No BillingResult is passed, unlike the library's listener.
     */
    void removeItem(String purchaseToken);
}
