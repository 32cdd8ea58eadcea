/*
 * Full-screen callback for rewarded ads that calls the caller's RewardedCallback on dismissal, but
 * only if rewardEarned was set while the ad was showing.
 */
package app.util;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardedCloseListener extends FullScreenContentCallback {

    private final AdManager.RewardedCallback callback;

    public RewardedCloseListener(AdManager.RewardedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Closing the ad without earning the reward calls nothing.
        if (AdManager.rewardEarned) {
            // Reset before the callback so the next rewarded ad starts without a reward.
            AdManager.rewardEarned = false;

            if (callback != null)
                callback.onRewarded();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager.rewardedAd = null;
        super.onAdShowedFullScreenContent();
    }
}
