/*
 * Volley POST request that reports a saved license to the server. The activity sets the fields
 * once in the constructor. Volley then calls getHeaders for the bearer token, platform, app
 * version and language, and getParams for the form body: user, product, order key, expiry date and
 * renewal count. Both methods read preferences and the activity's product id when Volley builds
 * the request, not when the object is created.
 */
package com.jalvavan.pudding.ui.main;

import android.os.Build;

import com.jalvavan.pudding.R;

import java.util.HashMap;
import java.util.Map;

import app.database.AppHelper;
import app.database.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.Response;

public final class InAppPurchaseActivity$LicenseRequest extends StringRequest {
    final String userId;
    final InAppPurchaseActivity context;
    /**
     * Same activity as context at the one shown call site; it is the Context passed to the
     * preference and version helpers.
     */
    final InAppPurchaseActivity $activity;
    final String expiredDate;
    final int renewalCount;
    final String accessToken;

    InAppPurchaseActivity$LicenseRequest(String url, String userId, InAppPurchaseActivity context, InAppPurchaseActivity activity, String expiredDate, int renewalCount, String accessToken, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method code 1 is Volley's POST, so the map from getParams below becomes the URL-encoded
        // form body.
        super(1, url, listener, errorListener);
        this.userId = userId;
        this.context = context;
        this.$activity = activity;
        this.expiredDate = expiredDate;
        this.renewalCount = renewalCount;
        this.accessToken = accessToken;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", "Bearer " + this.accessToken);
        params.put("System-Name", this.context.getString(R.string.systemName));
        params.put("System-Version", Build.VERSION.RELEASE);
        params.put("App-Version", AppHelper.instance.getAppVersionName(this.$activity));
        String nativeLanguage = AppPreferences.instance.getNativeLanguage(this.$activity);
        // Throws a NullPointerException when no native language is stored.
        Intrinsics.checkNotNull(nativeLanguage);
        params.put("native-lang", nativeLanguage);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", this.userId);
        // Read through the activity's static accessor because productId is private there.
        map.put("product_id", InAppPurchaseActivity.getProductId(this.context));
        // The order key is whatever storeLicense last saved: the purchase order id after a
        // purchase, or the decoded prefix constant after a restore.
        map.put("order_id", AppPreferences.instance.getLicenseKey(this.$activity));
        map.put("product_expired_date", this.expiredDate);
        // Sent as a decimal string, e.g. renewal count 3 is sent as "3".
        map.put("product_renewal_count", String.valueOf(this.renewalCount));
        return map;
    }
}
