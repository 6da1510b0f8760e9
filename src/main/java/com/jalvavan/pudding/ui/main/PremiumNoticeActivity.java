/*
 * Dialog-style notice that the user has no premium pass. It lists the premium features in Korean
 * or Japanese, chosen by the stored native language, and has an OK button that closes it. It keeps
 * no state beyond its views, and any other language throws AssertionError in onCreate.
 */
package com.jalvavan.pudding.ui.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvavan.pudding.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.database.AppPreferences;
import app.database.Constants;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumNoticeActivity extends AppCompatActivity {
    private TextView notAvailableView;
    private TextView serviceListView;
    private Button okButton;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_premium_notice);

        notAvailableView = this.findViewById(R.id.premiumNotAvailable);
        serviceListView = this.findViewById(R.id.premiumServiceList);
        okButton = this.findViewById(R.id.ok);
        String language = AppPreferences.instance.getNativeLanguage(this);
        TextView textView;
        // Korean and Japanese are the only handled languages, the same two as in
        // InAppPurchaseActivity.
        if (Intrinsics.areEqual(language, Constants.instance.getKoreanLanguageCode())) {
            textView = notAvailableView;
            Intrinsics.checkNotNull(textView);
            textView.setText("프리미엄 이용권이 없어요");
            textView = serviceListView;
            Intrinsics.checkNotNull(textView);
            textView.setText("1. 스피킹 테스트\n2. 단어장");
        } else {
            // Throws before the OK button is wired, so onCreate never completes for another
            // language.
            if (!Intrinsics.areEqual(language, Constants.instance.getJapaneseLanguageCode())) {
                throw new AssertionError();
            }

            textView = notAvailableView;
            Intrinsics.checkNotNull(textView);
            textView.setText("プレミアム利用券がありません");
            textView = serviceListView;
            Intrinsics.checkNotNull(textView);
            textView.setText("1. スピーキングテスト\n2. 単語帳");
        }

        // Held as a View because only the click listener is set on it.
        View button = okButton;
        Intrinsics.checkNotNull(button);
        button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Closes without storing anything or returning a result.
                PremiumNoticeActivity.this.finish();
            }
        });
    }

}
