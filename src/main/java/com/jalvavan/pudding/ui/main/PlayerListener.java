/*
 * Passes player events from the YouTube player view to YoutubePlayerActivity. It is created with a
 * null player. onReady stores the player, lets the activity attach its tracker and record the
 * watch, adds a PlayerPanelListener for the custom UI, then loads the video at the current frame.
 * Every state change goes to the activity, which starts or stops its position tick from it.
 */
package com.jalvavan.pudding.ui.main;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import app.youtube.PlayerPanelListener;

public final class PlayerListener extends AbstractYouTubePlayerListener {
    final View customPlayerUi;
    YouTubePlayer youTubePlayer;
    final YoutubePlayerActivity activity;

    PlayerListener(View customPlayerUi, YouTubePlayer youTubePlayer, YoutubePlayerActivity activity) {
        this.customPlayerUi = customPlayerUi;
        this.youTubePlayer = youTubePlayer;
        this.activity = activity;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        this.youTubePlayer = youTubePlayer;
        // onPlayerInitialized also registers this listener and a tracker on the player.
        YoutubePlayerActivity.onPlayerInitialized(this.activity, this, youTubePlayer);
        YouTubePlayerView playerView = YoutubePlayerActivity.getPlayerView(this.activity);
        this.youTubePlayer.addListener(new PlayerPanelListener(this.customPlayerUi, this.youTubePlayer, playerView));
        YoutubePlayerActivity.loadVideo(this.activity, this.youTubePlayer, YoutubePlayerActivity.getVideoId(this.activity));
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        YoutubePlayerActivity.onPlayerStateChanged(this.activity, state);
    }
}
