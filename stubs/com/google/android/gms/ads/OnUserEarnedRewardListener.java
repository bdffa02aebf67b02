/* Stand-in for the Google Mobile Ads SDK (not served in a usable form): plain placeholder, no network. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
