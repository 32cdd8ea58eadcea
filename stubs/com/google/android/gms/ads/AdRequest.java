// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by any
// registry): com.google.android.gms.ads.AdRequest, the targeting sent with an ad request (none
// here) and the request error codes.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
