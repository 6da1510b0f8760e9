/*
 * Exercises AppHelper rules against the AppPreferences singleton inside the Robolectric
 * application. The rules covered are the licence-based review check, the level thresholds and
 * score floor, the ad interval clamps, labels, icons and frame text by language, list texts, and
 * network error messages. The licence is stored by calling
 * InAppPurchaseActivity.onPurchaseCompleted, not by writing preferences directly. isReviewDue
 * throws AssertionError when the stored values contradict each other.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.billingclient.api.Purchase;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.jalvavan.pudding.R;
import com.jalvavan.pudding.ui.main.InAppPurchaseActivity;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.VideoFrameInfo;

/** The stored licence and token (AppPreferences) and the rules of AppHelper that the screens show. */
@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = AppPreferences.instance;
    private final AppHelper helper = AppHelper.INSTANCE;

    private static final String ORDER_ID = "GPA.3301-2211-4455-66778";

    /** Hands a completed purchase to the purchase screen's own code, which stores the licence. */
    private void buyLicence() throws Exception {
        // The native language is stored before setup() runs the screen's lifecycle.
        prefs.setNativeLanguage(app, "ko");
        InAppPurchaseActivity screen = Robolectric.buildActivity(InAppPurchaseActivity.class).setup().get();
        // The purchase JSON carries the order id and token; the stored licence is built from this
        // order id.
        screen.onPurchaseCompleted(new Purchase("{\"orderId\":\"" + ORDER_ID + "\",\"purchaseToken\":\"token-1\"}", "signature"));
    }

    @Test
    public void boughtLicenceIsRefusedOnAMismatchedReviewDateAndLapsesOnceExpired() throws Exception {
        buyLicence();

        // A review date that no longer matches the stored licence is refused.
        prefs.setNextReviewTime(app, helper.addMonths(new Date(), 6).getTime());
        // The mismatch surfaces as an AssertionError, not as a false result.
        assertThrows(AssertionError.class, () -> helper.isReviewDue(app));

        // Once the expiry has passed the review is due again.
        prefs.setNextReviewTime(app, helper.addDays(new Date(), -1).getTime());
        // A review time one day in the past counts as due even with a licence stored.
        assertTrue(helper.isReviewDue(app));
    }

    @Test
    public void inconsistentStoredStateFailsTheCheck() {
        // Any time ahead of now works here; one month is used.
        long future = helper.addMonths(new Date(), 1).getTime();

        prefs.setNextReviewTime(app, future);
        assertThrows("a future review time with no licence", AssertionError.class, () -> helper.isReviewDue(app));
        // Each faulty value is reset to 0 before the next one is set, so each assertThrows sees
        // one fault only.
        prefs.setNextReviewTime(app, 0);

        prefs.setWindowStart(app, helper.addMinutes(new Date(), 10).getTime());
        assertThrows("an ad window starting in the future", AssertionError.class, () -> helper.isReviewDue(app));
        prefs.setWindowStart(app, 0);

        // Two days ahead exceeds the one-day limit the message names.
        prefs.setDeadline(app, helper.addDays(new Date(), 2).getTime());
        assertThrows("a deadline beyond a day", AssertionError.class, () -> helper.isReviewDue(app));
        prefs.setDeadline(app, 0);

        prefs.setRetryCount(app, -1);
        assertThrows("a negative count", AssertionError.class, () -> helper.isReviewDue(app));
        prefs.setRetryCount(app, 0);

        // With every value back at 0 and no licence, the review is due.
        assertTrue(helper.isReviewDue(app));
    }

    @Test
    public void levelsFollowTheScoreThresholds() {
        // Each threshold is the lowest score of its level, so 1999 is still level 1 and 2000 is
        // already level 2.
        long[] scores = {1999, 2000, 5000, 10000, 20000, 50000, 100000};
        int[] levels = {1, 2, 3, 4, 5, 6, 7};
        for (int i = 0; i < scores.length; i++) {
            assertEquals("score " + scores[i], levels[i], helper.getLevelForScore(scores[i]));
        }
        // 12345 lies between 10000 and 20000, so it is level 4.
        assertEquals("Level 4", helper.getLevelText(12345));

        // The stored total never drops below zero.
        assertEquals(150, helper.addScore(app, 150));
        // 150 - 400 would be -250; the total is clamped to 0, and the stored value is 0 as well.
        assertEquals(0, helper.addScore(app, -400));
        assertEquals(0, prefs.getLearningPoints(app));
    }

    @Test
    public void adIntervalsAreClampedAndMaxedOnceTwoAdsWereShownSinceTheLogin() {
        // Stored hours are clamped into 1 to 7: 0 gives 1, 4 stays 4, 12 gives 7.
        int[][] storedToHours = {{0, 1}, {4, 4}, {12, 7}};
        for (int[] c : storedToHours) {
            prefs.setSplashAdIntervalHours(app, c[0]);
            assertEquals(c[1], helper.getSplashAdIntervalHours(app));
        }
        // Stored minutes are clamped into 5 to 30: 3 gives 5, 12 stays 12, 45 gives 30.
        int[][] storedToMinutes = {{3, 5}, {12, 12}, {45, 30}};
        for (int[] c : storedToMinutes) {
            prefs.setAdIntervalMinutes(app, c[0]);
            assertEquals(c[1], helper.getAdIntervalMinutes(app));
        }
        prefs.setSplashAdIntervalHours(app, 2);
        prefs.setAdIntervalMinutes(app, 6);
        // Two ads since the login raise both intervals to their maximums, 7 hours and 30 minutes,
        // whatever is stored.
        prefs.setAdCountSinceLogin(app, 2);
        assertEquals(7, helper.getSplashAdIntervalHours(app));
        assertEquals(30, helper.getAdIntervalMinutes(app));
    }

    @Test
    public void labelsAndSubtitlesFollowTheNativeLanguage() {
        // Labels are padded with two spaces on each side; any native language other than ko or ja
        // throws AssertionError.
        assertEquals("  교양  ", helper.getCategoryLabel("ko", 1));
        assertEquals("  음악  ", helper.getCategoryLabel("ko", 2));
        assertEquals("  영화  ", helper.getCategoryLabel("ko", 3));
        assertEquals("  教養  ", helper.getCategoryLabel("ja", 1));
        assertEquals("  音楽  ", helper.getCategoryLabel("ja", 2));
        assertEquals("  映画  ", helper.getCategoryLabel("ja", 3));
        assertThrows(AssertionError.class, () -> helper.getCategoryLabel("de", 1));

        VideoFrameInfo frame = new VideoFrameInfo("vidA", 0f, 4f, "Hello.", "안녕하세요.", "こんにちは。", "", "", 0, "hello");
        // For study language en, native ko picks translated and ja picks translated2nd; any other
        // pair throws.
        assertEquals("안녕하세요.", helper.pickFrameText("en", "ko", frame));
        assertEquals("こんにちは。", helper.pickFrameText("en", "ja", frame));
        assertThrows(AssertionError.class, () -> helper.pickFrameText("en", "de", frame));
        assertThrows(AssertionError.class, () -> helper.pickFrameText("fr", "ko", frame));

        // Category 1 maps to the news icon and 3 to the movie icon. State 1 gives the filled heart
        // and 0 the border, and true selects the white variant.
        assertEquals(R.drawable.textview_news, helper.getCategoryIcon(1));
        assertEquals(R.drawable.textview_movie, helper.getCategoryIcon(3));
        assertEquals(R.drawable.ic_favorite, helper.getFavoriteIcon(1, false));
        assertEquals(R.drawable.ic_favorite_border, helper.getFavoriteIcon(0, false));
        assertEquals(R.drawable.ic_favorite_white, helper.getFavoriteIcon(0, true));
    }

    @Test
    public void listTextsAndErrorMessages() {
        // Only category 1 titles get the first seven characters of the date as a prefix
        // ("2023-05-17" gives "2023-05").
        assertEquals("2023-05 Morning news", helper.prefixTitle(1, "2023-05-17", "Morning news"));
        assertEquals("A song", helper.prefixTitle(2, "2023-05-17", "A song"));
        // 125 seconds is 2 minutes and 5 seconds, and the seconds are padded to two digits.
        assertEquals("2:05", helper.formatMinutes(125));
        assertEquals("0:45", helper.formatMinutes(45));

        // A VolleyError without a response gives the connection message; one with a response gives
        // its status code and a trailing newline.
        assertEquals("Network Error : Could not connect to the server.", helper.networkErrorMessage(new VolleyError()));
        VolleyError refused = new VolleyError(new NetworkResponse(503, new byte[0], false, 0, java.util.List.of()));
        assertEquals("Network Error : Response status code was unacceptable: 503.\n", helper.networkErrorMessage(refused));
    }
}
