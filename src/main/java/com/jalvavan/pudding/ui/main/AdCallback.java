/*
 * Receives the full-screen events of the rewarded ad that YoutubePlayerActivity shows. On
 * dismissal it drops the used ad, starts loading the next one and seeks the player back to the
 * start of the current frame. A failure to show only drops the ad. The other events are only
 * logged.
 */
package com.jalvavan.pudding.ui.main;

import android.util.Log;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import com.google.android.gms.ads.FullScreenContentCallback;

import model.VideoFrameInfo;

public final class AdCallback extends FullScreenContentCallback {
    final YoutubePlayerActivity activity;

    AdCallback(YoutubePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("[debug_pudding]", "Ad dismissed fullscreen content.");
        YoutubePlayerActivity.setRewardedAd(this.activity, null);
        YoutubePlayerActivity.loadRewardedAd(this.activity);
        // Requires the activity's current frame index to be within its frame list.
        VideoFrameInfo frame = YoutubePlayerActivity.getFrameList(this.activity).get(YoutubePlayerActivity.getCurrentFrameIndex(this.activity));
        YouTubePlayer player = YoutubePlayerActivity.getPlayer(this.activity);
        if (player != null) {
            player.seekTo(frame.getStartTime());
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        Log.e("[debug_pudding]", "Ad failed to show fullscreen content.");
        // Unlike dismissal, no new ad is requested here.
        YoutubePlayerActivity.setRewardedAd(this.activity, null);
    }

    @Override
    public void onAdImpression() {
        Log.d("[debug_pudding]", "Ad recorded an impression.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("[debug_pudding]", "Ad showed fullscreen content.");
    }

    @Override
    public void onAdClicked() {
        Log.d("[debug_pudding]", "Ad was clicked.");
    }
}
