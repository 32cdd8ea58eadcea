// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by any
// registry): com.google.android.gms.ads.admanager.AdManagerAdRequest, an Ad Manager ad request.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest() {
    }

    public static final class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
