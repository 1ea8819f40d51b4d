// Stand-in for the Play Billing library's BillingFlowParams.Builder (the billing client is not
// served; the app sets its R8-renamed fields): a is the obfuscated account id, b the obfuscated
// profile id, c the ProductDetailsParams list, d the subscription update parameters.
package v6;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParamsBuilder {
    public String a;
    public String b;
    public List c;
    public Object d;

    public BillingFlowParamsBuilder() {
    }

    /**
     * The int is the number of the R8-merged class that ActionRequest builds this under; the
     * builder does not use it.
     */
    public BillingFlowParamsBuilder(int kind) {
    }

    /** Builds the parameters; a purchase flow needs at least one product. */
    public BillingFlowParams b() {
        if (c == null || c.isEmpty()) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        // Field d never reaches the built parameters, unlike the library, which keeps the
        // subscription update settings.
        return new BillingFlowParams(new ArrayList(c), a, b);
    }
}
