// Stand-in for the Play Billing library's QueryProductDetailsParams (the billing client is not
// served): the products (ProductQuery) a product details query asks for.
package v6;

import java.util.List;

public final class ProductQueryParams {
    /**
     * Unchecked, unlike the library, which rejects an empty list.
     */
    public List productList;
}
