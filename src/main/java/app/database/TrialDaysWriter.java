/*
 * Saves a trial-day count into the default Realm as one LinkRecord labelled "freeTrialDays", with
 * an empty URL and the count. saveTrialDays opens the Realm, runs the write inside
 * executeTransaction, and closes the Realm on both success and failure.
 */
package app.database;

import io.realm.Realm;

import app.model.LinkRecord;

import kotlin.Unit;
import kotlin.io.CloseableKt;

import org.jetbrains.annotations.NotNull;

public final class TrialDaysWriter {
    @NotNull
    public static final TrialDaysWriter instance;

    @NotNull
    private static final String TRIAL_DAYS_KEY = "freeTrialDays";

    private TrialDaysWriter() {
    }

    static {
        instance = new TrialDaysWriter();
    }

    private static final void writeTrialDays(int trialDays, Realm realm, Realm it) {
        LinkRecord record = new LinkRecord();
        record.applyLabel(TRIAL_DAYS_KEY);
        record.applyUrl("");
        record.applyCount(trialDays);
        realm.insertOrUpdate(record);
    }

    public final void saveTrialDays(int trialDays) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction((realm2) -> {
                writeTrialDays(trialDays, realm, realm2);
            });
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // closeFinally closes the Realm and attaches any close failure to th as
                // suppressed, so the original error is the one that propagates.
                CloseableKt.closeFinally(realm, th);
            }
        }
        // Reached only when no exception was thrown; closes the Realm with no cause.
        CloseableKt.closeFinally(realm, null);
    }
}
