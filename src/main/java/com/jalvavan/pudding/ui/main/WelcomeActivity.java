/*
 * Shows a one-time style welcome screen with a greeting and three usage tips in Korean or
 * Japanese, chosen by the stored native language. It also shows an animated mascot and a
 * pull-to-refresh example. Glide loads both animations with fitCenter. The screen cannot be closed
 * by touching outside it or by pressing back, only by the OK button, which finishes the activity.
 */
package com.jalvavan.pudding.ui.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalvavan.pudding.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.database.AppPreferences;
import app.database.Constants;

public final class WelcomeActivity extends AppCompatActivity {

  private Button okButton;
  private ImageView mascotView;
  private ImageView pullToRefreshView;
  /**
   * This is set once in onCreate from AppPreferences and used only to choose the text.
   */
  private String language;
  private TextView userGuideMsg1View;
  private TextView userGuideMsg2View;
  private TextView userGuideMsg3View;
  private TextView welcomeMsgView;
  public Map<Integer, View> viewCache = new LinkedHashMap<>();


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    // Touching outside the window is ignored, which together with onKeyDown leaves OK as the only
    // exit.
    setFinishOnTouchOutside(false);
    setContentView(R.layout.activity_welcome);

    this.mascotView = findViewById(R.id.mascot);
    this.pullToRefreshView = findViewById(R.id.pullToRefresh);
    this.welcomeMsgView = findViewById(R.id.welcomeMsg);
    this.userGuideMsg1View = findViewById(R.id.userGuideMsg1);
    this.userGuideMsg2View = findViewById(R.id.userGuideMsg2);
    this.userGuideMsg3View = findViewById(R.id.userGuideMsg3);
    this.okButton = findViewById(R.id.ok);
    String language = AppPreferences.INSTANCE.getNativeLanguage(this);
    this.language = language;
    // The Korean code is checked first, then the Japanese code.
    if (Objects.equals(language, Constants.Companion.getKoreanLanguageCode())) {
      TextView textView = this.welcomeMsgView;
      Objects.requireNonNull(textView);
      textView.setText("안녕하세요. 몇가지 사항을 안내해드립니다.");
      TextView textView2 = this.userGuideMsg1View;
      Objects.requireNonNull(textView2);
      textView2.setText("1. 앱을 처음 설치하면 100개 정도의 컨텐츠만 다운로드 되어 있습니다. 화면을 아래로 당겼다가 놓으면, 새로운 컨텐츠를 다운로드 하실 수 있습니다.");
      TextView textView3 = this.userGuideMsg2View;
      Objects.requireNonNull(textView3);
      textView3.setText("2. 설정화면에서 '앱 사용설명서'를 누르시면, 앱 사용설명서를 보실 수 있습니다.");
      TextView textView4 = this.userGuideMsg3View;
      Objects.requireNonNull(textView4);
      textView4.setText("3. 스피킹 연습을 하기 위해서는 녹음 권한이 필요하니, 권한을 요청하면 이를 허용해주세요.");
    } else if (Objects.equals(this.language, Constants.Companion.getJapaneseLanguageCode())) {
      TextView textView5 = this.welcomeMsgView;
      Objects.requireNonNull(textView5);
      textView5.setText("こんにちは。いくつかの事柄をご案内いたします。");
      TextView textView6 = this.userGuideMsg1View;
      Objects.requireNonNull(textView6);
      textView6.setText("1.アプリを初めてインストールすると、100件ほどのコンテンツがダウンロードされています。画面を下に引いて離すと、新しいコンテンツをダウンロードすることができます。");
      TextView textView7 = this.userGuideMsg2View;
      Objects.requireNonNull(textView7);
      textView7.setText("2.設定画面で「アプリ使用説明書」をクリックすると、アプリの使用説明書がご覧になれます。");
      TextView textView8 = this.userGuideMsg3View;
      Objects.requireNonNull(textView8);
      textView8.setText("3.スピーキング練習をするためには録音権限が必要ですので、権限を要請された場合はこれを許可してください。");
    } else {
      // Any other stored language, null included, throws an AssertionError and crashes onCreate.
      // The preference must therefore hold one of the two codes before this activity starts.
      throw new AssertionError();
    }
    // Both images load through the same RequestBuilder pattern, each scaled with fitCenter into
    // its own ImageView.
    RequestBuilder<Drawable> welcomeRequest = Glide.with(this).load(R.drawable.anim_welcome).fitCenter();
    ImageView imageView = this.mascotView;
    Objects.requireNonNull(imageView);
    welcomeRequest.into(imageView);
    RequestBuilder<Drawable> pullToRefreshRequest = Glide.with(this).load(R.drawable.anim_pull_to_refresh_example)
        .fitCenter();
    ImageView imageView2 = this.pullToRefreshView;
    Objects.requireNonNull(imageView2);
    pullToRefreshRequest.into(imageView2);
    Button button = this.okButton;
    Objects.requireNonNull(button);
    // The lambda passes this activity to the static handler, which finishes it.
    button.setOnClickListener(view -> onOkClicked(this, view));
  }


  // Closes the welcome screen when OK is pressed
  private static final void onOkClicked(WelcomeActivity welcomeActivity, View view) {
    welcomeActivity.finish();
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    // The back key is swallowed so the screen can only be left via OK
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    // Every key other than back gets the default handling.
    return super.onKeyDown(keyCode, keyEvent);
  }

}
