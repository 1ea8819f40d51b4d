// Stand-in for the Play Billing library's QueryPurchasesParams (the billing client is not
// served): the parameters of a query for the purchases the user owns. The app builds it under the
// number of an R8-merged class (18), which the query does not use.
package v6;

public final class BalanceCallback {
    /**
     * The kind is ignored and no product type is kept, unlike QueryPurchasesParams.
     */
    public BalanceCallback(int kind) {
    }
}
