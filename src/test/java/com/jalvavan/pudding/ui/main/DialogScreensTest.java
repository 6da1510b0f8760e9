/*
 * Builds the level, welcome, test result and premium notice screens with a stored native language
 * and checks their localised texts. open stores the languages before setup, so each screen reads
 * them as it is created. attendance sets the previous login time relative to now and opens the
 * level screen for an attendance event, whose points depend on that gap. Points live in
 * AppPreferences across activities, so the test re-creates the screen to check they are applied
 * once.
 */
package com.jalvavan.pudding.ui.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.jalvavan.pudding.R;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.database.AppHelper;
import app.database.AppPreferences;
import app.database.Constants;

/** The user level, welcome, test result and premium notice dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DialogScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Stores the native language, with en as the target, before building the screen, so its texts
     * come out in that language.
     */
    private <T extends Activity> T open(Class<T> screen, String language) {
        AppPreferences.instance.setNativeLanguage(app, language);
        AppPreferences.instance.setTargetLanguage(app, "en");
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Places the previous login that many days before now and opens the level screen for an
     * attendance event, which adds or removes points on creation.
     */
    private ActivityController<DisplayUserLevelActivity> attendance(int daysSinceLastLogin) {
        AppPreferences.instance.setPreviousLoginTime(app, AppHelper.INSTANCE.addDays(new Date(), -daysSinceLastLogin).getTime());
        Intent intent = new Intent(app, DisplayUserLevelActivity.class).putExtra(Constants.Companion.getEventTypeExtra(), Constants.Companion.getAttendanceEvent());
        return Robolectric.buildActivity(DisplayUserLevelActivity.class, intent).setup();
    }

    @Test
    public void attendanceAddsTenWithinSevenDaysAndTakesAHundredAfter() {
        AppPreferences.instance.setNativeLanguage(app, "ko");
        AppPreferences.instance.setLearningPoints(app, 1000L);

        // Two days is within seven: 1000 + 10 = 1010, shown with a thousands separator as 1,010P.
        ActivityController<DisplayUserLevelActivity> controller = attendance(2);
        DisplayUserLevelActivity level = controller.get();
        assertEquals("출석 체크", text(level, R.id.title));
        assertEquals("1,010P", text(level, R.id.pointText));
        assertEquals("영어를 연습하러 또 오셨네요. +10 Point", text(level, R.id.descriptionText));
        assertEquals("Level 1", text(level, R.id.levelText));
        // A re-created screen shows the same total without adding the points again.
        controller.recreate();
        assertEquals("1,010P", text(controller.get(), R.id.pointText));
        assertEquals(1010L, AppPreferences.instance.getLearningPoints(app));

        // Eight days is past seven: 1010 - 100 = 910, both stored and shown.
        level = attendance(8).get();
        assertEquals("910P", text(level, R.id.pointText));
        assertEquals("오랫동안 출석하지 않으셨네요. -100 Point", text(level, R.id.descriptionText));
        assertEquals(910L, AppPreferences.instance.getLearningPoints(app));
    }

    @Test
    public void welcomeShowsItsGuideInKoreanAndJapanese() {
        assertEquals("안녕하세요. 몇가지 사항을 안내해드립니다.", text(open(WelcomeActivity.class, "ko"), R.id.welcomeMsg));
        assertEquals("こんにちは。いくつかの事柄をご案内いたします。", text(open(WelcomeActivity.class, "ja"), R.id.welcomeMsg));
    }

    @Test
    public void testResultShowsTitleAndGradeInKoreanAndJapanese() {
        TestResultActivity result = open(TestResultActivity.class, "ko");
        assertEquals("미션 성공", text(result, R.id.title));
        // With nothing passed in the intent, the grade shows F.
        assertEquals("F", text(result, R.id.grade));
        assertEquals("ミッション成功", text(open(TestResultActivity.class, "ja"), R.id.title));
    }

    @Test
    public void premiumNoticeShowsItsTextsInKoreanAndJapanese() {
        PremiumNoticeActivity notice = open(PremiumNoticeActivity.class, "ko");
        assertEquals("프리미엄 이용권이 없어요", text(notice, R.id.premiumNotAvailable));
        assertEquals("1. 스피킹 테스트\n2. 단어장", text(notice, R.id.premiumServiceList));
        notice = open(PremiumNoticeActivity.class, "ja");
        assertEquals("プレミアム利用券がありません", text(notice, R.id.premiumNotAvailable));
        assertEquals("1. スピーキングテスト\n2. 単語帳", text(notice, R.id.premiumServiceList));
    }
}
