/*
 * Runs NotificationWorker through a real WorkManager instance against a local BackendServer, and
 * checks that the main screen schedules it. setUp starts the server and installs a synchronous
 * WorkManager as the global delegate. It also stores a user id, a token issued by the server and a
 * last login sixteen days back. tearDown undoes the server, the delegate and the time zone that
 * localHour changes. runWorker enqueues one run and waits for it to finish, while notifications()
 * and server.reminderReports() read what the worker produced.
 */
package com.jalvavan.pudding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import app.database.AppPreferences;
import app.database.Constants;
import backend.BackendServer;

/** The reminder worker, as WorkManager runs it, and its scheduling by the main screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationWorkerTest {
    /**
     * One day in milliseconds.
     */
    private static final long DAY = 24 * 3600_000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = AppPreferences.instance;
    private final TimeZone zone = TimeZone.getDefault();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        // WorkManager keeps its instance in static fields that outlive each test's application.
        Configuration config = new Configuration.Builder().setExecutor(new SynchronousExecutor()).build();
        // The synchronous executor runs WorkManager's internal tasks on the calling thread, and
        // setDelegate makes getInstance return this instance for the application of this test.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        prefs.setUserUuid(app, "pudd-reminder-user");
        prefs.setAccessToken(app, server.issueToken());
        // Sixteen days without a login is past the fifteen-day mark that the first test expects to
        // trigger a reminder.
        prefs.setLastLoginTime(app, System.currentTimeMillis() - 16 * DAY);
    }

    @After
    public void tearDown() {
        server.stop();
        WorkManagerImpl.setDelegate(null);
        TimeZone.setDefault(zone);
    }

    /** Moves the device's time zone so that the local time of day is now within the given hour. */
    private static void localHour(int hour) {
        // Hours since the epoch modulo 24 give the current UTC hour, and an offset of hour minus
        // that puts local time in the requested hour. For example, at 09:30 UTC, localHour(15)
        // sets +6 h, giving 15:30 local; at 21:00 UTC, localHour(10) sets -11 h.
        int utcHour = (int) (System.currentTimeMillis() / 3600_000L % 24);
        TimeZone.setDefault(new SimpleTimeZone((hour - utcHour) * 3600_000, "GMT"));
    }

    private void runWorker() throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(NotificationWorker.class);
        WorkManager.getInstance(app).enqueue(request);
        // Polls the work's state, advancing the main looper 100 ms and sleeping 20 ms per round so
        // work on other threads can progress. The test fails after 100 rounds.
        for (int i = 0; !WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState().isFinished(); i++) {
            assertTrue("worker did not finish", i < 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private List<Notification> notifications() {
        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        return manager.getAllNotifications();
    }

    @Test
    public void afterFifteenDaysWithoutLoginTheDaytimeRunNotifiesAndReportsOnce() throws Exception {
        localHour(15);
        runWorker();
        assertEquals(1, notifications().size());
        assertEquals("Hi, how are you?", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The report reaches the server asynchronously, so the test waits up to 5 s for it before
        // comparing.
        for (int i = 0; i < 100 && server.reminderReports().isEmpty(); i++) Thread.sleep(50);
        assertEquals(List.of(Map.of("user_id", "pudd-reminder-user", "noti_type", "Noti_Long_Time_No_See",
                "noti_msg", "Push_Noti")), server.reminderReports());

        // The reminder restarted the 15 days: the next run does nothing.
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        runWorker();
        // The pause gives a late notification or report time to appear before the test asserts
        // that none did.
        Thread.sleep(500);
        assertEquals(0, notifications().size());
        assertEquals(1, server.reminderReports().size());
    }

    @Test
    public void noReminderOutsideElevenToTwentyOrWithoutAToken() throws Exception {
        // Hours 21 and 10 lie outside the window. Hour 11 lies inside it, so that third run is
        // stopped only by the cleared token.
        localHour(21);
        runWorker();
        localHour(10);
        runWorker();
        localHour(11);
        prefs.clearAccessToken(app);
        runWorker();
        Thread.sleep(500);
        assertEquals(0, notifications().size());
        assertEquals(0, server.reminderReports().size());
    }

    @Test
    public void mainScreenSchedulesTheReminderAsUniquePeriodicWork() throws Exception {
        prefs.setNativeLanguage(app, "ko");
        prefs.setTargetLanguage(app, "en");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Exactly one entry under the unique name, tagged with the worker's class name and not
        // finished. Periodic work does not reach a finished state while it stays scheduled.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(Constants.Companion.getTopicName()).get();
        assertEquals(1, work.size());
        assertTrue(work.get(0).getTags().contains(NotificationWorker.class.getName()));
        assertTrue(!work.get(0).getState().isFinished());
    }
}
