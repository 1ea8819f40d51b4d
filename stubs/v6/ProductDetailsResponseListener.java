// Stand-in for the Play Billing library's ProductDetailsResponseListener (the billing client is
// not served; the method keeps the name the app's listener has): hears the product details query.
package v6;

import java.util.ArrayList;

public interface ProductDetailsResponseListener {
    void onProductsQueried(BillingResult billingResult, ArrayList productDetails);
}
