// Stand-in for com.google.android.ump.ConsentRequestParameters (the UMP SDK is not served): the
// parameters of a consent info update.
package com.google.android.ump;

public class ConsentRequestParameters {
    /**
     * Lacks the SDK Builder's setConsentDebugSettings.
     */
    public static class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(tagForUnderAgeOfConsent);
        }
    }

    private final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }
}
