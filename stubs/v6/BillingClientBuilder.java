// Stand-in for the Play Billing library's BillingClient.Builder (the billing client is not
// served; the app sets its R8-renamed fields): a is the pending-purchases parameters, c the
// listener that hears purchase flows end.
package v6;

import android.content.Context;

public final class BillingClientBuilder {
    public Object a;
    public PurchasesUpdatedListener c;

    /**
     * The context is not kept, unlike the Play Billing builder.
     */
    public BillingClientBuilder(Context context) {
    }

    /**
     * Whether to build the client kind for alternative (user-choice) billing. The app has no way
     * to ask for it, so the plain client is built.
     */
    public boolean a() {
        return false;
    }
}
