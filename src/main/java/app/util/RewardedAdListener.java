/*
 * Marks AdManager.rewardEarned when the user earns the reward; RewardedCloseListener acts on the
 * flag once the ad closes.
 */
package app.util;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedAdListener implements OnUserEarnedRewardListener {

    public RewardedAdListener() {
    }


    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Reward the user.
        AdManager.rewardEarned = true;
    }
}
