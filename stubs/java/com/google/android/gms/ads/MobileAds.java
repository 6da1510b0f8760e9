// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.MobileAds: the SDK is a
// remote ad service that is not rebuilt here, so starting it has nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /** Starts the SDK; the stand-in needs no start-up work. */
    public static void initialize(Context context) {
    }
}
