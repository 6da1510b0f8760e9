/*
 * Opens MainActivity with no active network, switches the bottom navigation to the word tab or the
 * review tab, and reads the list that tab shows. The words and videos behind each list are saved
 * straight through VideoRepository before the activity starts. One test removes a saved word only
 * after the confirmation dialog's positive button. The other lists only watched videos and narrows
 * them with the favourite toggle.
 */
package com.jalvavan.pudding.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvavan.pudding.MainActivity;
import com.jalvavan.pudding.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.ViewIds;
import app.database.AppPreferences;
import app.database.VideoRepository;
import model.FavoriteWord;
import model.SessionRecord;

/** The word list tab and the review tab, fed through the app's own VideoRepository. */
@RunWith(RobolectricTestRunner.class)
public class WordAndReviewTabsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void korean() {
        AppPreferences.instance.setNativeLanguage(app, "ko");
        AppPreferences.instance.setTargetLanguage(app, "en");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // the main list stays off the network
    }

    /**
     * Idling after the selection lets the tab's fragment be attached, so its list can be found by
     * id.
     */
    private ListView openTab(int item, int listId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(ViewIds.bottomNavigation);
        tabs.setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(listId);
    }

    private static SessionRecord video(String id, String title, int category, int favorite, int watched) {
        // category, favorite and watched go into the record's 5th, 12th and 13th arguments; a
        // watched value of 0 marks a video as unwatched.
        return new SessionRecord(id, 1, title, 0f, category, "", "", "en", 1, 60, "", favorite, watched, 0, 0, 0, 0, "ch", "", "2024-01-01");
    }

    private static String textAt(ListView list, int position, int id) {
        // Builds the row through the adapter with no recycled view and reads one text view from
        // it.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void savedWordIsListedAndRemovedOnlyAfterConfirmation() {
        // The word is saved under "en", the target language, which the word tab lists.
        VideoRepository.instance.saveWord(new FavoriteWord("apple", "apple|pie", "I ate an apple.", "vid1", 2, "", "", "en", 0));
        ListView list = openTab(R.id.wordListFragment, R.id.word_list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, list);
        // Rows are numbered from 1.
        assertEquals("1. apple", ((TextView) row.findViewById(R.id.wordPhrase)).getText().toString());
        assertEquals("I ate an apple.", ((TextView) row.findViewById(R.id.subtitle)).getText().toString());

        row.findViewById(R.id.removeWordPhrasesButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the dialog's handler before the word is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button leaves the word saved.
        assertNotNull(VideoRepository.instance.getWord("apple"));

        row.findViewById(R.id.removeWordPhrasesButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, VideoRepository.instance.getWords("en").size());
        // The positive button removes the word both from the repository and from the adapter's
        // rows.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void reviewListsWatchedVideosAndTheFavouriteToggleFilters() {
        VideoRepository.instance.saveVideo(video("v1", "Favourite song", 2, 1, 1), new ArrayList<>());
        VideoRepository.instance.saveVideo(video("v2", "Watched movie", 3, 0, 2), new ArrayList<>());
        VideoRepository.instance.saveVideo(video("v3", "Unwatched movie", 3, 1, 0), new ArrayList<>());
        ListView list = openTab(R.id.reviewFragment, R.id.video_list);
        // v3 has a watched count of 0, so only v1 and v2 are listed.
        assertEquals(2, list.getAdapter().getCount());

        // The favourite toggle is outside the list, so it is found from the window's root view.
        View favourite = ((View) list.getParent()).getRootView().findViewById(R.id.favorite);
        favourite.performClick();
        // Only v1 is both watched and a favourite; v3 is a favourite but unwatched, so it stays
        // out.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Favourite song", textAt(list, 0, R.id.video_title));
        // The row shows v1's watched count of 1.
        assertEquals("1회 학습", textAt(list, 0, R.id.video_watch_count));

        favourite.performClick();
        // A second click turns the filter off and both watched videos return.
        assertEquals(2, list.getAdapter().getCount());
    }
}
