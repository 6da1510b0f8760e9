// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdActivity: the full-screen
// activity an interstitial or rewarded ad is shown in. The stand-in has no ad to display: it
// reports the ad shown, runs the ad's on-show action (a rewarded ad's reward) and closes at once,
// reporting the ad dismissed. As in the SDK, the showing activity is paused while it is up and
// resumed when it closes. Needs <activity android:name="com.google.android.gms.ads.AdActivity"/>
// in the app's manifest (the SDK's own manifest declares it; no manifest merger runs here).
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class AdActivity extends Activity {
    private static FullScreenContentCallback pendingCallback;
    private static Runnable pendingOnShown;

    private FullScreenContentCallback callback;

    /** Opens the ad over the given activity; the callback may be null. */
    public static void show(Activity activity, FullScreenContentCallback callback, Runnable onShown) {
        pendingCallback = callback;
        pendingOnShown = onShown;
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.callback = pendingCallback;
        Runnable onShown = pendingOnShown;
        pendingCallback = null;
        pendingOnShown = null;
        if (this.callback != null) {
            this.callback.onAdShowedFullScreenContent();
            this.callback.onAdImpression();
        }
        if (onShown != null) {
            onShown.run();
        }
        // Finishes at once; the SDK's activity stays up until the user closes the ad.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.callback != null) {
            this.callback.onAdDismissedFullScreenContent();
        }
    }
}
