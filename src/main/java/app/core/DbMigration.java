package app.core;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * The migration both Realm configurations install. The schema has had one version only, so no
 * step has anything to move.
 */
public final class DbMigration implements RealmMigration {
    /**
     * Realm calls this only when a stored file's schema version is below the configured one.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
