// Stand-in for com.google.android.gms.ads.AdRequest (the AdMob API is not served): a request for
// an ad. The stand-in has no ad server, so every request ends in ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    private AdRequest() {
    }
}
