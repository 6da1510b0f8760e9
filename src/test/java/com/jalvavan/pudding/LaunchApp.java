/*
 * Runs the app under Robolectric against a local BackendServer and prints the visible text of the
 * main screen. launch starts the server and initialises WorkManager, then idles the splash until
 * it starts its next activity. If that activity is the language chooser, the test picks Korean and
 * hands the chooser's result back to the splash, which then starts the main screen. The server is
 * stopped in finally even if a step throws.
 */
package com.jalvavan.pudding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The README's start command: runs the app as Android would, from its launcher activity, against
 * the stand-in server, and prints what the main screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        BackendServer server = BackendServer.start(BackendServer.DEFAULT_PORT);
        try {
            // No manifest provider runs under Robolectric: initialise WorkManager as its provider would.
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Seven seconds of looper time let the splash's delayed work run, so it has started
            // its next activity when the intent is read.
            idle(7000);
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next.getComponent().getClassName().equals(ChooseLangActivity.class.getName())) {
                System.out.println("Language chooser shown: choosing Korean");
                ChooseLangActivity chooser = Robolectric.buildActivity(ChooseLangActivity.class, next).setup().get();
                chooser.findViewById(R.id.radio_korean).performClick();
                // The chooser's result code and intent are delivered to the splash through its
                // shadow, which runs the splash's result handling and yields the next started
                // activity.
                shadowOf(splash).receiveResult(next, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
                next = shadowOf(splash).getNextStartedActivity();
            }
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // 100 rounds give 10 s of looper time and 5 s of real time, so both posted UI work and
            // replies from the server thread can land before printing.
            for (int i = 0; i < 100; i++) {
                idle(100);
                Thread.sleep(50);
            }
            System.out.println("Main screen:");
            print(main.getWindow().getDecorView(), "  ");
        } finally {
            server.stop();
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Depth-first walk that prints the text of each non-empty TextView. A view that is not VISIBLE
     * is skipped together with its whole subtree, and the indent is passed down unchanged, so the
     * output is flat.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
