/*
 * Shows a result screen after a test: a no-title window with a transparent background, a title in
 * the user's language, an animated mascot and a fanfare sound. onResume reads the stored speaking
 * and listening statistics and fills the speaking circle, the listening circle and a letter grade.
 * The grade combines both skills. The OK button finishes the activity, and onDestroy releases the
 * media player.
 */
package com.jalvavan.pudding.ui.main;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import at.grabner.circleprogress.CircleProgressView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalvavan.pudding.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.math.MathKt;

import app.database.AppHelper;
import app.database.AppPreferences;
import app.database.Constants;

public final class TestResultActivity extends AppCompatActivity {

  private CircleProgressView listeningProgressView;
  private CircleProgressView speakingProgressView;
  private TextView gradeView;
  private Button okButton;
  private TextView titleView;
  private ImageView mascotView;
  /**
   * This stays null if MediaPlayer.create fails, so every use is null-checked.
   */
  private MediaPlayer mediaPlayer;
  public Map<Integer, View> viewCache = new LinkedHashMap<>();


  /**
   * The grade comes from correct as a percentage of total, in 5-point bands from 60 up to 95.
   * Example: 45 of 50 gives 90.0, which is "A"; anything under 60 is "F".
   */
  private void showGrade(long total, long correct) {
    double ratio = 0.0d;
    // With a zero total the ratio stays 0.0, so the grade is "F" and no division by zero happens.
    if (((int) total) != 0) {
      // The multiplication is done in long and the division in double, so fractions are kept.
      // Example: 2 of 3 gives 66.67, which is "D+".
      ratio = (double) (correct * 100) / total;
    }

    String grade;
    if (ratio >= 95.0d) {
      grade = "A+";
    } else {
      if (ratio >= 90.0d) {
        grade = "A";
      } else {
        if (ratio >= 85.0d) {
          grade = "B+";
        } else {
          if (ratio >= 80.0d) {
            grade = "B";
          } else {
            if (ratio >= 75.0d) {
              grade = "C+";
            } else {
              if (ratio >= 70.0d) {
                grade = "C";
              } else {
                if (ratio >= 65.0d) {
                  grade = "D+";
                } else {
                  grade = ratio >= 60.0d ? "D" : "F";
                }
              }
            }
          }
        }
      }
    }

    TextView textView = this.gradeView;
    Objects.requireNonNull(textView);
    textView.setText(grade);
  }


  /**
   * Fills the listening circle, and only that one, with count as a percentage of total. Example: 3
   * of 4 gives 75.0. A zero total gives 0.
   */
  private void showProgress(long total, long count) {
    double percentage = 0.0d;
    if (((int) total) != 0) {
      percentage = (double) (count * 100) / total;
    }
    CircleProgressView circleProgressView = this.listeningProgressView;
    Objects.requireNonNull(circleProgressView);
    circleProgressView.setValueAnimated((float) percentage);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The no-title feature is requested before setContentView, since window features must be
    // requested before content is set.
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    // A touch outside the window does not close the activity, so the OK button is the exit the
    // layout provides.
    setFinishOnTouchOutside(false);
    setContentView(R.layout.activity_test_result);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    this.titleView = findViewById(R.id.title);
    this.mascotView = findViewById(R.id.mascot);
    this.listeningProgressView = findViewById(R.id.listeningResultCircleProgressView);
    this.speakingProgressView = findViewById(R.id.speakingResultCircleProgressView);
    this.gradeView = findViewById(R.id.grade);
    this.okButton = findViewById(R.id.ok);
    // The Japanese title is used for the Japanese code, and the Korean title for every other
    // value.
    String testClear = Objects.equals(AppPreferences.INSTANCE.getNativeLanguage(this), Constants.Companion.getJapaneseLanguageCode()) ? "ミッション成功" : "미션 성공";
    TextView textView = this.titleView;
    Objects.requireNonNull(textView);
    textView.setText(testClear);
    Button button = this.okButton;
    Objects.requireNonNull(button);
    button.setOnClickListener(view -> finish());
    RequestBuilder<Drawable> mascotRequest = Glide.with(this).load(R.drawable.anim_mascot).fitCenter();
    ImageView imageView = this.mascotView;
    Objects.requireNonNull(imageView);
    mascotRequest.into(imageView);
    // The fanfare plays once at 30% volume on both channels, starting from the beginning.
    this.mediaPlayer = MediaPlayer.create(this, R.raw.fanfare);
    MediaPlayer mediaPlayer = this.mediaPlayer;
    if (mediaPlayer != null) {
      mediaPlayer.setVolume(0.3F, 0.3F);
    }
    MediaPlayer mediaPlayer2 = this.mediaPlayer;
    if (mediaPlayer2 != null) {
      mediaPlayer2.seekTo(0);
    }
    MediaPlayer mediaPlayer3 = this.mediaPlayer;
    if (mediaPlayer3 != null) {
      mediaPlayer3.start();
    }
  }


  @Override
  protected void onDestroy() {
    // The player is released before super.onDestroy and the field is set to null, so the released
    // player cannot be used again.
    MediaPlayer mediaPlayer = this.mediaPlayer;
    if (mediaPlayer != null) {
      if (mediaPlayer != null) {
        mediaPlayer.release();
      }
      this.mediaPlayer = null;
    }
    super.onDestroy();
  }


  @Override
  protected void onResume() {
    super.onResume();
    Log.v("[debug]", "onResume");
    AppPreferences appPreferences = AppPreferences.INSTANCE;
    long speakingTestCount = appPreferences.getSpeakingTestCount(this);
    long speakingTotalScore = appPreferences.getSpeakingTotalScore(this);
    AppHelper appHelper = AppHelper.INSTANCE;
    // The result goes straight into the speaking circle as its value, and below it is divided by
    // 100, so it is treated as a percentage.
    float progress = appHelper.computeRatio(speakingTestCount, speakingTotalScore);

    // Converts the ratio back into an amount on speakingTestCount's scale. Example: 40 with a ratio
    // of 50 gives 20.
    int speakingCorrectCount = MathKt.roundToInt((speakingTestCount * progress) / 100.0d);
    long listeningSuccessCount = appPreferences.getListeningSuccessCount(this);
    long listeningFailCount = appPreferences.getListeningFailCount(this);
    long listeningOtherCount = appPreferences.getListeningOtherCount(this);

    // This sum is the listening denominator, and with speakingTestCount added it becomes the grade
    // denominator.
    long listeningTotal = listeningFailCount + listeningSuccessCount + listeningOtherCount;
    // Reading happens in onResume, so the circles and the grade are rebuilt from the stored values
    // each time the screen returns.
    CircleProgressView circleProgressView = this.speakingProgressView;
    Objects.requireNonNull(circleProgressView);
    circleProgressView.setValueAnimated(progress);
    showProgress(listeningTotal, listeningSuccessCount);
    // Example: 40 speaking tests at 50 give 20 correct. With 40 listening successes out of 40, the
    // grade is 60 of 80, which is 75.0 and gives "C+".
    showGrade(speakingTestCount + listeningTotal, speakingCorrectCount + listeningSuccessCount);
  }

}
