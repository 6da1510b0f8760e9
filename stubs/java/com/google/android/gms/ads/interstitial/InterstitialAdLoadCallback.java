// Stand-in for the Google Mobile Ads SDK's
// com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback: told on the main thread
// whether an interstitial ad loaded.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
