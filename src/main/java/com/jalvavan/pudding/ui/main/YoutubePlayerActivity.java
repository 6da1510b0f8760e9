/*
 * Runs a study session over one video's frames in three modes: listening, learning and test. Each
 * frame is a start and end time with a sentence. A YouTube player view plays the video, and once
 * PlayerListener delivers the player, the PLAYING state posts a 500 ms tick. The tick compares the
 * tracked second with the current frame's end and hands off to a mode-specific step, which moves
 * to the next frame, cycles the subtitle display or replays the frame. Frames come from
 * VideoRepository and are reloaded on every mode change, while one fragment in the dynamic
 * container is replaced per mode and calls back through the listener interfaces. Mode and frame
 * index are written to the session record in onStop and read again in initFrames.
 */
package com.jalvavan.pudding.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.jalvavan.pudding.R;
import com.jalvavan.pudding.SpeakingTestActivity;
import com.jalvavan.pudding.SpeechRecognitionActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import app.database.AppHelper;
import app.database.AppPreferences;
import app.database.Constants;
import app.database.SubtitleDisplayMode;
import app.database.VideoRepository;
import app.youtube.LearningMode;
import app.youtube.YoutubeLearningFragment;
import app.youtube.YoutubeListeningFragment;
import app.youtube.YoutubeTestFragment;
import model.SessionRecord;
import model.VideoFrameInfo;

/**
 * An activity that inserts a [YouTubePlayerView] in [.setContentView].
 */
public final class YoutubePlayerActivity extends AppCompatActivity implements YoutubeListeningFragment.ListeningFragmentListener,
        YoutubeLearningFragment.LearningFragmentListener,
        YoutubeTestFragment.TestListener {
    public static final Companion COMPANION = new Companion();
    private YouTubePlayerView playerView;
    private ProgressBar progressBar;
    private TextView subtitleModeView;
    private RadioButton listenModeButton;
    private RadioButton learnModeButton;
    private RadioButton testModeButton;
    private MenuItem favoriteMenuItem;
    private String videoId;
    /**
     * Frame index given at launch or restored from saved state. It must not be confused with
     * currentFrameIndex. If it equals the resume constant, mode and frame come from the session
     * record; any other value opens learning mode at that index (see initFrames).
     */
    private int startFrameIndex;
    private YouTubePlayer youTubePlayer;
    /**
     * Set in onPlayerInitialized; it supplies the current second and player state that the tick
     * and resumePlayback read.
     */
    private YouTubePlayerTracker playerTracker;

    private LearningMode currentMode = LearningMode.LISTENING;
    /**
     * score is the running learning-points total and previousScore is the total at login, so test
     * mode shows score minus previousScore.
     */
    private long score;
    private long previousScore;
    private SubtitleDisplayMode subtitleMode = SubtitleDisplayMode.DISPLAY_NOTHING;

    private long replayCount;
    private long repeatOneCount;
    private long tapCount;
    /**
     * Set by showErrorAndFinish so that onCreate stops before building the fragment and the
     * player.
     */
    private boolean finishing;

    /**
     * Passed to the learning and test fragments. It is true below API 23; otherwise it is set from
     * the permission result.
     */
    private boolean permissionToRecordAccepted;
    private String targetLanguage;
    private String nativeLanguage;

    private final String[] requiredPermissions = {
            "android.permission.RECORD_AUDIO"
    };
    /**
     * Frames of the current mode. It is replaced by loadListeningFrames or loadModeFrames and
     * stays empty until initFrames loads it.
     */
    private ArrayList<VideoFrameInfo> frameList = new ArrayList<>();
    /**
     * Index into frameList. During a mode switch it is set to frameList.size(), which makes the
     * tick pause the player and makes most methods return early.
     */
    private int currentFrameIndex;
    /**
     * Last second read from the tracker by the tick; hasPlayedEnough checks it.
     */
    private float currentSecond;
    /**
     * Set by fragments through setRepeat. It makes the last listening frame wrap to the first and
     * the learning subtitle cycle start again instead of pausing.
     */
    private boolean loopEnabled;

    /**
     * Main-thread handler that runs tickRunnable; it is created in onCreate.
     */
    private Handler handler;
    private static final long TICK_INTERVAL_MS = 500L;
    /**
     * Null until an ad loads, and null again after the ad is dismissed or fails to show. onWatchAd
     * only shows a non-null ad.
     */
    private RewardedAd rewardedAd;
    /**
     * Set before opening the dictionary from a chip or before the speaking test, so the next
     * onResume skips resumePlayback. onResume clears it again.
     */
    private boolean skipNextResume;
    /**
     * System language captured in onCreate before the English locale is applied; onStop switches
     * back to it.
     */
    private String systemLanguage;

    private SessionRecord sessionRecord;

    public Map<Integer, View> customViews;

    public static final class Companion {
        private Companion() {}
    }

    /**
     * The total returned by AppHelper replaces score, and the next progress update in test mode
     * shows it against previousScore.
     */
    @Override
    public void onScoreChanged(long addedScore) {
        this.score = AppHelper.instance.addScore(this, addedScore);
    }

    /**
     * Called by fragments to move on. At the last frame, test mode opens the user level screen and
     * the other modes advance to the next mode. Before the last frame, listening goes through
     * switchMode(LISTENING), which after its delay lands in learning, while learning and test step
     * to the next frame and replay it.
     */
    @Override
    public void next() {
        Log.v("[debug_pudding]", "next");
        YouTubePlayer player = this.youTubePlayer;
        if (player != null) {
            player.pause();
        }

        if (this.currentFrameIndex + 1 >= this.frameList.size()) {
            if (this.currentMode == LearningMode.TEST) {
                openUserLevel();
            } else {
                this.advanceMode();
            }
        } else if (this.currentMode == LearningMode.LISTENING) {
            this.switchMode(LearningMode.LISTENING);
        } else {
            ++this.currentFrameIndex;
            this.replayFrame();
        }
    }

    /**
     * Opens the user level screen with the mission-complete event extra; this activity stays on
     * the back stack under it.
     */
    private final void openUserLevel() {
        Intent intent = new Intent(this, DisplayUserLevelActivity.class);
        Constants.Companion constants = Constants.instance;
        intent.putExtra(constants.getEventTypeExtra(), constants.getMissionCompleteEvent());
        this.startActivity(intent);
    }

    /**
     * Only learning and test react. Learning reveals all subtitles, pauses and refreshes the
     * fragment as paused; test only pauses the player; listening ignores the call.
     */
    @Override
    public void pause() {
        Log.v("[debug_pudding]", "pause");
        LearningMode mode = this.currentMode;
        if (mode == LearningMode.LEARNING) {
            this.subtitleMode = SubtitleDisplayMode.DISPLAY_ALL;
            YouTubePlayer player = this.youTubePlayer;
            if (player != null) {
                player.pause();
            }

            this.updateFragment(true);
        } else if (mode == LearningMode.TEST) {
            YouTubePlayer player = this.youTubePlayer;
            if (player != null) {
                player.pause();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    /**
     * Flips the state between 0 and 1, with any non-zero value becoming 0. It then updates the
     * menu icon and stores the new state through the repository.
     */
    private final void toggleFavorite() {
        if (this.sessionRecord.getFavoriteState() == 0) {
            this.sessionRecord.setFavoriteState(1);
        } else {
            this.sessionRecord.setFavoriteState(0);
        }

        this.favoriteMenuItem.setIcon(AppHelper.instance.getFavoriteIcon(this.sessionRecord.getFavoriteState(), false));
        VideoRepository.instance.updateFavoriteState(this.sessionRecord);
    }

    /**
     * The subtitle mode is stored before updateFragment so that the learning fragment receives the
     * new value.
     */
    @Override
    public void onStateChanged(boolean isPaused, SubtitleDisplayMode subtitleDisplayMode) {
        this.subtitleMode = subtitleDisplayMode;
        updateFragment(isPaused);
    }

    // Modes cycle listening -> learning -> test -> listening.
    private final void advanceMode() {
        LearningMode mode = this.currentMode;
        if (mode == LearningMode.LISTENING) {
            this.currentMode = LearningMode.LEARNING;
        } else if (mode == LearningMode.LEARNING) {
            this.currentMode = LearningMode.TEST;
        } else {
            this.currentMode = LearningMode.LISTENING;
        }

        // The fragment is replaced and the frames reloaded before the index resets to 0, so
        // updateProgress and the seek below use the new mode's first frame.
        this.showModeFragment();
        this.loadModeFrames();
        this.currentFrameIndex = 0;
        this.subtitleMode = SubtitleDisplayMode.DISPLAY_NOTHING;
        this.updateProgress();
        // Assumes the reloaded list is not empty; loadModeFrames fails with an error otherwise.
        VideoFrameInfo frame = this.frameList.get(this.currentFrameIndex);
        YouTubePlayer player = this.youTubePlayer;
        if (player != null) {
            player.seekTo(frame.getStartTime());
        }

        player = this.youTubePlayer;
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void setRepeat(boolean repeat) {
        this.loopEnabled = repeat;
    }

    /**
     * Does nothing while the index is past the list, as during a mode switch. The percentage
     * counts the current frame as done: index 2 of 8 frames gives 3*100/8 = 37.5, shown as 37, and
     * the last frame gives 100.
     */
    private final void updateProgress() {
        if (this.currentFrameIndex < this.frameList.size()) {
            double progress = 0.0D;
            if (this.frameList.size() > 0) {
                progress = (double) ((this.currentFrameIndex + 1) * 100) / (double) this.frameList.size();
            }

            ProgressBar bar = this.progressBar;
            if (bar != null) {
                bar.setProgress((int) progress);
            }

            CompoundButton modeButton;
            LearningMode mode = this.currentMode;
            if (mode == LearningMode.LISTENING) {
                modeButton = this.listenModeButton;
            } else if (mode == LearningMode.LEARNING) {
                modeButton = this.learnModeButton;
            } else {
                modeButton = this.testModeButton;
            }

            // Re-checks the current mode's button. This also restores the shown mode after a tap
            // that switchMode refused.
            modeButton.setChecked(true);
            // Test mode shows points in the label instead of the subtitle mode.
            if (this.currentMode == LearningMode.TEST) {
                this.showScoreDifference();
            } else {
                this.subtitleModeView.setText(this.buildSubtitleLabel());
            }
        }
    }

    /**
     * A tapped word chip opens the dictionary and marks the next resume to be skipped.
     */
    @Override
    public void onChipSelected(String wordPhrase, String allWordPhrases, String subtitle) {
        this.launchDictionary(wordPhrase, allWordPhrases, subtitle, true);
    }

    private final boolean setLocale(Context context, String languageCode) {
        // Changes the default locale for the whole process, not just this activity; onStop
        // restores the system language and onRestart sets the app locale again.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        return true;
    }

    /**
     * Pushes the current frame to the fragment in the dynamic container. That fragment must match
     * currentMode, since it is cast to that mode's class. An index past the list raises
     * AssertionError. Learning also receives the subtitle mode and record permission, while test
     * receives only the permission.
     */
    private final void updateFragment(boolean isPaused) {
        if (this.currentFrameIndex >= this.frameList.size()) {
            throw new AssertionError();
        }
        this.updateProgress();
        VideoFrameInfo frame = this.frameList.get(this.currentFrameIndex);
        LearningMode mode = this.currentMode;
        if (mode == LearningMode.LISTENING) {
            YoutubeListeningFragment fragment = (YoutubeListeningFragment) this.getSupportFragmentManager().findFragmentById(R.id.youtube_dynamic_fragment);
            if (fragment != null) {
                fragment.updateFragment(isPaused, frame);
            }
        } else if (mode == LearningMode.LEARNING) {
            YoutubeLearningFragment fragment = (YoutubeLearningFragment) this.getSupportFragmentManager().findFragmentById(R.id.youtube_dynamic_fragment);
            if (fragment != null) {
                fragment.updateFragment(isPaused, frame, this.subtitleMode, this.permissionToRecordAccepted);
            }
        } else {
            YoutubeTestFragment fragment = (YoutubeTestFragment) this.getSupportFragmentManager().findFragmentById(R.id.youtube_dynamic_fragment);
            if (fragment != null) {
                fragment.updateFragment(isPaused, frame, this.permissionToRecordAccepted);
            }
        }
    }

    /**
     * Restarts playback on resume only if the player is ready, not already playing, and the
     * tracked second is still before the current frame's end. A frame that has already ended stays
     * paused.
     */
    private final void resumePlayback() {
        if (this.currentFrameIndex >= this.frameList.size()) {
            return;
        }
        if (this.youTubePlayer != null) {
            YouTubePlayerTracker tracker = this.playerTracker;
            if (tracker != null && tracker.getState() != PlayerConstants.PlayerState.PLAYING) {
                VideoFrameInfo frame = this.frameList.get(this.currentFrameIndex);
                if (this.playerTracker.getCurrentSecond() < frame.getEndTime()) {
                    YouTubePlayer player = this.youTubePlayer;
                    if (player != null) {
                        player.play();
                    }
                }
            }
        }
    }

    /**
     * True once the player exists and the last ticked second is above 0.2. A mode tap right after
     * start, before any tick, therefore only refreshes progress.
     */
    private final boolean hasPlayedEnough(LearningMode newMode) {
        if (this.youTubePlayer == null) {
            return false;
        }
        return !(this.currentSecond <= 0.2);
    }

    // Sets the mode before the one wanted; advanceMode then moves on to it after the delay.
    private final void switchMode(LearningMode newMode) {
        if (!this.hasPlayedEnough(newMode)) {
            this.updateProgress();
            return;
        }
        androidx.appcompat.app.AlertDialog loadingAlertDialog = this.showLoadingDialog();
        // Block touches while the mode is being switched.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        YouTubePlayer player = this.youTubePlayer;
        if (player != null) {
            player.pause();
        }

        // With the index past the end, pending ticks pause the player and stop, and resumePlayback
        // returns, until advanceMode resets the index to 0.
        this.currentMode = newMode;
        this.currentFrameIndex = this.frameList.size();
        // The 1500 ms delay keeps the loading dialog up. For example, with newMode LISTENING,
        // advanceMode then lands in learning.
        new Handler().postDelayed(() -> switchModeAfterDelay(this, loadingAlertDialog), 1500L);
    }

    /**
     * Runs on the main thread after the delay. It advances to the wanted mode, then closes the
     * dialog and lets touches through again.
     */
    private static final void switchModeAfterDelay(YoutubePlayerActivity activity, androidx.appcompat.app.AlertDialog loadingAlertDialog) {
        activity.advanceMode();
        loadingAlertDialog.cancel();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Body of each tick. It ends the tick chain when the player is missing or when the index is
     * past the list, pausing in the second case. Before the frame's end time it posts itself again
     * in 500 ms. At or after the end it calls the mode's step: a frame ending at 12.0 s that is
     * read at 12.3 s triggers the step.
     */
    private final void checkPlaybackPosition() {
        if (this.youTubePlayer == null) {
            return;
        }
        if (this.currentFrameIndex >= this.frameList.size()) {
            YouTubePlayer player = this.youTubePlayer;
            if (player != null) {
                player.pause();
            }
            return;
        }
        VideoFrameInfo frame = this.frameList.get(this.currentFrameIndex);
        // Kept in the field so hasPlayedEnough can use it too.
        this.currentSecond = this.playerTracker.getCurrentSecond();
        if (this.currentSecond >= frame.getEndTime()) {
            LearningMode mode = this.currentMode;
            if (mode == LearningMode.LISTENING) {
                this.advanceListening();
            } else if (mode == LearningMode.LEARNING) {
                this.advanceSubtitleMode(frame);
            } else {
                this.advanceTest(frame);
            }
        } else {
            Handler tickHandler = this.handler;
            if (tickHandler != null) {
                tickHandler.postDelayed(this.tickRunnable, TICK_INTERVAL_MS);
            }
        }
    }

    // In learning mode each frame is shown with no subtitle, then the subtitle, then all subtitles.
    private final void advanceSubtitleMode(VideoFrameInfo frame) {
        // Trace of the cycle. DISPLAY_NOTHING becomes DISPLAY_SUBTITLE and the frame replays.
        // DISPLAY_SUBTITLE becomes DISPLAY_ALL and ends the cycle, and DISPLAY_ALL stays as it is
        // and ends it again. At the end of the cycle without loop, the player pauses and the
        // fragment is shown paused; with loop, the mode goes back to DISPLAY_NOTHING and the frame
        // replays.
        boolean pauseAtEnd;
        SubtitleDisplayMode mode = this.subtitleMode;
        if (mode == SubtitleDisplayMode.DISPLAY_NOTHING) {
            this.subtitleMode = SubtitleDisplayMode.DISPLAY_SUBTITLE;
            pauseAtEnd = false;
        } else {
            if (mode == SubtitleDisplayMode.DISPLAY_SUBTITLE) {
                this.subtitleMode = SubtitleDisplayMode.DISPLAY_ALL;
            } else {
                // Translated subtitles are not part of this cycle and raise AssertionError.
                if (mode == SubtitleDisplayMode.DISPLAY_TRANSLATED_SUBTITLE) {
                    throw new AssertionError();
                }
                if (mode != SubtitleDisplayMode.DISPLAY_ALL) {
                    throw new AssertionError();
                }
            }
            pauseAtEnd = true;
        }

        if (pauseAtEnd) {
            if (!this.loopEnabled) {
                YouTubePlayer player = this.youTubePlayer;
                if (player != null) {
                    player.pause();
                }
                this.updateFragment(true);
                return;
            }
            this.subtitleMode = SubtitleDisplayMode.DISPLAY_NOTHING;
        }

        // A replay seeks back to the frame start and shows the fragment as playing.
        YouTubePlayer player = this.youTubePlayer;
        if (player != null) {
            player.seekTo(frame.getStartTime());
        }
        this.updateFragment(false);
    }

    /**
     * At the last frame, loop wraps to frame 0 and plays on; otherwise playback pauses there.
     * Before the last frame the index moves forward one without seeking, so the video simply
     * continues, and the tick is posted again.
     */
    private final void advanceListening() {
        if (this.currentFrameIndex + 1 >= this.frameList.size()) {
            if (this.loopEnabled) {
                this.currentFrameIndex = 0;
                VideoFrameInfo frame = this.frameList.get(0);
                YouTubePlayer player = this.youTubePlayer;
                if (player != null) {
                    player.seekTo(frame.getStartTime());
                }
                this.updateFragment(false);
            } else {
                YouTubePlayer player = this.youTubePlayer;
                if (player != null) {
                    player.pause();
                }
                this.updateFragment(true);
            }
        } else {
            ++this.currentFrameIndex;
            this.updateFragment(false);
            Handler tickHandler = this.handler;
            if (tickHandler != null) {
                tickHandler.postDelayed(this.tickRunnable, TICK_INTERVAL_MS);
            }
        }
    }

    /**
     * Skipped while finishing or when the container is empty. The cast requires the fragment there
     * to be the test fragment.
     */
    private final void advanceTest(VideoFrameInfo frame) {
        if (this.isFinishing()) {
            return;
        }
        YoutubeTestFragment testFragment = (YoutubeTestFragment) this.getSupportFragmentManager().findFragmentById(R.id.youtube_dynamic_fragment);
        if (testFragment == null) {
            return;
        }
        boolean paused;
        // While the test fragment still needs input, the frame plays again; otherwise playback
        // pauses and the fragment is refreshed as paused.
        if (testFragment.needsTokens()) {
            YouTubePlayer player = this.youTubePlayer;
            if (player != null) {
                player.seekTo(frame.getStartTime());
            }
            paused = false;
        } else {
            YouTubePlayer player = this.youTubePlayer;
            if (player != null) {
                player.pause();
            }
            paused = true;
        }
        this.updateFragment(paused);
    }

    /**
     * Delegates to the static tick helper; checkPlaybackPosition decides whether to post it again.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            YoutubePlayerActivity.tick(YoutubePlayerActivity.this);
        }
    };

    /**
     * With score 1200 and previousScore 1000 the label reads 1,200P +200, with +200 in the
     * positive color. A difference of 0 shows as +0, and -50 keeps its own sign in the negative
     * color. The grouping separator follows the default locale that setLocale applied.
     */
    private final void showScoreDifference() {
        long difference = this.score - this.previousScore;
        String differenceText;
        int scoreColor;
        if (difference >= 0L) {
            differenceText = "+" + difference;
            scoreColor = Constants.instance.getPositiveColor();
        } else {
            differenceText = String.valueOf(difference);
            scoreColor = Constants.instance.getNegativeColor();
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String formattedScore = String.format("%,d", this.score);
        builder.append(formattedScore + "P ");
        SpannableString spannableScoreDifference = new SpannableString(differenceText);
        spannableScoreDifference.setSpan(new ForegroundColorSpan(scoreColor), 0, spannableScoreDifference.length(), 0);
        builder.append(spannableScoreDifference);
        this.subtitleModeView.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Outside test mode the current index is used. In test mode it returns the index of the first
     * type-0 frame whose sentence equals the given one. With no match the loop runs out and the
     * result is that list's size, for example 12 for a 12-frame list.
     */
    private final int findFrameIndex(String sentence) {
        if (this.currentMode != LearningMode.TEST) {
            return this.currentFrameIndex;
        }
        int index = 0;
        ArrayList<VideoFrameInfo> frames = VideoRepository.instance.getVideoFrames(this.videoId, 0);
        for (VideoFrameInfo frame : frames) {
            if (Objects.equals(sentence, frame.getSentence())) {
                break;
            }
            ++index;
        }
        return index;
    }

    /**
     * Picks a prefix and a label for the subtitle mode in the native language. Only the Korean and
     * Japanese codes are handled; any other native language raises AssertionError.
     */
    private final String buildSubtitleLabel() {
        Constants.Companion constants = Constants.instance;
        String label;
        String prefix;
        if (Objects.equals(this.nativeLanguage, constants.getKoreanLanguageCode())) {
            SubtitleDisplayMode mode = this.subtitleMode;
            if (mode == SubtitleDisplayMode.DISPLAY_NOTHING) {
                label = "없음";
            } else if (mode == SubtitleDisplayMode.DISPLAY_SUBTITLE) {
                label = "영어";
            } else if (mode == SubtitleDisplayMode.DISPLAY_TRANSLATED_SUBTITLE) {
                label = "한글";
            } else {
                if (mode != SubtitleDisplayMode.DISPLAY_ALL) {
                    throw new AssertionError();
                }
                label = "영/한";
            }
            prefix = "자막: ";
        } else {
            if (!Objects.equals(this.nativeLanguage, constants.getJapaneseLanguageCode())) {
                throw new AssertionError();
            }
            SubtitleDisplayMode mode = this.subtitleMode;
            if (mode == SubtitleDisplayMode.DISPLAY_NOTHING) {
                label = "なし";
            } else if (mode == SubtitleDisplayMode.DISPLAY_SUBTITLE) {
                label = "米";
            } else if (mode == SubtitleDisplayMode.DISPLAY_TRANSLATED_SUBTITLE) {
                label = "日";
            } else {
                if (mode != SubtitleDisplayMode.DISPLAY_ALL) {
                    throw new AssertionError();
                }
                label = "日/米";
            }
            prefix = "字幕: ";
        }
        return new StringBuilder().append(prefix).append(label).toString();
    }

    /**
     * Loads type-0 frames and finishes with an error when the list is empty, has fewer than 5
     * frames, or has any frame whose start is not before its end (a frame from 10.0 to 10.0
     * fails). A session already marked with errors breaks the precondition and raises
     * AssertionError.
     */
    private final void loadListeningFrames() {
        if (this.currentMode != LearningMode.LISTENING) {
            throw new AssertionError();
        }
        this.frameList = VideoRepository.instance.getVideoFrames(this.videoId, 0);
        // An empty list skips the checks and falls through to showErrorAndFinish below.
        if (this.frameList.size() != 0) {
            if (this.sessionRecord.getErrorCount() != 0) {
                throw new AssertionError();
            }
            if (this.frameList.size() < 5) {
                this.showErrorAndFinish();
                return;
            }
            boolean valid = true;
            for (VideoFrameInfo frame : this.frameList) {
                if (frame.getStartTime() >= frame.getEndTime()) {
                    valid = false;
                }
            }

            if (valid) {
                return;
            }
        }

        this.showErrorAndFinish();
    }

    /**
     * Test mode uses frame type 1 and the other modes type 0. Unlike loadListeningFrames, each bad
     * case raises AssertionError instead of finishing, so the stored frames of the target mode
     * must be valid.
     */
    private final void loadModeFrames() {
        int frameType = this.currentMode == LearningMode.TEST ? 1 : 0;

        this.frameList = VideoRepository.instance.getVideoFrames(this.videoId, frameType);
        if (this.frameList.size() == 0) {
            throw new AssertionError();
        }
        if (this.sessionRecord.getErrorCount() != 0) {
            throw new AssertionError();
        }
        if (this.currentMode != LearningMode.TEST && this.frameList.size() < 5) {
            throw new AssertionError();
        }
        for (VideoFrameInfo frame : this.frameList) {
            if (frame.getStartTime() >= frame.getEndTime()) {
                throw new AssertionError();
            }
        }
    }

    /**
     * Reads the session record, picks the mode and start index, loads that mode's frames and
     * clamps the index. A start index other than the resume constant opens learning at that frame;
     * the resume constant takes the mode and frame from the record.
     */
    private final void initFrames() {
        this.sessionRecord = VideoRepository.instance.getVideo(this.videoId);
        if (this.sessionRecord == null) {
            throw new AssertionError();
        }
        int frameIndex;
        if (this.startFrameIndex != Constants.instance.getResumeFrameIndex()) {
            this.currentMode = LearningMode.LEARNING;
            frameIndex = this.startFrameIndex;
        } else {
            LearningMode.Factory factory = LearningMode.factory;
            this.currentMode = Objects.requireNonNull(factory.fromCode(this.sessionRecord.getModeCode()));
            frameIndex = this.sessionRecord.getLastFrameIndex();
        }

        this.currentFrameIndex = frameIndex;
        // A session with errors finishes at once and leaves frameList empty, so the clamp below
        // sets the index to 0.
        if (this.sessionRecord.getErrorCount() != 0) {
            this.showErrorAndFinish();
        } else if (this.currentMode == LearningMode.LISTENING) {
            this.loadListeningFrames();
        } else {
            this.loadModeFrames();
        }

        // An index past the loaded list, for example 9 with 6 frames, falls back to 0.
        if (this.currentFrameIndex >= this.frameList.size()) {
            this.currentFrameIndex = 0;
        }

        // Listening always starts from the first frame, whatever index was stored.
        if (this.currentMode == LearningMode.LISTENING) {
            this.currentFrameIndex = 0;
        }
    }

    /**
     * Requests a rewarded ad asynchronously. On success the ad is stored and given an AdCallback.
     * On failure the field is cleared, so onWatchAd reports the ad as unavailable.
     */
    private final void loadRewardedAdInternal() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, Constants.instance.getRewardedAdUnitId(), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                YoutubePlayerActivity.setRewardedAd(YoutubePlayerActivity.this, null);
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                Log.d("[debug_pudding]", "Ad was loaded.");
                YoutubePlayerActivity.setRewardedAd(YoutubePlayerActivity.this, ad);
                RewardedAd loadedAd = YoutubePlayerActivity.getRewardedAd(YoutubePlayerActivity.this);
                if (loadedAd != null) {
                    loadedAd.setFullScreenContentCallback(new AdCallback(YoutubePlayerActivity.this));
                }
            }
        });
    }

    /**
     * Builds the current mode's fragment with the target and native languages and puts it into the
     * dynamic container.
     */
    private final void showModeFragment() {
        LearningMode mode = this.currentMode;
        androidx.fragment.app.Fragment fragment;
        if (mode == LearningMode.LISTENING) {
            YoutubeListeningFragment.Factory factory = YoutubeListeningFragment.factory;
            fragment = factory.create(this.targetLanguage, this.nativeLanguage);
        } else if (mode == LearningMode.LEARNING) {
            YoutubeLearningFragment.Factory factory = YoutubeLearningFragment.factory;
            fragment = factory.create(this.targetLanguage, this.nativeLanguage);
        } else {
            YoutubeTestFragment.Companion factory = YoutubeTestFragment.Companion;
            fragment = factory.newInstance(this.targetLanguage, this.nativeLanguage);
        }

        this.replaceFragment(fragment);
    }

    /**
     * Ties the player view to this lifecycle, allows background playback, and hides the built-in
     * controls (controls 0) in favor of the inflated custom UI.
     */
    private final void initPlayerView() {
        this.getLifecycle().addObserver(this.playerView);
        this.playerView.enableBackgroundPlayback(true);
        IFramePlayerOptions options = new IFramePlayerOptions.Builder().controls(0).build();
        View customPlayerUi = this.playerView.inflateCustomPlayerUi(R.layout.custom_youtube_player_ui);
        // The player arrives in PlayerListener.onReady; until it runs, youTubePlayer is null and
        // most player calls are skipped.
        this.playerView.initialize(new PlayerListener(customPlayerUi, null, this), true, options);
    }

    /**
     * Called from PlayerListener.onReady. It attaches a new tracker so position and state can be
     * read, and stores the player. It also adds one to the stored watch count (41 becomes 42) and
     * records the watch on the session.
     */
    static final void onPlayerInitialized(YoutubePlayerActivity activity, PlayerListener playerListener, YouTubePlayer initializedYoutubePlayer) {
        YouTubePlayerTracker tracker = new YouTubePlayerTracker();
        activity.playerTracker = tracker;
        initializedYoutubePlayer.addListener(tracker);
        initializedYoutubePlayer.addListener(playerListener);
        activity.youTubePlayer = initializedYoutubePlayer;
        AppPreferences prefs = AppPreferences.instance;
        long videoWatchCount = prefs.getVideoWatchCount(activity) + 1L;
        Log.v("[debug_pudding]", "videoWatchCount: " + videoWatchCount);
        prefs.setVideoWatchCount(activity, videoWatchCount);
        VideoRepository.instance.recordWatch(activity.sessionRecord);
    }

    /**
     * Pauses here and opens the video in the YouTube app at the session's start second, truncated
     * to whole seconds: 83.7 gives t=83. When no app handles the intent, startActivity throws and
     * a toast is shown instead.
     */
    private final void openInYoutubeApp() {
        YouTubePlayer player = this.youTubePlayer;
        if (player != null) {
            player.pause();
        }

        String launchUrl = "https://www.youtube.com/watch?v=" + this.videoId + "&t=" + (int) this.sessionRecord.getStartSecond();
        Log.v("[debug_pudding]", "launchUrl: " + launchUrl);

        try {
            Intent i = new Intent("android.intent.action.VIEW");
            i.setData(Uri.parse(launchUrl));
            i.setPackage("com.google.android.youtube");
            this.startActivity(i);
        } catch (Exception e) {
            AppHelper.instance.showToast(this, this.getString(R.string.unableToLaunchYoutubeApp), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Starts at the current frame's start time. While the activity is resumed the video loads and
     * plays; otherwise it is only cued and does not play. The call is skipped when the index is
     * past the list.
     */
    private final void loadVideoIfResumed(YouTubePlayer youTubePlayer, String videoId) {
        if (this.currentFrameIndex >= this.frameList.size()) {
            return;
        }
        VideoFrameInfo frame = this.frameList.get(this.currentFrameIndex);
        androidx.lifecycle.Lifecycle.State currentState = this.getLifecycle().getCurrentState();
        androidx.lifecycle.Lifecycle.State resumed = androidx.lifecycle.Lifecycle.State.RESUMED;
        float initialSeconds = frame.getStartTime();
        if (currentState == resumed) {
            youTubePlayer.loadVideo(videoId, initialSeconds);
        } else {
            youTubePlayer.cueVideo(videoId, initialSeconds);
        }
    }

    private static final void onTestClick(YoutubePlayerActivity activity, View it) {
        activity.switchMode(LearningMode.TEST);
    }

    private static final void onListenClick(YoutubePlayerActivity activity, View it) {
        activity.switchMode(LearningMode.LISTENING);
    }

    private static final void onLearnClick(YoutubePlayerActivity activity, View it) {
        activity.switchMode(LearningMode.LEARNING);
    }

    /**
     * Starts the tick when playback starts and cancels pending ticks on pause or end. Buffering
     * and the other states leave the tick chain as it is.
     */
    private final void onPlayerStateUpdate(PlayerConstants.PlayerState playerState) {
        Log.v("[debug_pudding]", "playerState: " + this.stateName(playerState));
        Handler tickHandler;
        if (playerState == PlayerConstants.PlayerState.PLAYING) {
            tickHandler = this.handler;
            if (tickHandler != null) {
                tickHandler.postDelayed(this.tickRunnable, TICK_INTERVAL_MS);
            }
        } else if (playerState == PlayerConstants.PlayerState.PAUSED) {
            tickHandler = this.handler;
            if (tickHandler != null) {
                tickHandler.removeCallbacks(this.tickRunnable);
            }
        } else if (playerState == PlayerConstants.PlayerState.ENDED) {
            tickHandler = this.handler;
            if (tickHandler != null) {
                tickHandler.removeCallbacks(this.tickRunnable);
            }
        }
    }

    /**
     * Used only for the log line.
     */
    private final String stateName(PlayerConstants.PlayerState playerState) {
        switch (playerState) {
            case UNKNOWN:
                return "UNKNOWN";
            case UNSTARTED:
                return "UNSTARTED";
            case ENDED:
                return "ENDED";
            case PLAYING:
                return "PLAYING";
            case PAUSED:
                return "PAUSED";
            case BUFFERING:
                return "BUFFERING";
            case VIDEO_CUED:
                return "VIDEO_CUED";
            default:
                return "status unknown";
        }
    }

    /**
     * commit schedules the replacement on the main thread rather than running it at once.
     */
    private final void replaceFragment(androidx.fragment.app.Fragment fragment) {
        androidx.fragment.app.FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.youtube_dynamic_fragment, fragment);
        transaction.commit();
    }

    /**
     * Plays the current frame from its start, and in learning mode restarts the subtitle cycle
     * from none. The index must be within the list.
     */
    private final void replayFrame() {
        VideoFrameInfo frame = this.frameList.get(this.currentFrameIndex);
        if (this.currentMode == LearningMode.LEARNING) {
            this.subtitleMode = SubtitleDisplayMode.DISPLAY_NOTHING;
        }

        this.updateFragment(false);
        YouTubePlayer player = this.youTubePlayer;
        if (player != null) {
            player.seekTo(frame.getStartTime());
        }

        YouTubePlayer playerToPlay = this.youTubePlayer;
        if (playerToPlay != null) {
            playerToPlay.play();
        }
    }

    /**
     * Marks the session as having an error and stores that through the repository, where
     * initFrames checks it on later opens. It then shows a toast and closes.
     */
    private final void showErrorAndFinish() {
        this.sessionRecord.setErrorCount(1);
        VideoRepository.instance.updateErrorCount(this.sessionRecord);
        AppHelper.instance.showToast(this, this.getString(R.string.unknownErrorOccured), Toast.LENGTH_SHORT);
        this.finishing = true;
        this.finish();
    }

    /**
     * Shows a transparent, undimmed, centered spinner dialog. Touching outside does not close it;
     * switchModeAfterDelay cancels it.
     */
    private final androidx.appcompat.app.AlertDialog showLoadingDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setView(this.getLayoutInflater().inflate(R.layout.circular_progress_indicator_dialog, null));
        androidx.appcompat.app.AlertDialog loadingAlertDialog = builder.create();
        loadingAlertDialog.setCanceledOnTouchOutside(false);
        Window window = loadingAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        window = loadingAlertDialog.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        window = loadingAlertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        loadingAlertDialog.show();
        return loadingAlertDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_youtube_player);
        AppHelper helper = AppHelper.instance;
        this.systemLanguage = helper.getSystemLanguage();
        Constants.Companion constants = Constants.instance;
        // Applies the English locale to the whole process. systemLanguage was read just before, so
        // onStop can switch back.
        this.setLocale(this, constants.getEnglishLanguageCode());
        int frameIndex;
        // Restored state wins over the launch intent. onSaveInstanceState stores the video id and
        // the launch frame index, not the current one.
        if (savedInstanceState != null) {
            this.videoId = savedInstanceState.getString(constants.getVideoIdExtra());
            frameIndex = savedInstanceState.getInt(constants.getFrameIndexExtra());
        } else {
            Intent intent = this.getIntent();
            String videoIdExtra;
            if (intent != null) {
                Bundle extras = intent.getExtras();
                videoIdExtra = extras != null ? extras.getString(constants.getVideoIdExtra()) : null;
            } else {
                videoIdExtra = null;
            }

            this.videoId = videoIdExtra;
            Intent indexIntent = this.getIntent();
            Integer indexExtra;
            if (indexIntent != null) {
                Bundle extras = indexIntent.getExtras();
                indexExtra = extras != null ? extras.getInt(constants.getFrameIndexExtra()) : null;
            } else {
                indexExtra = null;
            }

            // getInt gives 0 when the frame index key is absent from the extras.
            frameIndex = indexExtra.intValue();
        }

        this.startFrameIndex = frameIndex;
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        this.playerView = this.findViewById(R.id.youtube_player_view);
        this.progressBar = this.findViewById(R.id.videoProgressBar);
        this.subtitleModeView = this.findViewById(R.id.subtitleDisplayMode);
        this.listenModeButton = this.findViewById(R.id.playerModeListen);
        this.learnModeButton = this.findViewById(R.id.playerModeLearn);
        this.testModeButton = this.findViewById(R.id.playerModeTest);
        // Each button passes the mode before its own, since switchMode sets that mode and
        // advanceMode moves one step on. The listen button passes TEST and ends in listening,
        // learn passes LISTENING and ends in learning, and test passes LEARNING and ends in test.
        this.listenModeButton.setOnClickListener(view -> onTestClick(this, view));
        this.learnModeButton.setOnClickListener(view -> onListenClick(this, view));
        this.testModeButton.setOnClickListener(view -> onLearnClick(this, view));
        AppPreferences prefs = AppPreferences.instance;
        this.targetLanguage = prefs.getTargetLanguage(this);
        this.nativeLanguage = prefs.getNativeLanguage(this);
        // Replay counters are read once here and written back by onReplayRequested as they grow.
        this.replayCount = prefs.getReplayCount(this);
        this.repeatOneCount = prefs.getRepeatOneCount(this);
        this.tapCount = prefs.getListeningOtherCount(this);
        this.previousScore = prefs.getLearningPointsAtLogin(this);
        this.score = prefs.getLearningPoints(this);
        // Created on the main thread, so the ticks run there.
        this.handler = new Handler();
        // An ad is prepared only when AppHelper reports a review due; otherwise onWatchAd finds
        // none until AdCallback loads one.
        if (helper.isReviewDue(this)) {
            this.loadRewardedAdInternal();
        }

        // initFrames may finish the activity. Nothing below runs then, so no fragment or player is
        // set up.
        this.initFrames();
        if (this.finishing) {
            return;
        }
        this.showModeFragment();
        this.initPlayerView();
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 23 and above, recording needs a runtime grant, which is answered in
        // onRequestPermissionsResult; earlier versions grant it at install.
        if (sdkInt >= 23) {
            Log.v("[debug_pudding]", "android.os.Build.VERSION.SDK_INT : " + sdkInt);
            androidx.core.app.ActivityCompat.requestPermissions(this, this.requiredPermissions, constants.getRecordAudioRequestCode());
        } else {
            this.permissionToRecordAccepted = true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.youtube_player_menu, menu);
        MenuItem item = menu.findItem(R.id.action_favorite);
        this.favoriteMenuItem = item;
        // sessionRecord was set in initFrames, so the icon reflects the stored favorite state.
        item.setIcon(AppHelper.instance.getFavoriteIcon(this.sessionRecord.getFavoriteState(), false));
        return true;
    }

    // The back key is swallowed.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_favorite) {
            this.toggleFavorite();
        } else if (itemId == R.id.action_launch_youtube) {
            this.openInYoutubeApp();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.v("[debug_pudding]", "onRequestPermissionsResult");
        // Only the record-audio request is handled; grantResults[0] is the answer for the single
        // permission requested.
        if (requestCode == Constants.instance.getRecordAudioRequestCode()) {
            try {
                Log.v("[debug_pudding]", "requestCode == Constants.REQUEST_RECORD_AUDIO_PERMISSION");
                // An empty result array, as when the request is cancelled, counts as denied.
                this.permissionToRecordAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                Log.v("[debug_pudding]", "mPermissionToRecordAccepted = " + this.permissionToRecordAccepted);
            } catch (ArrayIndexOutOfBoundsException e) {
                this.permissionToRecordAccepted = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The tick reposts itself while a frame plays, so it is removed with the activity.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.tickRunnable);
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reapplies English after onStop switched the process back to the system language.
        this.setLocale(this, Constants.instance.getEnglishLanguageCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("[debug_pudding]", "onResume");
        // Refreshes the progress bar, mode button and label, for example the score after a test
        // screen closes.
        this.updateProgress();
        // After a dictionary lookup from a chip or a speaking test the player stays paused. The
        // flag is then cleared so later resumes play again.
        if (!this.skipNextResume) {
            this.resumePlayback();
        }

        this.skipNextResume = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Constants.Companion constants = Constants.instance;
        outState.putString(constants.getVideoIdExtra(), this.videoId);
        // Only the video id and launch index go into the bundle; the live mode and frame are kept
        // through the session record in onStop.
        outState.putInt(constants.getFrameIndexExtra(), this.startFrameIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        Log.v("[debug_pudding]", "onStop");
        // Saves mode and frame so that a launch with the resume constant continues here. The
        // system language is then restored, since setLocale changed it for the whole process.
        this.sessionRecord.setModeCode(this.currentMode.getCode());
        this.sessionRecord.setFrameIndex(this.currentFrameIndex);
        VideoRepository.instance.updateResumePoint(this.sessionRecord);
        this.setLocale(this, this.systemLanguage);
        super.onStop();
    }

    private static final void onRewardEarned(YoutubePlayerActivity activity, RewardItem rewardItem) {
        rewardItem.getType();
        rewardItem.getAmount();
        Log.d("[debug_pudding]", "User earned the reward.");
        // Earning a reward resets the hint state of the fragment in the container, which is cast
        // to the test fragment.
        YoutubeTestFragment fragment = (YoutubeTestFragment) activity.getSupportFragmentManager().findFragmentById(R.id.youtube_dynamic_fragment);
        if (fragment != null) {
            fragment.resetHintState();
        }
    }

    /**
     * Opens the dictionary with the word, its phrases, the subtitle, the video, a frame index from
     * findFrameIndex and both languages, started for a result under the dictionary request code.
     */
    private final void launchDictionary(String wordPhrase, String allWordPhrases, String subtitle, boolean fromChip) {
        if (fromChip) {
            this.skipNextResume = true;
        }

        Intent intent = new Intent(this, DictionaryActivity.class);
        Constants.Companion constants = Constants.instance;
        intent.putExtra(constants.getWordExtra(), wordPhrase);
        intent.putExtra(constants.getWordPhrasesExtra(), allWordPhrases);
        intent.putExtra(constants.getSubtitleExtra(), subtitle);
        intent.putExtra(constants.getVideoIdExtra(), this.videoId);
        intent.putExtra(constants.getFrameIndexExtra(), this.findFrameIndex(subtitle));
        intent.putExtra(constants.getTargetLanguageExtra(), this.targetLanguage);
        intent.putExtra(constants.getNativeLanguageExtra(), this.nativeLanguage);
        this.startActivityForResult(intent, constants.getDictionaryRequestCode());
    }

    @Override
    public void onDictionaryRequested() {
        if (this.currentFrameIndex >= this.frameList.size()) {
            return;
        }
        VideoFrameInfo frame = this.frameList.get(this.currentFrameIndex);
        // Takes the first phrase of the '|'-separated list, so take off|look up gives take off.
        // Calls from here do not skip the next resume.
        List wordPhrases = kotlin.text.StringsKt.split(frame.getAllWordPhrases(), new String[]{"|"}, false, 0);
        String firstWordPhrase = wordPhrases.size() > 0 ? (String) wordPhrases.get(0) : "";
        this.launchDictionary(firstWordPhrase, frame.getAllWordPhrases(), frame.getSentence(), false);
    }

    @Override
    public void onWatchAd() {
        // A loaded ad is shown with onRewardEarned as the reward listener, and AdCallback clears
        // the field and loads the next ad on dismissal. Without a loaded ad only a toast appears.
        RewardedAd ad = this.rewardedAd;
        if (ad != null) {
            ad.show(this, rewardItem -> onRewardEarned(this, rewardItem));
        } else {
            Log.d("[debug_pudding]", "The rewarded ad wasn't ready yet.");
            AppHelper.instance.showToast(this, this.getString(R.string.unknownErrorOccured), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onReplayRequested() {
        Log.v("[debug_pudding]", "replay");
        // Each replay is counted and saved. In listening mode the session also restarts from frame
        // 0 and is counted as a repeat.
        ++this.replayCount;
        Log.v("[debug_pudding]", "mReplayCount: " + this.replayCount);
        AppPreferences prefs = AppPreferences.instance;
        prefs.setReplayCount(this, this.replayCount);
        if (this.currentMode == LearningMode.LISTENING) {
            this.currentFrameIndex = 0;
            ++this.repeatOneCount;
            Log.v("[debug_pudding]", "mRepeatOneCount: " + this.repeatOneCount);
            prefs.setRepeatOneCount(this, this.repeatOneCount);
        }

        this.replayFrame();
    }

    @Override
    public void onRecordRequested() {
        Log.v("[debug_pudding]", "record");
        // Requires a granted permission, an index in range and learning or test mode; otherwise
        // AssertionError. Learning opens the speaking test with the subtitle extra and skips the
        // next auto-resume, while test opens speech recognition with the sentence extra.
        if (!this.permissionToRecordAccepted) {
            throw new AssertionError();
        }
        if (this.currentFrameIndex >= this.frameList.size()) {
            throw new AssertionError();
        }
        VideoFrameInfo frame = this.frameList.get(this.currentFrameIndex);
        Intent intent;
        String key;
        LearningMode mode = this.currentMode;
        if (mode == LearningMode.LEARNING) {
            this.skipNextResume = true;
            intent = new Intent(this, SpeakingTestActivity.class);
            key = Constants.instance.getSubtitleExtra();
        } else {
            if (mode != LearningMode.TEST) {
                throw new AssertionError();
            }

            intent = new Intent(this, SpeechRecognitionActivity.class);
            key = Constants.instance.getSentenceExtra();
        }

        intent.putExtra(key, frame.getSentence());
        this.startActivity(intent);
    }

    public static final void tick(YoutubePlayerActivity activity) {
        // Entry point for tickRunnable.
        activity.checkPlaybackPosition();
    }

    /**
     * These static accessors let AdCallback and PlayerListener read and set the activity's private
     * state.
     */
    public static final int getCurrentFrameIndex(YoutubePlayerActivity activity) {
        return activity.currentFrameIndex;
    }

    public static final YouTubePlayer getPlayer(YoutubePlayerActivity activity) {
        return activity.youTubePlayer;
    }

    public static final ArrayList<VideoFrameInfo> getFrameList(YoutubePlayerActivity activity) {
        return activity.frameList;
    }

    public static final YouTubePlayerView getPlayerView(YoutubePlayerActivity activity) {
        return activity.playerView;
    }

    public static final String getVideoId(YoutubePlayerActivity activity) {
        return activity.videoId;
    }

    public static final RewardedAd getRewardedAd(YoutubePlayerActivity activity) {
        return activity.rewardedAd;
    }

    public static final void loadRewardedAd(YoutubePlayerActivity activity) {
        activity.loadRewardedAdInternal();
    }

    public static final void loadVideo(YoutubePlayerActivity activity, YouTubePlayer youTubePlayer, String videoId) {
        activity.loadVideoIfResumed(youTubePlayer, videoId);
    }

    public static final void onPlayerStateChanged(YoutubePlayerActivity activity, PlayerConstants.PlayerState state) {
        activity.onPlayerStateUpdate(state);
    }

    public static final void setRewardedAd(YoutubePlayerActivity activity, RewardedAd ad) {
        // Set to null after an ad is dismissed or fails, and to the new ad when one loads.
        activity.rewardedAd = ad;
    }

    public YoutubePlayerActivity() {
        this.customViews = new LinkedHashMap<>();
    }
}
