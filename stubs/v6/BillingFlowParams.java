// Stand-in for the Play Billing library's BillingFlowParams (the billing client is not served):
// what a purchase flow is for, built by BillingFlowParamsBuilder.
package v6;

import java.util.List;

public final class BillingFlowParams {
    public final List productDetailsParamsList;
    public final String obfuscatedAccountId;
    public final String obfuscatedProfileId;

    /**
     * Subscription update parameters are not kept, unlike the library's BillingFlowParams.
     */
    BillingFlowParams(List productDetailsParamsList, String obfuscatedAccountId, String obfuscatedProfileId) {
        this.productDetailsParamsList = productDetailsParamsList;
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.obfuscatedProfileId = obfuscatedProfileId;
    }
}
