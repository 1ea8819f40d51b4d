// Stand-in for the Play Billing library's client kind for alternative (user-choice) billing (the
// billing client is not served). It behaves as the plain stand-in client.
package v6;

import android.content.Context;

public final class BillingClientImpl extends BillingClient {
    public BillingClientImpl(Object pendingPurchasesParams, Context context, PurchasesUpdatedListener listener) {
        super(pendingPurchasesParams, context, listener);
    }

    public BillingClientImpl(Object pendingPurchasesParams, Context context) {
        super(pendingPurchasesParams, context);
    }
}
