// Stand-in for the Play Billing library's BillingResult (the billing client is not served; the
// app calls an R8-renamed copy under v6): the response code and debug message of a billing call.
package v6;

public final class BillingResult {
    /**
     * Only three of the library's response codes are defined.
     */
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
