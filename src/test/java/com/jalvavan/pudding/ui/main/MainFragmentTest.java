/*
 * Drives MainActivity under Robolectric with Korean as the native language and English as the
 * target, against a BackendServer started on its default port before each test and stopped after.
 * Each test builds the activity and uses await to wait for the list adapter, a toast or a started
 * intent, then reads rows back through titles and tap. The tests cover the day's list by category
 * and search, and reuse of that list with no server. They also cover the error count and token
 * drop on a rejected request, and frame storage with the purchase dialog. The last test swaps in
 * an HttpServer on the same port that answers every request with an empty JSON object.
 */
package com.jalvavan.pudding.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import com.jalvavan.pudding.MainActivity;
import com.jalvavan.pudding.R;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.AppPreferences;
import app.database.Constants;
import app.database.VideoRepository;
import backend.BackendServer;

/** The day's list and opening a video, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = AppPreferences.instance;
    /**
     * Null once a test stops the server by hand, which tearDown checks so it never stops it twice.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        prefs.setNativeLanguage(app, "ko");
        prefs.setTargetLanguage(app, "en");
        // The port is fixed, and emptyReplies binds the same one, so a test must stop this server
        // before starting that one or the bind fails.
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * Polls up to 200 times: each pass advances the main looper's clock by 100 ms, reads the
     * value, then sleeps 20 ms of real time so background threads can progress. It returns the
     * first value that is neither null nor Boolean.FALSE, so a Supplier<Boolean> ends on true and
     * an intent supplier ends on the first intent. After 200 passes, about 20 s of looper time, it
     * fails with "timed out".
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * The one-element array hands the built activity back to the caller alongside the list. The
     * list is returned only once its adapter has been set, which marks the end of loading.
     */
    private ListView startMainScreen(Activity[] started) throws InterruptedException {
        started[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = started[0].findViewById(R.id.video_list);
        await(() -> list.getAdapter() != null);
        return list;
    }

    /** The titles the list's rows show. */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built by the adapter with no recycled view, so the text comes straight
            // from the data and does not depend on which rows the ListView has laid out.
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.video_title)).getText().toString());
        }
        return titles;
    }

    private static void tap(ListView list, int position) {
        // The click goes to the title view of a freshly built row, so it reaches whatever listener
        // the adapter attaches there.
        list.getAdapter().getView(position, null, list).findViewById(R.id.video_title).performClick();
    }

    /** The last activity the screen started, dropping the earlier ones. */
    private static Intent lastStarted(Activity activity) {
        Intent last = null;
        // Drains the shadow's queue of started intents and keeps the last one; it returns null if
        // nothing was started. Calls that ignore the result use it only to empty the queue.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) last = next;
        return last;
    }

    @Test
    public void firstStartOfTheDayLoadsStoresAndListsByCategoryAndSearch_secondStartNeedsNoServer() throws Exception {
        Activity[] main = new Activity[1];
        ListView list = startMainScreen(main);
        // Movies (the default category), newest first; the draft is left out.
        assertEquals(List.of("The Interview - Office Scene", "Kitchen Trouble - Dinner Scene",
                "The Last Train Home - Station Scene"), titles(list));
        // The load stores more than the listed rows; this video is read from the repository by id.
        assertEquals("Paper Boats", VideoRepository.instance.getVideo("UMFxFkM_R5K").getTitle());
        // The first start of the day also opens WelcomeActivity.
        assertEquals(WelcomeActivity.class.getName(), lastStarted(main[0]).getComponent().getClassName());

        // Switching category refilters at once, so the next assertion needs no waiting.
        main[0].findViewById(R.id.videoTypeNews).performClick();
        assertEquals(List.of("2024-05 Heavy Rain Expected This Weekend", "2024-04 Schools Add Coding Classes",
                "2024-03 City Opens New Riverside Park"), titles(list));
        EditText search = main[0].findViewById(R.id.search_keyword);
        search.setText("rain");
        // The filter runs on the keyboard's search action, not on each text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("2024-05 Heavy Rain Expected This Weekend"), titles(list));
        search.setText("nothing like this");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match leaves the list empty rather than showing every row.
        assertEquals(List.of(), titles(list));

        // Later the same day: the stored list and category, with no server to ask.
        server.stop();
        // Cleared so tearDown does not stop the server again.
        server = null;
        // Snapshot of the toast count; if it is unchanged at the end, the second start showed no
        // error toast.
        int toasts = ShadowToast.shownToastCount();
        ListView again = startMainScreen(main);
        // Three rows with the first news title show that the News category was kept while the
        // search keyword was not.
        assertEquals(3, again.getAdapter().getCount());
        assertEquals("2024-05 Heavy Rain Expected This Weekend", titles(again).get(0));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void serverErrorShowsNetworkErrorCountsItAndEveryThirdDropsTheToken() throws Exception {
        // The server rejects this token with status 401, which the toast text below quotes.
        prefs.setAccessToken(app, "a token the server never issued");
        // Starting at 2, this one error brings the count to 3, the point at which the token is
        // dropped.
        prefs.setNetworkErrorCount(app, 2);
        Robolectric.buildActivity(MainActivity.class).setup();
        // getTextOfLatestToast is null until a toast shows, so await waits for the first one.
        await(ShadowToast::getTextOfLatestToast);
        assertEquals("Network Error : Response status code was unacceptable: 401.\n", ShadowToast.getTextOfLatestToast());
        assertEquals(3, prefs.getNetworkErrorCount(app));
        assertNull(prefs.getAccessToken(app));
    }

    @Test
    public void tappingAVideoStoresItsFramesAndOpensThePlayer_aSecondNewVideoOffersThePurchase() throws Exception {
        Activity[] main = new Activity[1];
        ListView list = startMainScreen(main);
        // Empties the queue of the WelcomeActivity intent so the next started intent is the
        // player's.
        lastStarted(main[0]);
        tap(list, 0);
        Intent player = await(() -> shadowOf(main[0]).getNextStartedActivity());
        assertEquals(YoutubePlayerActivity.class.getName(), player.getComponent().getClassName());
        // Row 0 is the newest movie, whose id is passed to the player as an extra.
        assertEquals("BKqFYY_kv5Z", player.getStringExtra(Constants.Companion.getVideoIdExtra()));
        // Tapping stored the video's five frames before the player was started.
        assertEquals(5, VideoRepository.instance.getVideoFrames("BKqFYY_kv5Z", 0).size());
        assertEquals("Please have a seat and tell me about yourself.",
                VideoRepository.instance.getVideoFrames("BKqFYY_kv5Z", 0).get(0).getSubtitle());

        // Back from the player, an unlicensed user taps another new video.
        shadowOf(main[0]).receiveResult(player, Activity.RESULT_OK, null);
        // Runs the activity's handling of the returned result before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        lastStarted(main[0]);
        // Row 1 is a second video that has not been opened yet, which brings up the limit dialog.
        tap(list, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.freeUserNewVideoLimit),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's handler run and start the purchase screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InAppPurchaseActivity.class.getName(), lastStarted(main[0]).getComponent().getClassName());
    }

    /** Answers every request with an empty JSON object on the server's port. */
    private static HttpServer emptyReplies() throws Exception {
        // Binds the loopback address on the app's server port so the app's requests land here; a
        // backlog of 0 leaves the queue length to the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), BackendServer.DEFAULT_PORT), 0);
        http.createContext("/", exchange -> {
            // The reply is valid JSON but carries none of the fields the app reads, so parsing the
            // reply is what fails.
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        return http;
    }

    /**
     * Waits for the unknown-error toast, then checks that loading was fully undone: the progress
     * bar hidden and the window taking touches again.
     */
    private void awaitErrorMessageAndEndOfLoading(Activity main) throws InterruptedException {
        String message = app.getString(R.string.unknownErrorOccured);
        await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.loginProgressBar).getVisibility());
        // Masks out FLAG_NOT_TOUCHABLE; a result of 0 means the flag was cleared.
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Clears the toast record so a later call cannot match this message.
        ShadowToast.reset();
    }

    @Test
    public void unreadableTokenListAndFrameRepliesEndTheLoadingWithAMessage() throws Exception {
        // Must come before emptyReplies, which binds the same port.
        server.stop();
        server = null;
        HttpServer empty = emptyReplies();
        try {
            // With no token stored, the first request of the start gets the empty reply.
            awaitErrorMessageAndEndOfLoading(Robolectric.buildActivity(MainActivity.class).setup().get());
            prefs.setAccessToken(app, "a token");
            // With a token stored, the same start goes past the token step and still ends with the
            // message.
            awaitErrorMessageAndEndOfLoading(Robolectric.buildActivity(MainActivity.class).setup().get());
        } finally {
            // stop(0) closes the server at once without waiting for open exchanges.
            empty.stop(0);
        }

        // The token left from the step above is cleared so the real server issues a new one.
        prefs.clearAccessToken(app);
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        Activity[] main = new Activity[1];
        // The list is loaded from the real server first, and only then is the server replaced.
        ListView list = startMainScreen(main);
        server.stop();
        server = null;
        empty = emptyReplies();
        try {
            // Opening the video asks for its frames, which now get the empty reply.
            tap(list, 0);
            awaitErrorMessageAndEndOfLoading(main[0]);
        } finally {
            empty.stop(0);
        }
    }
}
