// Stand-in for Realm's io.realm.RealmConfiguration: which Realm file to open (by name under the
// files directory given to Realm.init), its key, schema version and migration.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final String path;
    final byte[] encryptionKey;
    final long schemaVersion;
    final RealmMigration migration;
    final boolean allowWritesOnUiThread;

    private RealmConfiguration(Builder builder) {
        this.path = new File(builder.directory, builder.fileName).getAbsolutePath();
        this.encryptionKey = builder.key;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
        this.allowWritesOnUiThread = builder.allowWritesOnUiThread;
    }

    public static class Builder {
        private final File directory;
        private String fileName = "default.realm";
        private byte[] key;
        private long schemaVersion;
        private RealmMigration migration;
        private boolean allowWritesOnUiThread;

        public Builder() {
            if (Realm.filesDir == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.directory = Realm.filesDir;
        }

        public Builder name(String filename) {
            this.fileName = filename;
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            this.key = key;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            this.allowWritesOnUiThread = allowWritesOnUiThread;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
