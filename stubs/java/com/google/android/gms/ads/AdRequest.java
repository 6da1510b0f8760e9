// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdRequest: the app builds
// plain requests with no targeting, so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
