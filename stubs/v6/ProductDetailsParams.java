// Stand-in for the Play Billing library's BillingFlowParams.ProductDetailsParams (the billing
// client is not served): one product of a purchase flow. The app fills the builder fields of a
// kotlin.text.n holder: b is the ProductDetails, c the offer token.
package v6;

import kotlin.text.n;

public final class ProductDetailsParams {
    public final ProductDetails productDetails;
    public final String offerToken;

    public ProductDetailsParams(n builder) {
        // There is no check that product details were set, unlike the library's build.
        this.productDetails = (ProductDetails) builder.b;
        this.offerToken = (String) builder.c;
    }
}
