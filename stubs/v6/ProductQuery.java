// Stand-in for the Play Billing library's QueryProductDetailsParams.Product (the billing client
// is not served): one product id of a product details query. The app fills the builder fields of
// a kotlin.text.n holder: b is the product id, c the product type ("inapp").
package v6;

import kotlin.text.n;

public final class ProductQuery {
    public final String productId;
    public final String productType;

    public ProductQuery(n builder) {
        // There is no check that the id and type were set, unlike the library's build.
        this.productId = (String) builder.b;
        this.productType = (String) builder.c;
    }
}
