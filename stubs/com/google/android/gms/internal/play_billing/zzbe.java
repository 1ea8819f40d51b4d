// Stand-in for the Play Billing library's internal precondition helper zzbe (the billing client is
// not served): zzc fails with the given message when a required value is missing.
package com.google.android.gms.internal.play_billing;

public final class zzbe {
    public static <T> T zzc(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
