/*
 * Turns the panel view inside a custom player UI into a play/pause toggle. The constructor
 * registers a YouTubePlayerTracker on the player so the current state is known, then binds a click
 * listener to the view with id panel. Each click reads the tracked state and calls pause or play.
 */
package app.youtube;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.jalvavan.pudding.R;

public final class PlayerPanelListener extends AbstractYouTubePlayerListener {
    private final View customPlayerUi;
    private final YouTubePlayer youTubePlayer;
    private final YouTubePlayerTracker playerTracker;
    private final YouTubePlayerView youTubePlayerView;
    private final View panelView;

    public PlayerPanelListener(View customPlayerUi, YouTubePlayer youTubePlayer, YouTubePlayerView youTubePlayerView) {
        super();
        this.customPlayerUi = customPlayerUi;
        this.youTubePlayer = youTubePlayer;
        this.youTubePlayerView = youTubePlayerView;
        this.playerTracker = new YouTubePlayerTracker();
        // The tracker has to be attached before any click, since onPanelClick decides only from
        // its state.
        youTubePlayer.addListener(playerTracker);
        panelView = customPlayerUi.findViewById(R.id.panel);
        // customPlayerUi must contain a view with id panel; otherwise findViewById returns null
        // and this call throws.
        this.panelView.setOnClickListener((view) -> onPanelClick(this, view));
    }

    // Toggles between pause and play depending on the tracked player state.
    private static final void onPanelClick(PlayerPanelListener panelListener, View view) {
        // Any state other than PLAYING, such as paused, buffering or ended, leads to play().
        if (panelListener.playerTracker.getState() == PlayerConstants.PlayerState.PLAYING) {
            panelListener.youTubePlayer.pause();
        } else {
            panelListener.youTubePlayer.play();
        }
    }
}
