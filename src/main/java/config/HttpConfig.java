/*
 * An immutable value carrying only an int kind, which its users read to choose a branch.
 */
package config;

/**
 * A kind-tagged settings object. Kind 4 is the configuration request that BaseApplication hands
 * to x_2 at start-up; kinds 13 and 15 are the purchase-flow and pending-purchases settings that
 * StoreBillingManager gives to the billing client. No caller reads anything but the kind.
 */
public final class HttpConfig {
    public final int kind;

    public HttpConfig(int kind) {
        this.kind = kind;
    }
}
