/*
 * Shows a dialog-style screen after a completed mission or an attendance check, with the user's
 * learning point total, level image, level text and an animated mascot. onCreate reads the event
 * type from saved state or the launching extras, and loads the language and points from
 * preferences. showCheckInResult then sets the title and message and, for attendance, applies a
 * point gain or loss. Only after that are the point text, level image and mascot chosen, because
 * each of them depends on the possibly updated points. A fanfare player is created for successful
 * outcomes and released in onDestroy.
 */
package com.jalvavan.pudding.ui.main;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalvavan.pudding.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.database.AppHelper;
import app.database.AppPreferences;
import app.database.Constants;

public final class DisplayUserLevelActivity extends AppCompatActivity {
  /**
   * Starts as the stored total and may be replaced by the total returned from addScore; the level
   * image, animation and text all derive from it.
   */
  private long points;
  private MediaPlayer fanfarePlayer;
  private String eventType;
  private String language;
  /**
   * True when onCreate received saved state, which stops the attendance branch from adding or
   * deducting points a second time.
   */
  private boolean restored;
  private ImageView levelImageView;
  private TextView levelTextView;
  private TextView pointTextView;
  private TextView descriptionTextView;
  private ImageView mascotImageView;
  private TextView titleText;
  private Button okButton;
  public Map<Integer, View> viewCache = new LinkedHashMap<>();
  
  /**
   * Maps the level from getLevelForScore to one of seven images by using level minus one as the
   * index, so level 1 gives level1 and level 7 gives level7; the level must lie in 1 to 7 for the
   * lookup to succeed.
   */
  private final int getLevelImageRes() {
    ArrayList<Integer> imgList = new ArrayList<>();
    imgList.add(R.drawable.level1);
    imgList.add(R.drawable.level2);
    imgList.add(R.drawable.level3);
    imgList.add(R.drawable.level4);
    imgList.add(R.drawable.level5);
    imgList.add(R.drawable.level6);
    imgList.add(R.drawable.level7);
    return imgList.get(AppHelper.INSTANCE.getLevelForScore(this.points) - 1);
  }
  
  /**
   * Uses the same level-to-index rule as getLevelImageRes, so the mascot animation always matches
   * the level image for the same points.
   */
  private final int getLevelAnimRes() {
    ArrayList<Integer> animList = new ArrayList<>();
    animList.add(R.drawable.anim_level1);
    animList.add(R.drawable.anim_level2);
    animList.add(R.drawable.anim_level3);
    animList.add(R.drawable.anim_level4);
    animList.add(R.drawable.anim_level5);
    animList.add(R.drawable.anim_level6);
    animList.add(R.drawable.anim_level7);
    return animList.get(AppHelper.INSTANCE.getLevelForScore(this.points) - 1);
  }
  
  /**
   * Called from the OK button's listener; the view argument is not used.
   */
  private static final void closeOnClick(DisplayUserLevelActivity activity, View view) {
    activity.finish();
  }
  
  /**
   * MediaPlayer.create returns null when the sound cannot be prepared, so every step is
   * null-checked and a failed create simply plays nothing. The player is kept in a field so that
   * onDestroy can release it.
   */
  private final void playFanfare() {
    this.fanfarePlayer = MediaPlayer.create(this, R.raw.fanfare);
    MediaPlayer player = this.fanfarePlayer;
    if (player != null) {
      player.setVolume(0.3F, 0.3F);
    }
    player = this.fanfarePlayer;
    if (player != null) {
      player.seekTo(0);
    }
    player = this.fanfarePlayer;
    if (player != null) {
      player.start();
    }
  }
  
  private final void showPointGain(long pointChange, String message) {
    Integer textColor;
    String spannableText;
    // Zero counts as a gain and gets the plus sign. A negative value already carries its own minus
    // sign, so 10 gives " +10 Point" and -100 gives " -100 Point".
    if (pointChange >= 0L) {
      spannableText = (new StringBuilder())
        .append(" +")
        .append(pointChange)
        .append(" Point")
        .toString();
      textColor = Constants.Companion.getPositiveColor();
    } else {
      spannableText = (new StringBuilder())
        .append(' ')
        .append(pointChange)
        .append(" Point")
        .toString();
      textColor = Constants.Companion.getNegativeColor();
    }
    SpannableStringBuilder spannableString = new SpannableStringBuilder();
    spannableString.append(message);
    SpannableString spannableText1 = new SpannableString(spannableText);
    // Only the point suffix is coloured; the message before it keeps the view's default text
    // colour.
    spannableText1.setSpan(new ForegroundColorSpan(textColor.intValue()), 0, spannableText1.length(), 0);
    spannableString.append(spannableText1);
    TextView descriptionView = this.descriptionTextView;
    descriptionView.setText(spannableString, TextView.BufferType.SPANNABLE);
  }
  
  private final void updatePointText() {
    TextView pointView = this.pointTextView;
    // Groups digits with the default locale's separator and appends P, so 12345 shows as "12,345P"
    // in an English locale.
    String formatted = String.format("%,d", Arrays.copyOf(new Object[]{ this.points }, 1));
    pointView.setText(formatted + "P");
  }
  
  private final void showCheckInResult() {
    String currentEvent = this.eventType;
    Constants.Companion constants = Constants.Companion;
    // A mission result only changes the title and message and plays the fanfare; the points stay
    // as loaded from preferences.
    if (Objects.equals(currentEvent, constants.getMissionCompleteEvent())) {
      String title;
      String desc;
      if (Objects.equals(this.language, constants.getJapaneseLanguageCode())) {
        title = "ミッション成功";
        desc = "ミッション成功。お疲れ様でした。";
      } else {
        title = "미션 성공";
        desc = "미션 성공. 수고하셨습니다.";
      }
      TextView titleView = this.titleText;
      titleView.setText(title);
      TextView descriptionView = this.descriptionTextView;
      descriptionView.setText(desc);
      this.playFanfare();
    } else {
      // Any event type other than the mission or attendance event, including a missing one, stops
      // the screen with an AssertionError.
      if (!Objects.equals(this.eventType, constants.getAttendanceEvent())) {
        throw new AssertionError();
      }

      // Every language other than the Japanese code falls back to the Korean text.
      String title = Objects.equals(this.language, constants.getJapaneseLanguageCode())
              ? "出席チェック"
              : "출석 체크";
      TextView titleView = this.titleText;
      titleView.setText(title);
      Date previousVisit = new Date(AppPreferences.INSTANCE.getPreviousLoginTime(this));
      AppHelper helper = AppHelper.INSTANCE;
      long pointChange;
      String desc;
      // Seen within the last 7 days earns points, otherwise points are deducted
      if (previousVisit.after(helper.addDays(new Date(), -7))) {
        pointChange = 10L;
        // Points becomes the total returned by addScore, not the old value plus 10, so the display
        // shows what was stored; a restored screen keeps the stored total.
        this.points = this.restored ? this.points : helper.addScore(this, 10L);
        if (Objects.equals(this.language, constants.getJapaneseLanguageCode())) {
          desc = "また英語を勉強しにいらっしゃったんですね。";
        } else {
          desc = "영어를 연습하러 또 오셨네요.";
        }
        this.playFanfare();
      } else {
        // A long absence deducts 100 points and plays no fanfare.
        pointChange = -100L;
        this.points = this.restored ? this.points : helper.addScore(this, -100L);
        if (Objects.equals(this.language, constants.getJapaneseLanguageCode())) {
          desc = "長い間出席されませんでしたね。";
        } else {
          desc = "오랫동안 출석하지 않으셨네요.";
        }
      }

      this.showPointGain(pointChange, desc);
    }

  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The no-title feature has to be requested before setContentView.
    this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    // Touching outside the dialog does not close it, so the OK button is the way to dismiss it.
    this.setFinishOnTouchOutside(false);
    this.setContentView(R.layout.activity_display_user_level);
    this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    // Saved state comes first, and the launching intent's extras are the fallback. The extras must
    // hold the event type key. A restored screen shows the attendance points without adding them
    // again.
    this.restored = savedInstanceState != null;
    if (savedInstanceState == null) {
      savedInstanceState = this.getIntent().getExtras();
    }

    // A launch without extras leaves the bundle null, so this read fails; callers must always pass
    // the event type.
    this.eventType = savedInstanceState.getString(Constants.Companion.getEventTypeExtra());
    this.titleText = this.findViewById(R.id.title);
    this.levelImageView = this.findViewById(R.id.levelImg);
    this.mascotImageView = this.findViewById(R.id.mascot);
    this.pointTextView = this.findViewById(R.id.pointText);
    this.levelTextView = this.findViewById(R.id.levelText);
    this.descriptionTextView = this.findViewById(R.id.descriptionText);
    this.okButton = this.findViewById(R.id.ok);
    AppPreferences preferences = AppPreferences.INSTANCE;
    this.language = preferences.getNativeLanguage(this);
    this.points = preferences.getLearningPoints(this);
    // This must run before the point text and level views are filled in, because the attendance
    // branch can change the points.
    this.showCheckInResult();
    this.updatePointText();
    ImageView levelImage = this.levelImageView;
    levelImage.setImageResource(this.getLevelImageRes());
    TextView levelView = this.levelTextView;
    levelView.setText(AppHelper.INSTANCE.getLevelText(this.points));
    View button = this.okButton;
    button.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View v) {
        DisplayUserLevelActivity.closeOnClick(DisplayUserLevelActivity.this, v);
      }
    });
    // Glide loads the level animation into the mascot view and scales it to fit inside the view.
    RequestBuilder<Drawable> request = Glide.with(this).load(this.getLevelAnimRes()).fitCenter();
    ImageView mascotView = this.mascotImageView;
    request.into(mascotView);
  }
  
  @Override
  protected void onDestroy() {
    // Releases the player's native resources and clears the field; nothing is released when no
    // fanfare was ever played.
    MediaPlayer player = this.fanfarePlayer;
    if (player != null) {
      if (player != null) {
        player.release();
      }

      this.fanfarePlayer = null;
    }

    super.onDestroy();
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Only the event type is saved. On restore the points are read from preferences again, and the
    // restored flag keeps the attendance score from being applied twice.
    outState.putString(Constants.Companion.getEventTypeExtra(), this.eventType);
    super.onSaveInstanceState(outState);
  }
}
