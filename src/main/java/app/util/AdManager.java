/*
 * Loads and shows full-screen interstitial and rewarded ads through static state shared with the
 * listener classes. loadInterstitial stores a loaded ad in interstitialAd and attaches
 * InterstitialReloader, which runs the pending closeCallback on dismissal and loads the next ad.
 * showInterstitial stores the caller's callback first, so whichever path finishes (dismissal, load
 * failure or no ad due) is the one that runs it. loadRewarded shows its ad as soon as it loads.
 * RewardedAdListener sets rewardEarned, and RewardedCloseListener reads that flag on dismissal.
 */
package app.util;

import common.util.ListUtils;

import android.app.Activity;
import android.content.res.Resources;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdManager {

    public interface AdClosedCallback {
        void onClosed();
    }

    public interface RewardedCallback {
        void onRewarded();
    }

    /**
     * Pending callback from showInterstitial; every reader copies it, clears the field, then calls
     * the copy, so one callback is not run twice.
     */
    public static AdClosedCallback closeCallback;

    public static AdManagerInterstitialAd interstitialAd;
    /**
     * Number of showInterstitial calls so far, compared against the "AdCount" preference.
     */
    public static int showCount;

    public static RewardedAd rewardedAd;
    /**
     * Set by RewardedAdListener when a reward is earned and cleared by RewardedCloseListener on
     * dismissal.
     */
    public static boolean rewardEarned;

    public static void loadInterstitial(Activity activity) {

        try {
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            // The ad unit id comes from the preferences returned by ListUtils.getPreferences(), with a placeholder
            // default when no "AdmobInterstitial" entry is set.
            AdManagerInterstitialAd.load(activity, ListUtils.getPreferences().getString("AdmobInterstitial", "YOUR_INTERSTITIAL_AD_UNIT_ID"), adRequest, new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                    AdManager.interstitialAd = interstitialAd;

                    interstitialAd.setFullScreenContentCallback(new InterstitialReloader(activity));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // The name here is the static field, since only onAdLoaded has a parameter
                    // that shadows it; a failed load releases any caller still waiting on
                    // closeCallback.
                    interstitialAd = null;
                    AdClosedCallback pending = closeCallback;
                    closeCallback = null;
                    if (pending != null)
                        pending.onClosed();
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void showInterstitial(Activity activity, AdClosedCallback closeCallback) {
        try {
            AdManager.closeCallback = closeCallback;

            // With "AdCount" at 3, calls 0, 3, 6 try to show an ad and the rest call closeCallback
            // at once. A count of 0 shows no ad and calls closeCallback at once.
            int count = ListUtils.getPreferences().getInt("AdCount", 0);
            if (count != 0 && showCount % count == 0) {
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                } else {
                    // Cleared before loading again so a failed load cannot call the same callback
                    // a second time.
                    AdManager.closeCallback = null;
                    closeCallback.onClosed();
                    loadInterstitial(activity);
                }
            } else {
                AdManager.closeCallback = null;
                closeCallback.onClosed();
            }

            // Counted whether or not an ad was shown, so the every-Nth rule runs over calls, not
            // impressions.
            showCount++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadRewarded(Activity activity, RewardedCallback callback) {

        try {
            // The progress indicator is dismissed on load, on load failure and on
            // Resources.NotFoundException.
            MediaManager.showProgress(activity);

            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            RewardedAd.load(activity, ListUtils.getPreferences().getString("AdmobRewarded", "ca-app-pub-3940256099942544/5224354917"), adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    rewardedAd = ad;

                    rewardedAd.setFullScreenContentCallback(new RewardedCloseListener(callback));

                    MediaManager.dismissProgress();

                    if (rewardedAd != null) {
                        // The ad is shown as soon as it loads, with no separate show call needed
                        // from the caller.
                        rewardedAd.show(activity, new RewardedAdListener());
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // On failure no ad is shown and callback is never called.
                    rewardedAd = null;

                    MediaManager.dismissProgress();
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            MediaManager.dismissProgress();
        }
    }

}
