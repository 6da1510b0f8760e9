// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.rewarded.RewardItem: the
// amount and type of a reward. The stand-in's rewarded ads grant DEFAULT_REWARD, as the SDK does
// when an ad unit has no reward configured.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {

    RewardItem DEFAULT_REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "";
        }
    };

    int getAmount();

    String getType();
}
