/*
 * Shows the settings screen loaded from R.xml.preferences and handles taps on its entries.
 * onCreatePreferences looks up five preferences by key, registers this fragment as the click
 * listener on four of them, and fills the license and version summaries. onResume rebuilds the
 * license summary each time the screen comes back. onPreferenceClick picks an Intent by comparing
 * the tapped preference with the stored fields: a share chooser, the purchase screen, or a browser
 * URL that depends on the stored native language. The only path that starts nothing is the license
 * entry while the license is still valid, which shows a toast instead.
 */
package com.jalvavan.pudding.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.jalvavan.pudding.R;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.database.AppHelper;
import app.database.AppPreferences;
import app.database.Constants;

public final class SettingFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

  private Preference shareAppPreference;
  private Preference licenseRenewalPreference;
  private Preference userGuidePreference;
  private Preference faqPreference;
  private Preference appVersionPreference;
  public Map<Integer, View> viewCache = new LinkedHashMap<>();


  /**
   * Returns an empty string while AppHelper reports the review as due, which leaves the summary
   * blank. Otherwise it returns "Expiration Date : " followed by the stored next review time,
   * formatted as yyyy-MM-dd. That time is passed to Date, so it is read as epoch milliseconds.
   */
  private String buildExpirationText() {
    String expirationText = "";
    AppHelper appHelper = AppHelper.INSTANCE;
    Context context = getContext();
    Objects.requireNonNull(context);
    if (!appHelper.isReviewDue(context)) {
      AppPreferences appPreferences = AppPreferences.INSTANCE;
      context = getContext();
      Objects.requireNonNull(context);
      long nextReviewTime = appPreferences.getNextReviewTime(context);
      Date nextReviewDate = new Date(nextReviewTime);
      expirationText = "Expiration Date : " + appHelper.formatDate(nextReviewDate, "yyyy-MM-dd");
    }
    return expirationText;
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }


  @Override
  public void onResume() {
    super.onResume();
    // (Re) show expiration date
    Preference licenseRenewalPreference = this.licenseRenewalPreference;
    // onCreatePreferences runs during the fragment's creation, before onResume, so this field is
    // already set here.
    Objects.requireNonNull(licenseRenewalPreference);
    licenseRenewalPreference.setSummary(buildExpirationText());
  }


  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String s) {
    addPreferencesFromResource(R.xml.preferences);

    // Each lookup is followed by requireNonNull, so a key missing from the XML fails at creation
    // with a NullPointerException.
    this.shareAppPreference = findPreference("ShareApp");
    Objects.requireNonNull(this.shareAppPreference);
    this.shareAppPreference.setOnPreferenceClickListener(this);

    this.licenseRenewalPreference = findPreference("LicenseRenewal");
    Objects.requireNonNull(this.licenseRenewalPreference);
    this.licenseRenewalPreference.setOnPreferenceClickListener(this);
    this.licenseRenewalPreference.setSummary(buildExpirationText());

    this.userGuidePreference = findPreference("UserGuide");
    Objects.requireNonNull(this.userGuidePreference);
    this.userGuidePreference.setOnPreferenceClickListener(this);

    this.faqPreference = findPreference("Faq");
    Objects.requireNonNull(this.faqPreference);
    this.faqPreference.setOnPreferenceClickListener(this);

    // AppVersion gets no click listener, so it only displays the version name as its summary.
    this.appVersionPreference = findPreference("AppVersion");
    Objects.requireNonNull(this.appVersionPreference);
    AppHelper appHelper = AppHelper.INSTANCE;
    Context context = getContext();
    Objects.requireNonNull(context);
    String appVersion = appHelper.getAppVersionName(context);
    this.appVersionPreference.setSummary(appVersion);

  }


  /**
   * Accepts every change unchanged by returning true.
   */
  @Override
  public boolean onPreferenceChange(Preference preference, Object o) {
    return true;
  }


  /**
   * Always returns true, so every click counts as handled, including clicks on preferences that
   * match no branch.
   */
  @Override
  public boolean onPreferenceClick(Preference preference) {
    Intent intent;
    String url;
    if (preference == shareAppPreference) {
      String appName;
      String appUrl;
      AppPreferences appPreferences = AppPreferences.INSTANCE;
      Context context = getContext();
      Objects.requireNonNull(context);
      String nativeLanguage = appPreferences.getNativeLanguage(context);
      // Objects.equals tolerates a null language. Anything other than the Japanese code, null
      // included, gets the Korean name and the default URL.
      if (Objects.equals(nativeLanguage, Constants.Companion.getJapaneseLanguageCode())) {
        appName = "1 Video Everyday - YouTube映像で英語勉強";
        appUrl = "https://videoapp.example/ja";
      } else {
        appName = "1 Video Everyday - 유튜브 영상으로 영어공부";
        appUrl = "https://videoapp.example";
      }

      String shareFormat = "%s\n%s";
      // The format produces two lines, the app name and then the URL.
      String shareText = String.format(shareFormat, Arrays.copyOf(new Object[]{appName, appUrl}, 2));

      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
      sendIntent.setType("text/plain");
      // The send intent is wrapped in a chooser titled with R.string.share, so the user picks the
      // target app.
      intent = Intent.createChooser(sendIntent, getResources().getText(R.string.share));
    } else if (preference == licenseRenewalPreference) {
      AppHelper appHelper = AppHelper.INSTANCE;
      Context context = getContext();
      Objects.requireNonNull(context);
      // While the license is not yet due, a toast is shown and the method returns early, so
      // startActivity is never reached.
      if (!appHelper.isReviewDue(context)) {
        context = getContext();
        Objects.requireNonNull(context);
        String licenseNotExpiredMessage = getString(R.string.licenseNotExpired);
        appHelper.showToast(context, licenseNotExpiredMessage, 0);
        return true;
      }
      context = getContext();
      Objects.requireNonNull(context);
      // The purchase screen opens only once the review is due.
      intent = new Intent(context, InAppPurchaseActivity.class);
    } else if (preference == faqPreference) {
      AppPreferences appPreferences = AppPreferences.INSTANCE;

      Context context = getContext();
      Objects.requireNonNull(context);
      String nativeLanguage = appPreferences.getNativeLanguage(context);

      if (Objects.equals(nativeLanguage, Constants.Companion.getJapaneseLanguageCode())) {
        url = "https://appguide.example/6";
      } else {
        url = "https://appguide.example/7";
      }

      intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(url));
    } else {
      // A preference that matches none of the four fields ends here without starting anything.
      if (preference != userGuidePreference) {
        return true;
      }
      AppPreferences appPreferences = AppPreferences.INSTANCE;

      Context context = getContext();
      Objects.requireNonNull(context);
      String nativeLanguage = appPreferences.getNativeLanguage(context);

      if (Objects.equals(nativeLanguage, Constants.Companion.getJapaneseLanguageCode())) {
        url = "https://appguide.example/9";
      } else {
        url = "https://appguide.example/8";
      }

      intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(url));
    }
    // The share, license, FAQ and user guide branches all reach this call with the Intent they
    // built.
    startActivity(intent);
    return true;
  }

  public void clearViewCache() {
    this.viewCache.clear();
  }

}
