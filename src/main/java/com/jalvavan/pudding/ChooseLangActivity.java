/*
 * Lets the user pick a native language from two radio buttons. A click on either button saves that
 * language code as the native language and English as the target language in AppPreferences. It
 * then ends the activity with RESULT_OK and an empty Intent, so the caller learns only that a
 * choice was made and reads the choice back from the preferences.
 */
package com.jalvavan.pudding;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.database.AppPreferences;
import app.database.Constants;

/**
 * Activity for choosing the native language.
 *
 */
public final class ChooseLangActivity extends AppCompatActivity {

    // Attributes

    public Map<Integer, View> views = new LinkedHashMap<>();

    /**
     * Bound in onCreate after setContentView, and null until then.
     */
    private RadioButton japaneseRadio = null;
    private RadioButton koreanRadio = null;


    // Methods

    private static final void onJapaneseClick(ChooseLangActivity activity, View it) {
        activity.selectLanguage(Constants.Companion.getJapaneseLanguageCode());
    }

    private static final void onKoreanClick(ChooseLangActivity activity, View it) {
        activity.selectLanguage(Constants.Companion.getKoreanLanguageCode());
    }

    /**
     * Called when the Activity is created or re-created.
     *
     * @param savedInstanceState if null this is the first time the Activity is being created
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_lang);

        this.japaneseRadio = findViewById(R.id.radio_japanese);
        this.koreanRadio = findViewById(R.id.radio_korean);
        // Each listener passes a fixed language code, so the checked state of the buttons is never
        // read.
        this.japaneseRadio.setOnClickListener(it -> onJapaneseClick(ChooseLangActivity.this, it));
        this.koreanRadio.setOnClickListener(it -> onKoreanClick(ChooseLangActivity.this, it));
    }

    private void selectLanguage(String nativeLanguage) {
        Log.v("[debug_pudding]", "onRadioButtonClicked(): nativeLanguage = " + nativeLanguage);
        AppPreferences prefs = AppPreferences.INSTANCE;
        prefs.setNativeLanguage(this, nativeLanguage);
        // The target language is set to English whatever native language was chosen.
        prefs.setTargetLanguage(this, Constants.Companion.getEnglishLanguageCode());

        setResult(RESULT_OK, new Intent());
        finish();
    }

}
