// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.FullScreenContentCallback:
// the events of a full-screen (interstitial or rewarded) ad; each one does nothing unless
// overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
