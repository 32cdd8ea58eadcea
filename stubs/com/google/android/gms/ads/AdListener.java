// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by any
// registry): com.google.android.gms.ads.AdListener, the ad events an AdLoader reports.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Older form of the failure event, given only the error code. */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
