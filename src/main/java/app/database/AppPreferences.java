/*
 * Keeps the app's settings, counters, timestamps, an access token and a license string as
 * key/value pairs in one Android SharedPreferences file, reached through a single shared instance.
 * Each accessor opens the file named by Constants.Companion.getPreferencesName() and reads or
 * writes one key taken from Constants.Companion. Setters finish with apply(), which updates the
 * in-memory copy at once and writes to disk in the background. Getters and setters mostly pair up
 * on one key, so a value read back is whatever the matching setter last wrote. The token and
 * license pass through AppHelper's Base64 helpers, and getLicenseKey may call storeLicense and
 * getNextReviewTime to rewrite an older license value before decoding it.
 */
package app.database;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Has a private constructor and one eagerly built instance, so all callers share the same object;
 * it holds no state of its own, so everything lives in the preferences file.
 */
public final class AppPreferences {
    @NotNull
    public static final AppPreferences instance;

    private AppPreferences() {
    }

    static {
        // Static initializers run in textual order, so instance is set here before the INSTANCE
        // alias below copies it, and that alias is never null.
        instance = new AppPreferences();
    }

    /** The same singleton under the name Kotlin objects give theirs, as Java callers also reach it. */
    @NotNull
    public static final AppPreferences INSTANCE = instance;

    /**
     * Defaults to false, so a missing key reads as not sorted by date.
     */
    public final boolean isReviewSortByDate(@NotNull Context ctx) {
        // checkNotNullParameter throws at once if a Java caller passes null, before any
        // preferences lookup; every accessor below opens the same way.
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // Mode 0 is Context.MODE_PRIVATE; each accessor uses this same file name and mode, so all
        // of them share one store.
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the subscribed key, the same key setReviewSortByDate writes.
        return preferences.getBoolean(Constants.Companion.getSubscribedKey(), false);
    }

    public final void setListeningFailCount(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the first-launch-time key, which getListeningFailCount reads back. A read right
        // after this call already sees the new value, because apply() updates memory before the
        // disk write finishes.
        preferences.edit().putLong(Constants.Companion.getFirstLaunchTimeKey(), value).apply();
    }

    public final long getSpeakingScreenOpenCount(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the last-sync-time key written by setSpeakingScreenOpenCount; 0 when it was never
        // set.
        return preferences.getLong(Constants.Companion.getLastSyncTimeKey(), 0);
    }

    public final void setListeningSuccessCount(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the last-open-time key, which getListeningSuccessCount reads.
        preferences.edit().putLong(Constants.Companion.getLastOpenTimeKey(), value).apply();
    }

    public final long getSpeakingTotalScore(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Zero means the key was never written, the same as for the other counters.
        return preferences.getLong(Constants.Companion.getInstallTimeKey(), 0);
    }

    public final long getSpeakingTestCount(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the trial-start-time key that setSpeakingTestCount writes; 0 when unset.
        return preferences.getLong(Constants.Companion.getTrialStartTimeKey(), 0);
    }

    public final int getSplashAdIntervalHours(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // getInt throws ClassCastException if this key holds a non-int value, so
        // setSplashAdIntervalHours must keep writing it with putInt.
        return preferences.getInt(Constants.Companion.getStudyStreakKey(), 0);
    }

    @Nullable
    public final String getTargetLanguage(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Returns null, not a default language, when nothing was saved, so callers must handle the
        // nullable result.
        return preferences.getString(Constants.Companion.getTargetLanguageKey(), null);
    }

    public final int getAdCountSinceLogin(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the daily-goal key as an int; setAdCountSinceLogin is its writer.
        return preferences.getInt(Constants.Companion.getDailyGoalKey(), 0);
    }

    @Nullable
    public final String getUserUuid(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Null until setUserUuid has stored a value.
        return preferences.getString(Constants.Companion.getUserUuidKey(), null);
    }

    /**
     * Shares the review-batch-size key with setMainListVideoType; after a write, the stored value
     * replaces the default.
     */
    public final int getMainListVideoType(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Unlike the other integer getters, an unset video type reads as 3, not 0.
        return preferences.getInt(Constants.Companion.getReviewBatchSizeKey(), 3);
    }

    public final int getReviewVideoType(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the hint-count key written by setReviewVideoType.
        return preferences.getInt(Constants.Companion.getHintCountKey(), 0);
    }

    public final long getVideoWatchCount(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the last-review-time key that setVideoWatchCount writes.
        return preferences.getLong(Constants.Companion.getLastReviewTimeKey(), 0);
    }

    public final long getListeningFailCount(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the first-launch-time key, which setListeningFailCount writes.
        return preferences.getLong(Constants.Companion.getFirstLaunchTimeKey(), 0);
    }

    public final long getListeningSuccessCount(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the last-open-time key written by setListeningSuccessCount.
        return preferences.getLong(Constants.Companion.getLastOpenTimeKey(), 0);
    }

    public final void clearAccessToken(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // remove() deletes the key itself, so getAccessToken then takes its null branch and skips
        // decoding.
        preferences.edit().remove(Constants.Companion.getAccessTokenKey()).apply();
    }

    public final void setAdIntervalMinutes(@NotNull Context ctx, int value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the level key, which getAdIntervalMinutes reads.
        preferences.edit().putInt(Constants.Companion.getLevelKey(), value).apply();
    }

    public final void setReviewPromptShown(@NotNull Context ctx, int value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the session-count key that getReviewPromptShown reads.
        preferences.edit().putInt(Constants.Companion.getSessionCountKey(), value).apply();
    }

    public final void setLearningPoints(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the session-start-time key, which getLearningPoints reads.
        preferences.edit().putLong(Constants.Companion.getSessionStartTimeKey(), value).apply();
    }

    public final void setDictionaryIndex(@NotNull Context ctx, int value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the card-count key that getDictionaryIndex reads.
        preferences.edit().putInt(Constants.Companion.getCardCountKey(), value).apply();
    }

    public final void setDictionaryViewCount(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the cache-time key, which getDictionaryViewCount reads.
        preferences.edit().putLong(Constants.Companion.getCacheTimeKey(), value).apply();
    }

    public final void setNetworkErrorCount(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the expiry-time key that getNetworkErrorCount reads.
        preferences.edit().putLong(Constants.Companion.getExpiryTimeKey(), value).apply();
    }

    public final void setRetryCount(@NotNull Context ctx, int value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the retry-count key read by getRetryCount.
        preferences.edit().putInt(Constants.Companion.getRetryCountKey(), value).apply();
    }

    public final void setDeadline(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the deadline key, read back by getDeadline; 0 is what an unset deadline reads as.
        preferences.edit().putLong(Constants.Companion.getDeadlineKey(), value).apply();
    }

    public final void setTotalAdCount(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the poll-interval key that getTotalAdCount reads.
        preferences.edit().putLong(Constants.Companion.getPollIntervalKey(), value).apply();
    }

    public final void setIssueTokenCount(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the backoff-time key read by getIssueTokenCount.
        preferences.edit().putLong(Constants.Companion.getBackoffTimeKey(), value).apply();
    }

    public final void setLastLoginTime(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the quota-reset-time key, which getLastLoginTime reads.
        preferences.edit().putLong(Constants.Companion.getQuotaResetTimeKey(), value).apply();
    }

    public final void setWindowStart(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the window-start key read by getWindowStart.
        preferences.edit().putLong(Constants.Companion.getWindowStartKey(), value).apply();
    }

    public final int getAdIntervalMinutes(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the level key written by setAdIntervalMinutes; 0 when unset.
        return preferences.getInt(Constants.Companion.getLevelKey(), 0);
    }

    public final void setLastStudiedWord(@NotNull Context ctx, @NotNull String lastStudiedWord) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(lastStudiedWord, "lastStudiedWord");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // The parameter check above keeps null out of this key, so getLastStudiedWord returns null
        // only while the key has never been written.
        preferences.edit().putString(Constants.Companion.getLastStudiedWordKey(), lastStudiedWord).apply();
    }

    public final int getReviewPromptShown(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the session-count key written by setReviewPromptShown.
        return preferences.getInt(Constants.Companion.getSessionCountKey(), 0);
    }

    public final void setNextReviewTime(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the next-review-time key; getLicenseKey also reads it when it has to rebuild an
        // older license value.
        preferences.edit().putLong(Constants.Companion.getNextReviewTimeKey(), value).apply();
    }

    public final long getLearningPoints(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the session-start-time key that setLearningPoints writes.
        return preferences.getLong(Constants.Companion.getSessionStartTimeKey(), 0);
    }

    @NotNull
    public final String storeLicense(@NotNull Context ctx, @NotNull String licenseOrderId, @NotNull String productExpiredDate) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(licenseOrderId, "licenseOrderId");
        Intrinsics.checkNotNullParameter(productExpiredDate, "productExpiredDate");
        // Builds license prefix + order id + '.' + expiry date; for order id X9 and date D the
        // plain text is the license prefix followed by X9.D.
        String plain = Intrinsics.stringPlus(CipherPrefixes.Companion.getLicensePrefix(), licenseOrderId + '.' + productExpiredDate);
        // The text is Base64-encoded through AppHelper; getLicenseKey reverses this with
        // decodeBase64Text.
        String encoded = AppHelper.instance.encodeBase64Text(plain);
        // The stored prefix sits outside the Base64 part, so getLicenseKey can test for it with
        // startsWith and remove it by length before decoding.
        String value = Intrinsics.stringPlus(CipherPrefixes.Companion.getStoredPrefix(), encoded);
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        preferences.edit().putString(Constants.Companion.getLicenseStorageKey(), value).apply();
        // Returns exactly what was stored, prefix included; getLicenseKey continues with this
        // return value after rewriting an older entry.
        return value;
    }

    public final int getDictionaryIndex(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the card-count key written by setDictionaryIndex.
        return preferences.getInt(Constants.Companion.getCardCountKey(), 0);
    }

    public final void setPriority(@NotNull Context ctx, int value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes an int under the priority key.
        preferences.edit().putInt(Constants.Companion.getPriorityKey(), value).apply();
    }

    public final long getDictionaryViewCount(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the cache-time key that setDictionaryViewCount writes.
        return preferences.getLong(Constants.Companion.getCacheTimeKey(), 0);
    }

    public final void setPageIndex(@NotNull Context ctx, int value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the page-index key read by getPageIndex.
        preferences.edit().putInt(Constants.Companion.getPageIndexKey(), value).apply();
    }

    public final long getNetworkErrorCount(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the expiry-time key written by setNetworkErrorCount.
        return preferences.getLong(Constants.Companion.getExpiryTimeKey(), 0);
    }

    public final void setLoginCount(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the backup-time key, which getLoginCount reads.
        preferences.edit().putLong(Constants.Companion.getBackupTimeKey(), value).apply();
    }

    public final int getRetryCount(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the retry-count key as an int, 0 when unset.
        return preferences.getInt(Constants.Companion.getRetryCountKey(), 0);
    }

    public final void setNativeLanguage(@NotNull Context ctx, @NotNull String nativeLanguage) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(nativeLanguage, "nativeLanguage");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Non-null is enforced above, so getNativeLanguage sees null only before the first save.
        preferences.edit().putString(Constants.Companion.getNativeLanguageKey(), nativeLanguage).apply();
    }

    public final long getDeadline(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the deadline key; 0 means none was stored.
        return preferences.getLong(Constants.Companion.getDeadlineKey(), 0);
    }

    public final void setNotificationsEnabled(@NotNull Context ctx, boolean value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the notifications-enabled key that isNotificationsEnabled reads.
        preferences.edit().putBoolean(Constants.Companion.getNotificationsEnabledKey(), value).apply();
    }

    public final long getTotalAdCount(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the poll-interval key written by setTotalAdCount.
        return preferences.getLong(Constants.Companion.getPollIntervalKey(), 0);
    }

    public final void setWelcomePending(@NotNull Context ctx, boolean value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the auto-play-enabled key, which isWelcomePending reads; storing false overrides
        // that getter's true default.
        preferences.edit().putBoolean(Constants.Companion.getAutoPlayEnabledKey(), value).apply();
    }

    public final long getIssueTokenCount(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the backoff-time key written by setIssueTokenCount.
        return preferences.getLong(Constants.Companion.getBackoffTimeKey(), 0);
    }

    public final void setAccessToken(@NotNull Context ctx, @NotNull String token) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(token, "token");
        // The token is stored only in AppHelper's Base64 form; getAccessToken applies the matching
        // decode.
        String encoded = AppHelper.instance.encodeBase64Text(token);
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        preferences.edit().putString(Constants.Companion.getAccessTokenKey(), encoded).apply();
    }

    public final long getLastLoginTime(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the quota-reset-time key written by setLastLoginTime.
        return preferences.getLong(Constants.Companion.getQuotaResetTimeKey(), 0);
    }

    public final void setPreviousLoginTime(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the last-purchase-time key read by getPreviousLoginTime.
        preferences.edit().putLong(Constants.Companion.getLastPurchaseTimeKey(), value).apply();
    }

    public final long getWindowStart(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the window-start key, 0 when unset.
        return preferences.getLong(Constants.Companion.getWindowStartKey(), 0);
    }

    public final void setLearningPointsAtLogin(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the last-reminder-time key that getLearningPointsAtLogin reads.
        preferences.edit().putLong(Constants.Companion.getLastReminderTimeKey(), value).apply();
    }

    @Nullable
    public final String getLastStudiedWord(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Returns null until setLastStudiedWord has stored a word.
        return preferences.getString(Constants.Companion.getLastStudiedWordKey(), null);
    }

    public final void setRepeatOneCount(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the last-feedback-time key read by getRepeatOneCount.
        preferences.edit().putLong(Constants.Companion.getLastFeedbackTimeKey(), value).apply();
    }

    public final long getNextReviewTime(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Also read by getLicenseKey; when this key is unset it reads as 0, which becomes new
        // Date(0), the epoch.
        return preferences.getLong(Constants.Companion.getNextReviewTimeKey(), 0);
    }

    public final void setReplayCount(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the last-ad-shown-time key that getReplayCount reads.
        preferences.edit().putLong(Constants.Companion.getLastAdShownTimeKey(), value).apply();
    }

    @NotNull
    public final String getLicenseKey(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        String encoded = preferences.getString(Constants.Companion.getLicenseStorageKey(), null);
        // A missing license gives an empty string rather than null, which matches the @NotNull
        // return.
        if (encoded == null) {
            return "";
        }
        String str = encoded;
        // Values stored without the prefix are re-stored in the current format first
        if (!StringsKt.startsWith(str, CipherPrefixes.Companion.getStoredPrefix(), false)) {
            // An older value takes its expiry from getNextReviewTime, formatted by
            // AppHelper.formatDate; the prefix test above is case-sensitive because ignoreCase is
            // false.
            Date date = new Date(getNextReviewTime(ctx));
            // The whole old value becomes the order id. encoded is replaced by storeLicense's
            // prefixed result, so the code below always sees the stored prefix and later calls
            // skip this branch.
            encoded = storeLicense(ctx, encoded, AppHelper.instance.formatDate(date));
        }
        String stored = encoded;
        // Strips the prefix by its length; with a 3-character prefix, for example, substring(3)
        // leaves only the Base64 part.
        int startIndex = CipherPrefixes.Companion.getStoredPrefix().length();
        String substring = stored.substring(startIndex);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        // The result has the form built in storeLicense, license prefix + order id + '.' + date;
        // that prefix is not removed here, so callers receive it as well.
        String plain = AppHelper.instance.decodeBase64Text(substring);
        return plain;
    }

    public final void setListeningOtherCount(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the subscription-expiry-time key read by getListeningOtherCount.
        preferences.edit().putLong(Constants.Companion.getSubscriptionExpiryTimeKey(), value).apply();
    }

    public final int getPageIndex(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the page-index key written by setPageIndex; 0 when unset.
        return preferences.getInt(Constants.Companion.getPageIndexKey(), 0);
    }

    public final void setReviewSortByDate(@NotNull Context ctx, boolean value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the subscribed key, which isReviewSortByDate reads.
        preferences.edit().putBoolean(Constants.Companion.getSubscribedKey(), value).apply();
    }

    public final long getLoginCount(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the backup-time key written by setLoginCount.
        return preferences.getLong(Constants.Companion.getBackupTimeKey(), 0);
    }

    public final void setSpeakingScreenOpenCount(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the last-sync-time key that getSpeakingScreenOpenCount reads.
        preferences.edit().putLong(Constants.Companion.getLastSyncTimeKey(), value).apply();
    }

    @Nullable
    public final String getNativeLanguage(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Null when setNativeLanguage has never run.
        return preferences.getString(Constants.Companion.getNativeLanguageKey(), null);
    }

    public final void setSpeakingTotalScore(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the install-time key, which getSpeakingTotalScore reads.
        preferences.edit().putLong(Constants.Companion.getInstallTimeKey(), value).apply();
    }

    public final boolean isNotificationsEnabled(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Defaults to false, so notifications read as off until setNotificationsEnabled stores
        // true.
        return preferences.getBoolean(Constants.Companion.getNotificationsEnabledKey(), false);
    }

    public final void setSpeakingTestCount(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the trial-start-time key read by getSpeakingTestCount.
        preferences.edit().putLong(Constants.Companion.getTrialStartTimeKey(), value).apply();
    }

    /**
     * Reads the auto-play-enabled key, which setWelcomePending writes.
     */
    public final boolean isWelcomePending(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Unlike the other boolean getters, the welcome flag reads as true when its key is unset.
        return preferences.getBoolean(Constants.Companion.getAutoPlayEnabledKey(), true);
    }

    public final void setSplashAdIntervalHours(@NotNull Context ctx, int value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes an int to the study-streak key, matching the getInt in getSplashAdIntervalHours.
        preferences.edit().putInt(Constants.Companion.getStudyStreakKey(), value).apply();
    }

    @Nullable
    public final String getAccessToken(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        String encoded = preferences.getString(Constants.Companion.getAccessTokenKey(), null);
        // Decodes only when a value exists; an absent key, for example after clearAccessToken,
        // returns null.
        if (encoded != null) {
            // Uses AppHelper's decode that matches the encodeBase64Text call in setAccessToken.
            String plain = AppHelper.instance.decodeBase64Text(encoded);
            return plain;
        } else
            return null;
    }

    public final void setTargetLanguage(@NotNull Context ctx, @NotNull String targetLanguage) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(targetLanguage, "targetLanguage");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the target-language key, replacing any earlier choice.
        preferences.edit().putString(Constants.Companion.getTargetLanguageKey(), targetLanguage).apply();
    }

    public final long getPreviousLoginTime(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the last-purchase-time key written by setPreviousLoginTime.
        return preferences.getLong(Constants.Companion.getLastPurchaseTimeKey(), 0);
    }

    public final void setAdCountSinceLogin(@NotNull Context ctx, int value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the daily-goal key as an int, read by getAdCountSinceLogin.
        preferences.edit().putInt(Constants.Companion.getDailyGoalKey(), value).apply();
    }

    public final long getLearningPointsAtLogin(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the last-reminder-time key written by setLearningPointsAtLogin.
        return preferences.getLong(Constants.Companion.getLastReminderTimeKey(), 0);
    }

    public final void setUserUuid(@NotNull Context ctx, @NotNull String userUUID) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(userUUID, "userUUID");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Overwrites any stored identifier; getUserUuid returns the latest one.
        preferences.edit().putString(Constants.Companion.getUserUuidKey(), userUUID).apply();
    }

    public final long getRepeatOneCount(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the last-feedback-time key written by setRepeatOneCount.
        return preferences.getLong(Constants.Companion.getLastFeedbackTimeKey(), 0);
    }

    public final void setMainListVideoType(@NotNull Context ctx, int value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the review-batch-size key; once it is set, getMainListVideoType returns this
        // value instead of 3.
        preferences.edit().putInt(Constants.Companion.getReviewBatchSizeKey(), value).apply();
    }

    public final long getReplayCount(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the last-ad-shown-time key that setReplayCount writes.
        return preferences.getLong(Constants.Companion.getLastAdShownTimeKey(), 0);
    }

    public final void setReviewVideoType(@NotNull Context ctx, int value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the hint-count key read by getReviewVideoType.
        preferences.edit().putInt(Constants.Companion.getHintCountKey(), value).apply();
    }

    public final long getListeningOtherCount(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Reads the subscription-expiry-time key written by setListeningOtherCount.
        return preferences.getLong(Constants.Companion.getSubscriptionExpiryTimeKey(), 0);
    }

    public final void setVideoWatchCount(@NotNull Context ctx, long value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences preferences = ctx.getSharedPreferences(Constants.Companion.getPreferencesName(), 0);
        // Writes the last-review-time key that getVideoWatchCount reads.
        preferences.edit().putLong(Constants.Companion.getLastReviewTimeKey(), value).apply();
    }
}
