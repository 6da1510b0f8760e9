/*
 * Launches the splash activity under a Korean device locale and follows it to the main screen.
 * launch sets the JVM default locale, sets up the splash and idles seven seconds of looper time so
 * its delayed start runs. It then returns the intent the splash started. The After method restores
 * the locale, because the default is shared across tests.
 */
package com.jalvavan.pudding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvavan.pudding.ui.main.MainFragment;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ViewIds;
import app.database.AppPreferences;

/** The launcher activity sets the languages up and leads to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Captured when the test instance is created, before launch changes the default.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    private Intent launch(Locale locale) {
        Locale.setDefault(locale);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void koreanDeviceStoresLanguagesAndReachesMainScreenWithFourTabs() {
        // A Korean device skips the language chooser and goes straight to the main screen.
        Intent next = launch(Locale.KOREAN);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AppPreferences prefs = AppPreferences.instance;
        assertEquals("ko", prefs.getNativeLanguage(RuntimeEnvironment.getApplication()));
        assertEquals("en", prefs.getTargetLanguage(RuntimeEnvironment.getApplication()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView tabs = main.findViewById(ViewIds.bottomNavigation);
        assertEquals(4, tabs.getMenu().size());
        // The main screen opens on the home fragment in its container.
        assertEquals(MainFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.linearLayout).getClass());
    }
}
