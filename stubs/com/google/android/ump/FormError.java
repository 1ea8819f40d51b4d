// Stand-in for com.google.android.ump.FormError (the UMP SDK is not served): why a consent step failed.
package com.google.android.ump;

/**
 * Lacks the SDK's getErrorCode.
 */
public class FormError {
    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
