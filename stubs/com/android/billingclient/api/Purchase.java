// Stand-in for com.android.billingclient.api.Purchase (the billing client is not served). The app
// reads the purchase through its R8-renamed field c, the purchase's JSON (orderId, productId or
// productIds, purchaseState, purchaseToken).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    /**
     * Unlike the library's, takes no signature argument.
     */
    public Purchase(String originalJson) throws JSONException {
        this.c = new JSONObject(originalJson);
    }
}
