// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.LoadAdError: the error
// handed to a load callback when no ad could be loaded.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    /**
     * The SDK's LoadAdError also takes a code, domain, cause and response info.
     */
    public LoadAdError(String message) {
        super(message);
    }
}
