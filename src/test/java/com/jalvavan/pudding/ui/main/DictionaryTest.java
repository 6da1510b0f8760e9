/*
 * Opens the dictionary screen with a word, its phrases, a subtitle, a video id, a frame index and
 * the two languages as extras, then follows the WebView's last loaded URL. The first lookup uses
 * the word extra, and tapping a chip split from the subtitle looks that word up. Choosing another
 * entry in the toolbar spinner reloads the current word in that dictionary and stores its index.
 * The favourite menu item saves the current word with the intent's context, and a second click
 * removes it.
 */
package com.jalvavan.pudding.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.jalvavan.pudding.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.AppPreferences;
import app.database.Constants;
import app.database.VideoRepository;
import model.FavoriteWord;

/** The dictionary screen looks a chip up in the chosen dictionary and saves or removes the word. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    /** Robolectric's spinner otherwise calls onItemSelected inside setSelection, before any layout. */
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void clearSpinnerSelection() {
        // System properties outlive the test, so the property is cleared to keep other tests on
        // Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void chipLoadsTheChosenDictionaryAndFavouriteSavesAndRemovesTheWord() {
        Application app = RuntimeEnvironment.getApplication();
        Constants.Companion constants = Constants.instance;
        // The word extra drives the first lookup, and the subtitle is split into word chips.
        // Phrases, video id and frame index are kept with a saved word.
        Intent intent = new Intent(app, DictionaryActivity.class)
                .putExtra(constants.getWordExtra(), "give up")
                .putExtra(constants.getWordPhrasesExtra(), "look up|give up")
                .putExtra(constants.getSubtitleExtra(), "I like green apples.")
                .putExtra(constants.getVideoIdExtra(), "vid1")
                .putExtra(constants.getFrameIndexExtra(), 1)
                .putExtra(constants.getTargetLanguageExtra(), "en")
                .putExtra(constants.getNativeLanguageExtra(), "ko");
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class, intent).setup().get();
        // Idling lets the first lookup, posted during setup, reach the WebView.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://en.dict.naver.com/#/search?query=give up", shadowOf(webView).getLastLoadedUrl());

        ViewGroup words = activity.findViewById(R.id.original_words_layout);
        assertEquals(4, words.getChildCount());
        words.getChildAt(2).performClick();
        assertEquals("https://en.dict.naver.com/#/search?query=green", shadowOf(webView).getLastLoadedUrl());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        Spinner dictionaries = (Spinner) toolbar.getMenu().findItem(R.id.dictionary_spinner).getActionView();
        // Index 1 picks the second dictionary. Once the looper runs, the choice reloads the
        // current chip word there and is stored as the dictionary index.
        dictionaries.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://alldic.daum.net/search.do?q=green&dic=eng", shadowOf(webView).getLastLoadedUrl());
        assertEquals(1, AppPreferences.instance.getDictionaryIndex(app));

        // The favourite item toggles. The first click saves the current word, now "green", with
        // the intent's phrases, subtitle, video id and frame index; the second click removes it.
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        FavoriteWord saved = VideoRepository.instance.getWord("green");
        assertEquals("look up|give up", saved.getWordPhrases());
        assertEquals("I like green apples.", saved.getSubtitle());
        assertEquals("vid1", saved.getYoutubeVideoId());
        assertEquals(1, saved.getFrameIndex());
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        assertNull(VideoRepository.instance.getWord("green"));
    }
}
