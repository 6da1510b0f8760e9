/*
 * Checks the licence flow with Korean stored as native language and no active network. The
 * purchase screen labels its button in Korean, and a click only shows an error toast.
 * handlePurchase grants nothing, while onPurchaseCompleted stores a licence key built from the
 * order id and an expiry twelve months ahead. The settings row opens the purchase screen until a
 * key is stored, then shows the expiry as its summary and only toasts, and a main screen built
 * afterwards hides its ad banner.
 */
package com.jalvavan.pudding.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvavan.pudding.MainActivity;
import com.jalvavan.pudding.R;

import java.util.Date;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.ViewIds;
import app.database.AppHelper;
import app.database.AppPreferences;

/**
 * The settings tab's licence row and the purchase screen. Billing answers unavailable under
 * Robolectric, so the app is unpaid; a licence is stored only by handing a purchase to the
 * purchase screen's own completion method.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void korean() {
        AppPreferences.instance.setNativeLanguage(app, "ko");
        AppPreferences.instance.setTargetLanguage(app, "en");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // the main list stays off the network
    }

    /**
     * A purchase in purchased state for the 12-month product, timed now, so the expiry the screen
     * computes is twelve months from today.
     */
    private static Purchase purchase() throws JSONException {
        return new Purchase("{\"orderId\":\"GPA.3301-2207-4412-55810\",\"productId\":\"12_month_license\",\"purchaseToken\":\"token-1\",\"purchaseState\":1,\"purchaseTime\":" + new Date().getTime() + "}", "signature");
    }

    /**
     * Selects the settings tab and idles so the transaction commits, then returns the fragment now
     * in the container. It is called again after the licence changes to read the current row.
     */
    private SettingFragment openSettings(MainActivity main) {
        BottomNavigationView tabs = main.findViewById(ViewIds.bottomNavigation);
        tabs.setSelectedItemId(R.id.settingFragment);
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.linearLayout);
    }

    @Test
    public void unpaidByDefaultAndAHandedPurchaseStoresTheLicence() throws JSONException {
        InAppPurchaseActivity buy = Robolectric.buildActivity(InAppPurchaseActivity.class).setup().get();
        Button ok = buy.findViewById(R.id.ok);
        assertEquals("구매", ok.getText().toString());
        // With billing unavailable, pressing buy only shows the unknown-error toast.
        ok.performClick();
        assertEquals(buy.getString(R.string.unknownErrorOccured), ShadowToast.getTextOfLatestToast());

        // Not consumed (billing unavailable): nothing is granted.
        buy.handlePurchase(purchase());
        assertTrue(AppHelper.INSTANCE.isReviewDue(app));
        assertEquals("", AppPreferences.instance.getLicenseKey(app));

        // Key trace: the prefix LK-, the order id, a dot, then today plus 12 months as yyyy-MM-dd.
        // The page index is set to 1 and the screen finishes.
        buy.onPurchaseCompleted(purchase());
        assertFalse(AppHelper.INSTANCE.isReviewDue(app));
        String expiry = AppHelper.INSTANCE.formatDate(AppHelper.INSTANCE.addMonths(new Date(), 12), "yyyy-MM-dd");
        assertEquals("LK-GPA.3301-2207-4412-55810." + expiry, AppPreferences.instance.getLicenseKey(app));
        assertEquals(1, AppPreferences.instance.getPageIndex(app));
        assertTrue(buy.isFinishing());
    }

    @Test
    public void licenceRowOpensPurchaseWhileUnlicensedAndOnlyToastsWhileLicensed() throws JSONException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingFragment settings = openSettings(main);
        // While unlicensed, the LicenseRenewal row starts the purchase screen.
        settings.findPreference("LicenseRenewal").performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(InAppPurchaseActivity.class.getName(), started.getComponent().getClassName());

        // Completing a purchase on the screen the row started stores the licence that the row
        // reads next.
        Robolectric.buildActivity(InAppPurchaseActivity.class, started).setup().get().onPurchaseCompleted(purchase());

        settings = openSettings(main);
        String expiry = AppHelper.INSTANCE.formatDate(AppHelper.INSTANCE.addMonths(new Date(), 12), "yyyy-MM-dd");
        assertEquals("Expiration Date : " + expiry, settings.findPreference("LicenseRenewal").getSummary().toString());
        settings.findPreference("LicenseRenewal").performClick();
        // While licensed, the row starts nothing and shows the not-expired toast instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.licenseNotExpired), ShadowToast.getTextOfLatestToast());
        // A main screen built after the licence is stored hides the ad banner.
        MainActivity licensed = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, licensed.findViewById(R.id.adViewHomeBanner).getVisibility());
    }
}
