/*
 * Dialog-style screen that sells one in-app license product and restores an earlier one. onCreate
 * sets localized texts, wires the buttons and connects to Google Play Billing. Once setup
 * succeeds, the product details are cached in skuDetailsMap, and the buy button needs them before
 * it can open the purchase flow. A completed purchase arrives through purchasesUpdatedListener, is
 * consumed, and is saved with an expiry counted from now. The restore link instead scans purchase
 * history and saves an expiry counted from the latest matching purchase. Both paths store the
 * license in preferences, increment the renewal count, post it through
 * InAppPurchaseActivity$LicenseRequest and close the screen.
 */
package com.jalvavan.pudding.ui.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.jalvavan.pudding.R;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.database.AppHelper;
import app.database.AppPreferences;
import app.database.CipherPrefixes;
import app.database.Constants;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

public final class InAppPurchaseActivity extends AppCompatActivity {
    private BillingClient billingClient;
    /**
     * Filled asynchronously by querySkuDetails once billing setup succeeds. It stays empty if
     * setup or the query fails, and then launchBillingFlow only shows an error toast.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new LinkedHashMap<>();
    /**
     * Product id in the form <months>_month_license; restorePurchases parses the month count out
     * of it, so "12_month_license" yields 12.
     */
    private String productId = "12_month_license";
    /**
     * Months that onPurchaseCompleted adds to the current date; restorePurchases sets it together
     * with productId.
     */
    private int licenseMonths = 12;

    private String language;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private PurchasesUpdatedListener purchasesUpdatedListener;
    private TextView askLicenseRenewalView;
    private TextView restoreView;
    private TextView memberBenefitView;
    private ImageButton cancelButton;
    private Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // Touches outside the window don't close the screen; it closes through the cancel button,
        // a completed purchase or a successful restore.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_in_app_purchase);

        askLicenseRenewalView = this.findViewById(R.id.askLicenseRenewal);
        restoreView = this.findViewById(R.id.restore);
        memberBenefitView = this.findViewById(R.id.memberBenefit);
        cancelButton = this.findViewById(R.id.cancel);
        okButton = this.findViewById(R.id.ok);

        String nativeLanguage = AppPreferences.instance.getNativeLanguage(this);
        this.language = nativeLanguage;
        // Only Korean and Japanese are handled; any other stored language ends onCreate with an
        // AssertionError.
        if (Intrinsics.areEqual(nativeLanguage, Constants.instance.getKoreanLanguageCode())) {
            Intrinsics.checkNotNull(memberBenefitView);
            memberBenefitView.setText("1. 모든 동영상을 자유롭게 시청하실 수 있습니다.\n2. 광고가 표시되지 않습니다.\n3. 이용 기간 만료 후, 자동으로 재결제되지 않습니다.");
            Intrinsics.checkNotNull(askLicenseRenewalView);
            askLicenseRenewalView.setText("프리미엄 이용권을 구입하여, 모든 기능을 자유롭게 이용해보세요.");
            Intrinsics.checkNotNull(restoreView);
            restoreView.setText("구매 복구하기");
            Intrinsics.checkNotNull(okButton);
            okButton.setText("구매");
        } else {
            if (!Intrinsics.areEqual(this.language, Constants.instance.getJapaneseLanguageCode())) {
                throw new AssertionError();
            }

            Intrinsics.checkNotNull(memberBenefitView);
            memberBenefitView.setText("1. 全ての動画をご自由にご視聴いただけます。\n2. 広告が表示されません。\n3. 利用期間満了後、自動的に再決済されることはございません。");
            Intrinsics.checkNotNull(askLicenseRenewalView);
            askLicenseRenewalView.setText("プレミアム利用券をご購入し、アプリ内の全ての機能をご自由にご利用ください。");
            Intrinsics.checkNotNull(restoreView);
            restoreView.setText("購入を復元する");
            Intrinsics.checkNotNull(okButton);
            okButton.setText("購入");
        }

        Intrinsics.checkNotNull(cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                finish();
            }
        });
        Intrinsics.checkNotNull(okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                launchBillingFlow();
            }
        });
        Intrinsics.checkNotNull(restoreView);
        restoreView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                queryPurchaseHistory();
            }
        });
        // Response code 0 is OK and 1 is user-cancelled. Every purchase in an OK result goes to
        // handlePurchase, and other codes are ignored.
        this.purchasesUpdatedListener = (billingResult, purchases) -> {
            Log.v("[debug_pudding]", "PurchasesUpdatedListener");
            if (billingResult.getResponseCode() == 0 && purchases != null) {
                Log.v("[debug_pudding]", "BillingResponseCode.OK");
                for (Purchase purchase : (List<Purchase>) purchases) {
                    handlePurchase(purchase);
                }
            } else if (billingResult.getResponseCode() == 1) {
                Log.v("[debug_pudding]", "BillingResponseCode.USER_CANCELED");
            }
        };
        // Play Billing requires enablePendingPurchases before build. The listener set here
        // receives the outcome of each launchBillingFlow.
        BillingClient client = BillingClient.newBuilder(this).setListener(this.purchasesUpdatedListener).enablePendingPurchases().build();
        this.billingClient = client;

        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    Log.v("[debug_pudding]", "onBillingSetupFinished");
                    // Product details are requested only after a successful setup, so a failed
                    // connection leaves skuDetailsMap empty.
                    InAppPurchaseActivity.onBillingConnected(InAppPurchaseActivity.this);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.v("[debug_pudding]", "onBillingServiceDisconnected");
            }
        });
    }

    private final void querySkuDetails() {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(this.productId);
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        // Queries one-time ("inapp") products, and only the current productId.
        paramsBuilder.setSkusList(skuList).setType("inapp");

        this.billingClient.querySkuDetailsAsync(paramsBuilder.build(), (billingResult, skuDetailsList) -> {
            // Results are keyed by sku, so a repeated query overwrites the earlier entry rather
            // than adding one.
            if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                for (SkuDetails details : (List<SkuDetails>) skuDetailsList) {
                    Log.v("debug_pudding", details.toString());
                    skuDetailsMap.put(details.getSku(), details);
                }
            }
        });
    }

    private final void launchBillingFlow() {
        // An empty map means the details have not arrived, because setup or the query failed or is
        // still running.
        if (this.skuDetailsMap.size() == 0) {
            String message = this.getString(R.string.unknownErrorOccured);
            AppHelper.instance.showToast(this, message, 0);
        } else {
            // Kotlin's getValue throws NoSuchElementException when the map is non-empty but lacks
            // productId.
            SkuDetails skuDetails = (SkuDetails) MapsKt.getValue(this.skuDetailsMap, this.productId);
            Log.v("debug_pudding", skuDetails.toString());
            Log.v("debug_pudding", "sku : " + skuDetails.getSku());
            if (Intrinsics.areEqual(skuDetails.getSku(), this.productId)) {
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                // Opens Play's purchase UI. The purchase itself arrives later in
                // purchasesUpdatedListener; this code only says whether the flow started.
                BillingResult result = this.billingClient.launchBillingFlow(this, billingFlowParams);
                Log.v("debug_pudding", "responseCode : " + result.getResponseCode());
            } else {
                String message = this.getString(R.string.unknownErrorOccured);
                AppHelper.instance.showToast(this, message, 0);
            }
        }
    }

    private final void queryPurchaseHistory() {
        this.billingClient.queryPurchaseHistoryAsync("inapp", (billingResult, records) -> {
            // Nothing is shown on failure or an empty history, and the restore link stays enabled
            // because only restorePurchases disables it.
            if (billingResult.getResponseCode() == 0 && records != null && records.size() > 0) {
                restorePurchases(records);
            }
        });
    }

    /**
     * Runs inside the purchase-history callback, so view changes are posted with runOnUiThread.
     */
    private final void restorePurchases(List<? extends PurchaseHistoryRecord> purchaseHistoryRecordList) {
        boolean restored = false;
        // Disabled while the records are scanned and re-enabled at the end, unless an
        // AssertionError or parse error is thrown first.
        this.runOnUiThread(() -> {
            Intrinsics.checkNotNull(restoreView);
            restoreView.setEnabled(false);
        });
        String lastProductId = "";
        long lastPurchaseTimeLong = 0L;
        Iterator<? extends PurchaseHistoryRecord> iterator = purchaseHistoryRecordList.iterator();

        while (iterator.hasNext()) {
            PurchaseHistoryRecord history = iterator.next();
            Log.v("[debug_pudding]", "history = " + history);
            ArrayList<String> skus = history.getSkus();
            if (!skus.isEmpty()) {
                // Only the first sku of each record is checked.
                String productId = skus.get(0);
                Log.v("[debug_pudding]", "productId = " + productId);
                // Keeps the newest purchase of the current product: with matching records at 1000
                // and 5000 ms, lastPurchaseTimeLong ends at 5000.
                if (Intrinsics.areEqual(productId, this.productId) && (history.getPurchaseTime() > lastPurchaseTimeLong)) {
                    lastProductId = productId;
                    lastPurchaseTimeLong = history.getPurchaseTime();
                }
            }
        }

        Log.v("[debug_pudding]", "lastProductId = " + lastProductId);
        Log.v("[debug_pudding]", "lastPurchaseTimeLong = " + lastPurchaseTimeLong);
        // Zero means no matching record, so the no-purchase dialog below is shown.
        if (lastPurchaseTimeLong > 0L) {
            // Strips the suffix to get the month count, e.g. "3_month_license" becomes 3; any
            // value other than 3 or 12 throws AssertionError.
            int licenseMonths = Integer.parseInt(StringsKt.replace(lastProductId, "_month_license", "", false));
            if (licenseMonths == 3 || licenseMonths == 12) {
                Date purchaseDate = new Date(lastPurchaseTimeLong);
                // Expiry is the purchase time plus the month count. The license is restored only
                // while that expiry is still ahead of now, so an expired purchase falls through to
                // the dialog.
                Date expireDate = AppHelper.instance.addMonths(purchaseDate, licenseMonths);
                if (expireDate.after(new Date())) {
                    this.productId = lastProductId;
                    this.licenseMonths = licenseMonths;
                    this.saveLicense(expireDate);
                    this.finish();
                    restored = true;
                }
            } else {
                throw new AssertionError();
            }
        }

        // Shown both when no record matches and when the newest match has expired; the Korean text
        // is the default, and the Japanese text replaces it.
        if (!restored) {
            String message = "복구할 구매정보가 없거나 유효기간이 만료되었습니다.";
            if (Intrinsics.areEqual(this.language, Constants.instance.getJapaneseLanguageCode())) {
                message = "復元する購入情報がないか、有効期限が切れています。";
            }
            final String msg = message;

            this.runOnUiThread(() -> AppHelper.instance.showOkDialog(this, null, msg, InAppPurchaseActivity$DialogCallback.INSTANCE));
        }

        this.runOnUiThread(() -> {
            Intrinsics.checkNotNull(restoreView);
            restoreView.setEnabled(true);
        });
    }

    /**
     * Records a restored license. It stores the expiry as the next review time and as a yyyy-MM-dd
     * date, under a key decoded from a stored constant instead of an order id. It then increments
     * the renewal count and reports the license to the server.
     */
    private final void saveLicense(Date expiredDate) {
        AppPreferences preferences = AppPreferences.instance;
        preferences.setNextReviewTime(this, expiredDate.getTime());
        AppHelper helper = AppHelper.instance;
        String licenseKey = helper.decodeBase64Text(CipherPrefixes.instance.getLicenseKeyPrefix());
        preferences.storeLicense(this, licenseKey, helper.formatDate(expiredDate, "yyyy-MM-dd"));
        // The count read through getPageIndex is incremented, e.g. 2 becomes 3, and that 3 is both
        // stored and sent.
        int renewalCount = preferences.getPageIndex(this) + 1;
        preferences.setPageIndex(this, renewalCount);
        // Priority is reset to 0 each time a license is saved, here and in onPurchaseCompleted.
        preferences.setPriority(this, 0);
        this.sendLicenseToServer(helper.formatDate(expiredDate, "yyyy-MM-dd"), renewalCount);
    }

    /**
     * Skips the upload without notice when either the user id or the access token is missing; the
     * license already stored locally is kept either way.
     */
    private final void sendLicenseToServer(String expiredDate, int renewalCount) {
        AppPreferences preferences = AppPreferences.instance;
        String userId = preferences.getUserUuid(this);
        String accessToken = preferences.getAccessToken(this);
        if (userId != null && accessToken != null) {
            // Creates a new queue on each call. The request is fire-and-forget, since both
            // listeners discard their input.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            AppHelper helper = AppHelper.instance;
            // The server URL is two decoded constants joined together.
            String url = helper.decodeBase64Text(Constants.instance.getServerUrl()) + helper.decodeBase64Text(Constants.instance.getUrlSuffix());
            Response.Listener<String> responseListener = response -> {
                // The response is not used.
            };
            Response.ErrorListener errorListener = error -> {
                // Errors are ignored.
            };
            Request<String> request = new InAppPurchaseActivity$LicenseRequest(url, userId, this, this, expiredDate, renewalCount, accessToken, responseListener, errorListener);
            // Timeout and retry count come from constants. With multiplier 1.0, Volley doubles the
            // timeout on each retry, e.g. 5000 ms becomes 10000 ms on the first retry.
            request.setRetryPolicy(new DefaultRetryPolicy(Constants.instance.getTimeoutMs(), Constants.instance.getMaxRetries(), 1.0F));
            requestQueue.add(request);
        }
    }

    /**
     * Consumes the purchase so the product can be bought again, and saves the license only if
     * consumption returns code 0.
     */
    public final void handlePurchase(final Purchase purchase) {
        Log.v("debug_pudding", "handlePurchase() purchase = " + purchase);
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

        this.billingClient.consumeAsync(consumeParams, (billingResult, outToken) -> {
            if (billingResult.getResponseCode() == 0) {
                onPurchaseCompleted(purchase);
            }
        });
    }

    /**
     * Expiry counts from the moment of completion, not from the purchase time, e.g. 12 months from
     * now for the default product.
     */
    public final void onPurchaseCompleted(Purchase purchase) {
        Intrinsics.checkNotNull(okButton);
        okButton.setEnabled(false);
        Intrinsics.checkNotNull(cancelButton);
        cancelButton.setEnabled(false);
        AppHelper helper = AppHelper.instance;
        Date expireDate = helper.addMonths(new Date(), this.licenseMonths);
        AppPreferences preferences = AppPreferences.instance;
        preferences.setNextReviewTime(this, expireDate.getTime());
        String licenseKey = purchase.getOrderId();
        // Throws NullPointerException if the purchase has no order id; at that point the review
        // time is already set but the license is not yet stored.
        Intrinsics.checkNotNull(licenseKey);
        preferences.storeLicense(this, licenseKey, helper.formatDate(expireDate, "yyyy-MM-dd"));
        int renewalCount = preferences.getPageIndex(this) + 1;
        preferences.setPageIndex(this, renewalCount);
        preferences.setPriority(this, 0);
        this.sendLicenseToServer(helper.formatDate(expireDate, "yyyy-MM-dd"), renewalCount);
        // Closes the screen without waiting for the server upload.
        this.finish();
    }

    /**
     * Static accessor that InAppPurchaseActivity$LicenseRequest uses to read the private
     * productId.
     */
    public static final String getProductId(InAppPurchaseActivity $this) {
        return $this.productId;
    }

    /**
     * Called from the billing connection listener once setup succeeds, and starts the
     * product-details query.
     */
    public static final void onBillingConnected(InAppPurchaseActivity $this) {
        $this.querySkuDetails();
    }
}
