// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by any
// registry): com.google.android.gms.ads.initialization.InitializationStatus (no adapters, so
// nothing to report).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
