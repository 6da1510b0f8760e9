package com.jalvavan.pudding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Date;
import java.util.Objects;

import app.database.AppHelper;
import app.database.AppPreferences;
import app.database.Constants;

public final class SplashActivity extends AppCompatActivity {
   private boolean returnFromAd;
   private InterstitialAd interstitialAd;

   /**
    * A first launch on a device whose locale matches one of the two supported locales is set up
    * without asking. Any other locale opens the chooser. Once a native language is stored, this
    * step is skipped.
    */
   private final void checkLanguageSetup() {
      String languageCode = AppHelper.instance.getSystemLanguage();
      AppPreferences preferences = AppPreferences.instance;
      String storedLanguage = preferences.getNativeLanguage(this);
      String storedTargetLanguage = preferences.getTargetLanguage(this);
      Log.v("[debug_pudding]", "deviceLocale: " + languageCode);
      Log.v("[debug_pudding]", "nativeLanguage: " + storedLanguage);
      Log.v("[debug_pudding]", "targetLanguage: " + storedTargetLanguage);
      boolean needsLanguageChoice = false;
      if (storedLanguage == null) {
         Constants.Companion constants = Constants.instance;
         if (Objects.equals(languageCode, constants.getKoreanLanguageCode()) || Objects.equals(languageCode, constants.getJapaneseLanguageCode())) {
            preferences.setNativeLanguage(this, languageCode);
            preferences.setTargetLanguage(this, constants.getEnglishLanguageCode());
         } else {
            needsLanguageChoice = true;
         }
      }

      if (needsLanguageChoice) {
         this.openLanguageChooser();
      } else {
         this.showMascotThenContinue();
      }

   }

   /**
    * An ad is never shown while the stored login count is zero. Otherwise it is shown only when a
    * review is due and the current time is past the window start plus the splash ad interval. With
    * 3 hours, that is 180 minutes after the window start.
    */
   private final boolean shouldShowAd() {
      AppPreferences preferences = AppPreferences.instance;
      if (preferences.getLoginCount(this) == 0L) {
         return false;
      } else {
         AppHelper helper = AppHelper.instance;
         if (helper.isReviewDue(this)) {
            Date showTime = helper.addMinutes(new Date(preferences.getWindowStart(this)), helper.getSplashAdIntervalHours(this) * 60);
            Date now = new Date();
            if (now.after(showTime)) {
               return true;
            }
         }

         return false;
      }
   }

   private final void loadInterstitialAd() {
      AdRequest adRequest = new AdRequest.Builder().build();
      InterstitialAd.load(this, Constants.instance.getInterstitialAdUnitId(), adRequest, new InterstitialAdLoadCallback() {
         @Override
         public void onAdFailedToLoad(LoadAdError adError) {
            Log.v("[debug_pudding]", adError.getMessage());
            SplashActivity.this.interstitialAd = null;
         }

         @Override
         public void onAdLoaded(InterstitialAd interstitialAd) {
            Log.v("[debug_pudding]", "onAdLoaded");
            SplashActivity.this.interstitialAd = interstitialAd;
         }
      });
   }

   private final void showMascotThenContinue() {
      ImageView mascot = this.findViewById(R.id.mascot);
      Glide.with(this).load(R.drawable.anim_mascot).fitCenter().into(mascot);
      long delayTime = 4500L;
      if (this.shouldShowAd()) {
         this.loadInterstitialAd();
         // leave the ad time to load
         delayTime = 6000L;
      }

      (new Handler()).postDelayed(() -> continueAfterSplash(this), delayTime);
   }

   /**
    * The ad is shown when restartAdWindowIfElapsed returns true. returnFromAd then makes onResume
    * open the main screen once the ad closes. If the ad never loaded, nothing is shown and the
    * splash screen stays open.
    */
   private static final void continueAfterSplash(SplashActivity activity) {
      // A screen destroyed by a re-creation leaves the next step to its new instance.
      if (!activity.isFinishing() && !activity.isDestroyed()) {
         if (AppHelper.instance.restartAdWindowIfElapsed(activity, activity.interstitialAd)) {
            activity.returnFromAd = true;
            InterstitialAd ad = activity.interstitialAd;
            if (ad != null) {
               ad.show(activity);
            }
         } else {
            activity.openMainActivity();
         }
      }

   }

   private final void openLanguageChooser() {
      Intent intent = new Intent(this, ChooseLangActivity.class);
      this.startActivityForResult(intent, Constants.instance.getChooseLangRequestCode());
   }

   private final void openMainActivity() {
      Intent intent = new Intent(this, MainActivity.class);
      this.startActivity(intent);
      this.finish();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == Constants.instance.getChooseLangRequestCode()) {
         Log.v("[debug_pudding]", "requestCode == Constants.START_CHOOSE_LANG_ACTIVITY");
         // Any result other than RESULT_OK, such as backing out of the chooser, closes the app
         // without opening the main screen.
         if (resultCode == RESULT_OK) {
            this.openMainActivity();
         } else {
            this.finish();
         }
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_splash);
      this.checkLanguageSetup();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // The flag is cleared before navigating so a later resume does not open the main screen a
      // second time.
      if (this.returnFromAd) {
         this.returnFromAd = false;
         this.openMainActivity();
      }

   }
}
