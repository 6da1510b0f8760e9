/*
 * Drives YoutubePlayerActivity on a video saved directly into VideoRepository, opened by intent
 * with a frame index. ready grants the microphone and passes FakePlayer to a PlayerListener. After
 * that, playTo reports a position as PLAYING, advances the main looper so the activity's position
 * check runs, and then reports PAUSED. Assertions read the progress bar, the subtitle-mode label,
 * the fragment in the panel container and the calls the fake player recorded. The tests cover the
 * listening, learning and test panels, the menu, saving mode and frame on stop, a video with too
 * few frames, and destroying the activity while the right-answer dialog shows.
 */
package com.jalvavan.pudding.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.jalvavan.pudding.R;
import com.jalvavan.pudding.SpeakingTestActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.AppPreferences;
import app.database.Constants;
import app.database.VideoRepository;
import app.youtube.YoutubeLearningFragment;
import app.youtube.YoutubeListeningFragment;
import app.youtube.YoutubeTestFragment;
import model.SessionRecord;
import model.VideoFrameInfo;

/**
 * The player with a stored video, driven through its player listener with a fake player
 * (the IFrame web view never gets ready under Robolectric), and its three mode panels.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Frame i takes SENTENCES[i], so a stored video can have at most five frames.
     */
    private static final String[] SENTENCES = {"Hello there.", "I like green apples.", "See you soon.", "We go home.", "Good night."};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance per method, so each test gets a fresh fake with empty lists.
     */
    private final FakePlayer player = new FakePlayer();
    /**
     * Set by open to the activity it built most recently.
     */
    private YoutubePlayerActivity activity;

    /** Records the calls the activity makes and plays the IFrame player's events back to its listeners. */
    static final class FakePlayer implements YouTubePlayer {
        final List<YouTubePlayerListener> listeners = new ArrayList<>();
        /**
         * Each call is recorded as text; floats print through string concatenation, so seekTo(12f)
         * is recorded as "seek 12.0".
         */
        final List<String> calls = new ArrayList<>();

        public void loadVideo(String videoId, float second) { calls.add("load " + videoId + " " + second); }
        public void cueVideo(String videoId, float second) { calls.add("cue " + videoId + " " + second); }
        public void play() { calls.add("play"); }
        public void pause() { calls.add("pause"); }
        public void seekTo(float second) { calls.add("seek " + second); }
        /**
         * Volume, mute and rate calls are accepted but not recorded.
         */
        public void mute() {}
        public void unMute() {}
        public void setVolume(int volume) {}
        public void setPlaybackRate(PlayerConstants.PlaybackRate rate) {}
        public boolean addListener(YouTubePlayerListener listener) { return listeners.add(listener); }
        public boolean removeListener(YouTubePlayerListener listener) { return listeners.remove(listener); }

        void report(float second, PlayerConstants.PlayerState state) {
            // Iterates over a copy so a listener can add or remove listeners while being called;
            // each listener gets the second first, then the state.
            for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
                listener.onCurrentSecond(this, second);
                listener.onStateChange(this, state);
            }
        }

        /**
         * Throws if no call has been recorded yet.
         */
        String last() { return calls.get(calls.size() - 1); }
    }

    @Before
    public void storeLanguages() {
        AppPreferences.instance.setTargetLanguage(app, "en");
        AppPreferences.instance.setNativeLanguage(app, "ko");
    }

    /** Five frames from 10 s, each 2 s long; frames 1 and 3 are test frames. */
    private void storeVideo(int modeCode, int frameIndex) {
        // Delegates with five frames, one per sentence.
        storeVideo(modeCode, frameIndex, 5);
    }

    private void storeVideo(int modeCode, int frameIndex, int frameCount) {
        ArrayList<VideoFrameInfo> frames = new ArrayList<>();
        for (int i = 0; i < frameCount; i++) {
            // Frame i ends at 12 + 2i s (12, 14, 16, 18, 20) and is a test frame when i % 2 is 1.
            // The last argument lists two phrases separated by "|", which the learning panel shows
            // as two chips.
            frames.add(new VideoFrameInfo("vid1", 0f, 12f + 2 * i, SENTENCES[i], "ko" + i, "ja" + i, "", "", i % 2, "look up|give up"));
        }
        // The record carries the start of 10 s, the stored mode code and the stored frame index,
        // which the activity reads when opened with the resume index. In these tests, mode 0 opens
        // the listening panel, 1 the learning panel and 2 the test panel.
        VideoRepository.instance.saveVideo(new SessionRecord("vid1", 1, "A song", 10f, 2, "", "", "en", 1, 60, "",
                0, 0, 0, 0, modeCode, frameIndex, "channel", "", "2024-01-01"), frames);
    }

    private ActivityController<YoutubePlayerActivity> open(int frameIndex) {
        Intent intent = new Intent(app, YoutubePlayerActivity.class)
                .putExtra(Constants.instance.getVideoIdExtra(), "vid1")
                .putExtra(Constants.instance.getFrameIndexExtra(), frameIndex);
        // setup runs the activity through create, start and resume before the test touches it.
        ActivityController<YoutubePlayerActivity> controller = Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup();
        activity = controller.get();
        // Runs any main-looper tasks that are due, without advancing the clock.
        idle(0);
        return controller;
    }

    /** Grants the microphone and hands the activity's player listener a ready player. */
    private void ready() {
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(Constants.instance.getRecordAudioRequestCode(),
                new String[]{"android.permission.RECORD_AUDIO"}, new int[]{0});
        // The web view never reports ready here, so the test calls the listener's onReady itself
        // with the fake; from then on the activity drives the fake and listens to its reports.
        new PlayerListener(activity.getWindow().getDecorView(), null, activity).onReady(player);
    }

    /** Plays to the given second and lets one position check run. */
    private void playTo(float second, long millis) {
        // Reporting PLAYING first means the position check that runs during idle sees a playing
        // player at this second; the PAUSED report then ends that run.
        player.report(second, PlayerConstants.PlayerState.PLAYING);
        idle(millis);
        player.report(second, PlayerConstants.PlayerState.PAUSED);
    }

    private void idle(long millis) {
        // idleFor advances the clock and runs what falls due; idle then runs anything those tasks
        // posted for now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment panel() {
        // The container that holds whichever mode panel is showing.
        return activity.getSupportFragmentManager().findFragmentById(R.id.youtube_dynamic_fragment);
    }

    private View panelView(int id) {
        return panel().getView().findViewById(id);
    }

    private int progress() {
        return ((ProgressBar) activity.findViewById(R.id.videoProgressBar)).getProgress();
    }

    private String label() {
        return ((TextView) activity.findViewById(R.id.subtitleDisplayMode)).getText().toString();
    }

    @Test
    public void listenModeAdvancesFramesSwitchesModesAndSavesModeAndFrameOnStop() {
        // Listening mode with frame 3 stored.
        storeVideo(0, 3);
        ActivityController<YoutubePlayerActivity> controller = open(Constants.instance.getResumeFrameIndex());
        assertTrue(panel() instanceof YoutubeListeningFragment);
        // Progress is (frame index + 1) × 100 / frame count, so frame 0 of 5 gives 20 even though
        // frame 3 was stored.
        assertEquals(20, progress());
        assertEquals("자막: 없음", label());

        ready();
        // Playback loads from 10 s, the record's start, rather than from the stored frame.
        assertEquals("load vid1 10.0", player.last());
        // The play count goes up when the player becomes ready.
        assertEquals(1, VideoRepository.instance.getVideo("vid1").getPlayCount());
        playTo(12.5f, 500);
        // 12.5 s is past frame 0's end at 12 s, so frame 1 is current: (1 + 1) × 100 / 5 = 40.
        assertEquals(40, progress());

        // Listening panel: the subtitle button shows the English line, repeat loops the last frame.
        panelView(R.id.description).performClick();
        assertEquals("자막: 영어", label());
        // The subtitle shown is SENTENCES[1], the sentence of the current frame 1.
        assertEquals(SENTENCES[1], ((TextView) panelView(R.id.subtitle)).getText().toString());
        panelView(R.id.repeat).performClick();
        assertEquals(activity.getString(R.string.repeatModeEnabled), ShadowToast.getTextOfLatestToast());
        playTo(20.5f, 2200);
        // Past 20 s, the end of the last frame, repeat mode seeks back to 10 s and the progress
        // returns to frame 0's 20.
        assertEquals(20, progress());
        assertEquals("seek 10.0", player.last());

        // Listening "next" moves on to learning mode; the test-mode button to test, the learn button back.
        panelView(R.id.next).performClick();
        // Gives the panel switch 1.5 s of looper time before the container is checked.
        idle(1500);
        assertTrue(panel() instanceof YoutubeLearningFragment);
        activity.findViewById(R.id.playerModeTest).performClick();
        idle(1500);
        assertTrue(panel() instanceof YoutubeTestFragment);
        activity.findViewById(R.id.playerModeLearn).performClick();
        idle(1500);
        assertTrue(panel() instanceof YoutubeLearningFragment);
        panelView(R.id.next).performClick();
        // Next moves from frame 0 to frame 1: progress 40, and a seek to frame 0's end at 12 s,
        // recorded just before the last call.
        assertEquals(40, progress());
        assertEquals("seek 12.0", player.calls.get(player.calls.size() - 2));

        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        // The favourite menu item sets the stored favourite state to 1.
        assertEquals(1, VideoRepository.instance.getVideo("vid1").getFavoriteState());
        shadowOf(activity).clickMenuItem(R.id.action_launch_youtube);
        Intent youtube = shadowOf(activity).getNextStartedActivity();
        // The link's t parameter is the start second, 10.
        assertEquals("https://www.youtube.com/watch?v=vid1&t=10", youtube.getDataString());
        assertEquals("com.google.android.youtube", youtube.getPackage());

        // Stopping saves the mode and frame the activity is on: learning (1) at frame 1.
        controller.pause().stop();
        SessionRecord saved = VideoRepository.instance.getVideo("vid1");
        assertEquals(1, saved.getModeCode());
        assertEquals(1, saved.getLastFrameIndex());
        open(Constants.instance.getResumeFrameIndex());
        assertTrue(panel() instanceof YoutubeLearningFragment);
        // Reopening with the resume index restores the learning panel at frame 1, hence 40.
        assertEquals(40, progress());
    }

    @Test
    public void learningPanelShowsChipsWhenPausedAndItsButtonsReachThePlayer() {
        storeVideo(0, 0);
        // Opens at frame 1 by explicit index; the stored frame index 0 is not used.
        open(1);
        assertTrue(panel() instanceof YoutubeLearningFragment);
        ready();
        // No subtitle, then the subtitle, then both lines and a pause with the word chips.
        playTo(14.5f, 500);
        // Past frame 1's end at 14 s, the first pass seeks back to 12 s to play the frame again at
        // the next subtitle stage.
        assertEquals("seek 12.0", player.last());
        playTo(14.5f, 500);
        assertEquals("ko1", ((TextView) panelView(R.id.translated_subtitle)).getText().toString());
        ViewGroup chips = (ViewGroup) panelView(R.id.word_phrases_layout);
        assertEquals(View.VISIBLE, chips.getVisibility());
        // Two chips, one per phrase in "look up|give up".
        assertEquals(2, chips.getChildCount());
        // Recording is enabled because ready granted the microphone.
        assertTrue(panelView(R.id.record).isEnabled());

        panelView(R.id.record).performClick();
        Intent speaking = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpeakingTestActivity.class.getName(), speaking.getComponent().getClassName());
        assertEquals(SENTENCES[1], speaking.getStringExtra(Constants.instance.getSubtitleExtra()));
        // Chip 1 is the second phrase, "give up".
        Chip chip = (Chip) chips.getChildAt(1);
        chip.performClick();
        Intent dictionary = shadowOf(activity).getNextStartedActivity();
        assertEquals(DictionaryActivity.class.getName(), dictionary.getComponent().getClassName());
        assertEquals("give up", dictionary.getStringExtra(Constants.instance.getWordExtra()));
        // The dictionary gets the current frame index, 1.
        assertEquals(1, dictionary.getIntExtra(Constants.instance.getFrameIndexExtra(), -1));
        assertEquals("ko", dictionary.getStringExtra(Constants.instance.getNativeLanguageExtra()));

        // Replay plays the frame again from no subtitle; with repeat on, the frame loops instead of pausing.
        panelView(R.id.repeat).performClick();
        panelView(R.id.replay).performClick();
        assertEquals("play", player.last());
        // Position of the last pause so far; if it is unchanged after two passes, repeat mode
        // added no pause.
        int pauses = player.calls.lastIndexOf("pause");
        playTo(14.5f, 500);
        playTo(14.5f, 500);
        assertEquals(pauses, player.calls.lastIndexOf("pause"));
        // Replay restarted the frame at the stage with no subtitle.
        assertEquals(View.INVISIBLE, panelView(R.id.subtitle).getVisibility());

        panelView(R.id.next).performClick();
        assertEquals(60, progress());
        // Next moves to frame 2: progress (2 + 1) × 100 / 5 = 60, after a seek to frame 1's end at
        // 14 s.
        assertEquals("seek 14.0", player.calls.get(player.calls.size() - 2));
    }

    @Test
    public void testPanelScoresChipsInOrderAndCompletesTheSentence() {
        // The label shows the current points and the last change; both values start at 10.
        AppPreferences.instance.setLearningPoints(app, 10);
        AppPreferences.instance.setLearningPointsAtLogin(app, 10);
        // Test mode opens on frame 1, the first frame with i % 2 = 1, whose four words give four
        // blanks and four chips.
        storeVideo(2, 0);
        open(Constants.instance.getResumeFrameIndex());
        assertTrue(panel() instanceof YoutubeTestFragment);
        TextView answer = (TextView) panelView(R.id.answer);
        ViewGroup chips = (ViewGroup) panelView(R.id.word_phrases_layout);
        assertEquals("___ ___ ___ ___", answer.getText().toString());
        assertEquals(4, chips.getChildCount());

        chip(chips, "apples.").performClick();
        // A chip out of order costs 3 points, 10 → 7, and fills no blank.
        assertEquals(7, AppPreferences.instance.getLearningPoints(app));
        assertEquals("7P -3", label());
        assertEquals("___ ___ ___ ___", answer.getText().toString());

        // Clicking the four words in sentence order gains 1 point each, 7 → 11, so the label ends
        // with the last step's +1.
        for (String word : SENTENCES[1].split(" ")) {
            chip(chips, word).performClick();
        }
        assertEquals(11, AppPreferences.instance.getLearningPoints(app));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The right-answer dialog closes after 3 s of looper time.
        idle(3000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(SENTENCES[1], answer.getText().toString());
        assertEquals("11P +1", label());
        // Once the sentence is complete, every chip is removed.
        assertEquals(0, chips.getChildCount());
    }

    /**
     * Only a visible chip matches.
     */
    private static Chip chip(ViewGroup chips, String text) {
        for (int i = 0; i < chips.getChildCount(); i++) {
            Chip chip = (Chip) chips.getChildAt(i);
            if (chip.getText().toString().equals(text) && chip.getVisibility() == View.VISIBLE) {
                return chip;
            }
        }
        throw new AssertionError("no chip " + text);
    }

    @Test
    public void listeningToTooFewFramesEndsWithTheErrorAndFlagsTheVideo() {
        // Listening mode with three frames is below what the activity accepts.
        storeVideo(0, 0, 3);
        open(Constants.instance.getResumeFrameIndex());
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.unknownErrorOccured), ShadowToast.getTextOfLatestToast());
        // The failure is also counted on the stored video.
        assertEquals(1, VideoRepository.instance.getVideo("vid1").getErrorCount());
    }

    @Test
    public void leavingTheTestPanelBeforeTheRightAnswerPopupCloses() {
        storeVideo(2, 0);
        ActivityController<YoutubePlayerActivity> controller = open(Constants.instance.getResumeFrameIndex());
        Fragment testPanel = panel();
        ViewGroup chips = (ViewGroup) panelView(R.id.word_phrases_layout);
        for (String word : SENTENCES[1].split(" ")) {
            chip(chips, word).performClick();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The activity is destroyed while the right-answer dialog is still showing.
        controller.pause().stop().destroy();
        assertFalse(testPanel.isAdded());
        // Lets the dialog's delayed close run after the panel is gone; the test passes as long as
        // nothing throws.
        idle(3000);
    }
}
