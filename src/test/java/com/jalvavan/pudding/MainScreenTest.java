/*
 * Drives the language chooser and the main screen's bottom navigation under Robolectric. The first
 * test sets a German default locale so the splash starts the chooser after seven seconds of looper
 * time. Clicking Japanese stores the languages and finishes the chooser, and that result, handed
 * back to the splash through its shadow, leads to the main screen. The second test stores Korean
 * and English first, so the main screen opens directly, then selects the four tabs in turn and
 * finally re-creates the activity.
 */
package com.jalvavan.pudding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvavan.pudding.ui.main.MainFragment;
import com.jalvavan.pudding.ui.main.ReviewFragment;
import com.jalvavan.pudding.ui.main.SettingFragment;
import com.jalvavan.pudding.ui.main.WordListFragment;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.ViewIds;
import app.database.AppPreferences;

/** The language chooser and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void choosingJapaneseStoresLanguagesAndTheResultOpensTheMainScreen() {
        Locale deviceLocale = Locale.getDefault();
        // With a German device locale the splash is expected to start the chooser rather than the
        // main screen. The default locale is JVM-wide, so it is restored in finally.
        Locale.setDefault(Locale.GERMAN);
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            Intent chooserIntent = shadowOf(splash).getNextStartedActivity();
            assertEquals(ChooseLangActivity.class.getName(), chooserIntent.getComponent().getClassName());
            Application app = RuntimeEnvironment.getApplication();
            // No native language is stored before the user chooses one.
            assertNull(AppPreferences.instance.getNativeLanguage(app));

            ChooseLangActivity chooser = Robolectric.buildActivity(ChooseLangActivity.class, chooserIntent).setup().get();
            chooser.findViewById(R.id.radio_japanese).performClick();
            assertEquals("ja", AppPreferences.instance.getNativeLanguage(app));
            assertEquals("en", AppPreferences.instance.getTargetLanguage(app));
            assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
            assertTrue(chooser.isFinishing());

            // The same chooser intent and its result are passed back, as the splash would get them
            // from its own start of the chooser.
            shadowOf(splash).receiveResult(chooserIntent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            Locale.setDefault(deviceLocale);
        }
    }

    @Test
    public void eachTabShowsItsFragment() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.instance.setNativeLanguage(app, "ko");
        AppPreferences.instance.setTargetLanguage(app, "en");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // the main list stays off the network
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        BottomNavigationView tabs = main.findViewById(ViewIds.bottomNavigation);
        // The banner shows because no licence is stored at this point.
        assertEquals(View.VISIBLE, main.findViewById(R.id.adViewHomeBanner).getVisibility());

        // items and fragments are parallel arrays, so tab i must show fragments[i]. The home tab
        // comes last, so each step switches away from the tab shown before it.
        int[] items = {R.id.wordListFragment, R.id.reviewFragment, R.id.settingFragment, R.id.mainFragment};
        Class<?>[] fragments = {WordListFragment.class, ReviewFragment.class, SettingFragment.class, MainFragment.class};
        for (int i = 0; i < items.length; i++) {
            tabs.setSelectedItemId(items[i]);
            // Fragment transactions commit asynchronously; idling the main looper runs them before
            // the container is read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.linearLayout);
            assertEquals(fragments[i], shown.getClass());
            assertTrue(shown.isResumed());
            assertEquals(items[i], tabs.getSelectedItemId());
        }

        // A re-created screen shows the restored fragment alone.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Counting MainFragment instances catches a second copy added on top of the one the
        // fragment manager restores.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainFragment).count());
    }
}
