/*
 * Checks the two speaking screens under Robolectric. The recording screen gets a subtitle extra
 * and shows it while recording. On stop it switches to playing the take, whose length is
 * registered with ShadowMediaPlayer, so advancing looper time reaches the end of playback. The
 * recognition screen gets a sentence extra, and the tests call its onResults directly with a
 * bundle built by results. They then read the stored total score and test count, and the colour
 * spans that colourAt finds over single words.
 */
package com.jalvavan.pudding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.database.AppPreferences;
import app.database.Constants;

/** The speaking screen records and plays back; the speech screen scores what it hears. */
@RunWith(RobolectricTestRunner.class)
public class SpeakingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void speakingScreenRecordsThenPlaysTheTakeBackAndCloses() {
        // The recording is expected at this path in the external cache. Registering 2000 ms of
        // media info for it lets the shadow player prepare and play that file and complete after
        // two seconds.
        String take = app.getExternalCacheDir().getAbsolutePath() + "/audiorecordpudding.3gp";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take), new ShadowMediaPlayer.MediaInfo(2000, 0));
        Intent intent = new Intent(app, SpeakingTestActivity.class).putExtra(Constants.instance.getSubtitleExtra(), "Good night.");
        SpeakingTestActivity activity = Robolectric.buildActivity(SpeakingTestActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.recordingStatus);
        assertEquals("Good night.", ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
        assertEquals(activity.getString(R.string.recording), status.getText().toString());

        activity.findViewById(R.id.stopRecording).performClick();
        // Stopping posts the switch to playback; idling runs it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.playing), status.getText().toString());
        assertFalse(activity.findViewById(R.id.stopRecording).isEnabled());
        assertFalse(activity.isFinishing());
        // 2100 ms covers the 2000 ms take plus a margin. Reaching the end of playback finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(activity.isFinishing());

        // Leaving the screen while it records closes it, as nothing could close it on return.
        ActivityController<SpeakingTestActivity> left = Robolectric.buildActivity(SpeakingTestActivity.class, intent).setup();
        // Pausing and stopping while still recording is enough to finish the screen.
        left.pause().stop();
        assertTrue(left.get().isFinishing());
    }

    @Test
    public void recognisedSpeechScoresTheSentenceWordByWord() {
        Intent intent = new Intent(app, SpeechRecognitionActivity.class).putExtra(Constants.instance.getSentenceExtra(), "I like green apples.");
        SpeechRecognitionActivity activity = Robolectric.buildActivity(SpeechRecognitionActivity.class, intent).setup().get();
        // Record is disabled as soon as setup ends, before any result arrives.
        assertFalse(activity.findViewById(R.id.record).isEnabled());

        // An exact match, ignoring case and the final period, scores 100 and shows a dialog that
        // dismisses itself within three seconds.
        activity.onResults(results("i like green apples"));
        assertEquals(100, AppPreferences.instance.getSpeakingTotalScore(app));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The click starts a second round, which the next results complete.
        activity.findViewById(R.id.record).performClick();
        activity.onResults(results("hello", "I like red apples"));
        assertEquals(175, AppPreferences.instance.getSpeakingTotalScore(app));
        assertEquals(2, AppPreferences.instance.getSpeakingTestCount(app));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Each word of the sentence gets its own colour: the missed "green" gets the negative
        // colour and the matched "apples." the positive one.
        Spanned shown = (Spanned) ((TextView) activity.findViewById(R.id.englishSentence)).getText();
        assertEquals(Constants.instance.getNegativeColor(), colourAt(shown, "green"));
        assertEquals(Constants.instance.getPositiveColor(), colourAt(shown, "apples."));
    }

    /**
     * Uses the key that SpeechRecognizer.RESULTS_RECOGNITION names, with the candidates in the
     * order given.
     */
    private static Bundle results(String... texts) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("results_recognition", new ArrayList<>(Arrays.asList(texts)));
        return bundle;
    }

    /**
     * Reads the colour span over the first character of the first occurrence of word. If the word
     * is absent or has no span there, the array access throws and the test fails.
     */
    private static int colourAt(Spanned text, String word) {
        int at = text.toString().indexOf(word);
        return text.getSpans(at, at + 1, ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void leavingDuringARecordingLetsTheUserRecordAgainOnReturn() {
        Intent intent = new Intent(app, SpeechRecognitionActivity.class).putExtra(Constants.instance.getSentenceExtra(), "I like green apples.");
        ActivityController<SpeechRecognitionActivity> controller = Robolectric.buildActivity(SpeechRecognitionActivity.class, intent).setup();
        SpeechRecognitionActivity activity = controller.get();
        assertFalse(activity.findViewById(R.id.record).isEnabled());

        // Goes to the background and back without any result. On return record is enabled again,
        // and one click starts a new round, which disables it without closing the screen.
        controller.pause().stop().restart().start().resume();
        assertTrue(activity.findViewById(R.id.record).isEnabled());
        activity.findViewById(R.id.record).performClick();
        assertFalse(activity.isFinishing());
        assertFalse(activity.findViewById(R.id.record).isEnabled());
    }
}
