// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdView: the banner view,
// placed in a layout. The ad service is not rebuilt, so a loaded banner stays an empty frame.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Requests a banner; the stand-in has no ad service to ask, so nothing is shown. */
    public void loadAd(AdRequest adRequest) {
    }
}
