/*
 * Full-screen callback for interstitial ads that releases the caller waiting in
 * AdManager.showInterstitial when the ad is dismissed, then starts loading the next ad.
 */
package app.util;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialReloader extends FullScreenContentCallback {

    private final Activity activity;

    public InterstitialReloader(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AdManager.AdClosedCallback pending = AdManager.closeCallback;
        AdManager.closeCallback = null;
        if (pending != null)
            pending.onClosed();

        AdManager.loadInterstitial(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Dropped once shown, so a due showInterstitial call made before the next load finishes
        // runs its callback at once and starts a load.
        AdManager.interstitialAd = null;
        super.onAdShowedFullScreenContent();
    }
}
