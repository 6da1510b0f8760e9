// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.rewarded.RewardItem: the
// amount and type of a reward.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {

    int getAmount();

    String getType();
}
