/*
 * Plain mutable holder with no logic: kind is fixed at construction, and the other fields start
 * null until a caller fills the ones its role uses.
 */
package billing;

/**
 * Small parameter holder used in two roles, told apart by kind: kind 5 carries the purchase token
 * of a chip purchase to the billing client's consume call (field b); kind 6 is the app's
 * settings store (BaseApplication.settingsStore), holding the Crashlytics user id and the
 * profile's settings.
 */
public final class ConsumeParams {
    public final int kind;

    /** The purchase token to consume (kind 5). */
    public String b;

    public String token;
    public String userId;
    public Object settings;

    public ConsumeParams(int kind) {
        this.kind = kind;
    }
}
