// Stand-in for Realm's io.realm.RealmConfiguration: which Realm file to open (by name under the
// files directory given to Realm.init), its schema version and migration. The key and the UI-thread
// setting are taken and not used: the stand-in keeps its data in memory.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final String path;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.path = new File(builder.directory, builder.fileName).getAbsolutePath();
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public static class Builder {
        private final File directory;
        private String fileName = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        public Builder() {
            if (Realm.filesDir == null) {
                throw new IllegalStateException("Realm.init was not called.");
            }
            this.directory = Realm.filesDir;
        }

        public Builder name(String filename) {
            this.fileName = filename;
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            // Any key is accepted here, even null; Realm rejects a key that is not 64 bytes long.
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
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
