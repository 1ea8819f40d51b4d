// Stand-in for the Play Billing library's ProductDetails (the billing client is not served): the
// store's listing of one product, as BillingClient answers a product details query.
package v6;

import java.util.List;

public final class ProductDetails {
    /** The price of a one-time product, formatted for display. */
    public static final class OneTimePurchaseOfferDetails {
        /**
         * Holds only the formatted price, not the library's amount in micros or its currency code.
         */
        public final String formattedPrice;
        /** Null: the stand-in store has one offer per product, chosen without a token. */
        public final String offerToken;

        public OneTimePurchaseOfferDetails(String formattedPrice, String offerToken) {
            this.formattedPrice = formattedPrice;
            this.offerToken = offerToken;
        }
    }

    public final String productId;
    public final String productType;
    /** Null for one-time ("inapp") products, as in the real library. */
    public final List subscriptionOfferDetails;
    private final OneTimePurchaseOfferDetails oneTimeOffer;

    /**
     * The library has no such public constructor.
     */
    public ProductDetails(String productId, String productType, OneTimePurchaseOfferDetails oneTimeOffer,
            List subscriptionOfferDetails) {
        this.productId = productId;
        this.productType = productType;
        this.oneTimeOffer = oneTimeOffer;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }

    public OneTimePurchaseOfferDetails offerDetails() {
        return oneTimeOffer;
    }
}
