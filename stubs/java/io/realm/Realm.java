// Stand-in for Realm's io.realm.Realm: the real library needs Android native code that cannot
// load on a JVM. Each Realm file is kept in memory for the life of the process, keyed by its path
// under the files directory given to init, so each app (and each Robolectric test) has its own.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Realm implements Closeable {

    static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final RealmStore store;

    /** The work run inside {@link #executeTransaction}. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** Opens the default configuration's file, creating it or running its migration as needed. */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        RealmStore store;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
            if (configuration == null) {
                throw new IllegalStateException("No default configuration is set.");
            }
            store = STORES.get(configuration.path);
            if (store == null) {
                store = new RealmStore(configuration.schemaVersion);
                STORES.put(configuration.path, store);
            }
        }
        synchronized (store) {
            if (store.schemaVersion < configuration.schemaVersion && configuration.migration != null) {
                configuration.migration.migrate(new DynamicRealm(), store.schemaVersion, configuration.schemaVersion);
                store.schemaVersion = configuration.schemaVersion;
            }
        }
        return new Realm(store);
    }

    /**
     * Runs the transaction under the file's write lock; if it throws, every change made inside it
     * is undone and the exception is rethrown.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (this.store) {
            this.store.beginTransaction();
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                this.store.cancelTransaction();
                throw e;
            }
            this.store.commitTransaction();
        }
    }

    /** Stores a copy of the object; a stored object with the same @PrimaryKey value is updated. */
    public void insertOrUpdate(RealmObject object) {
        // No write-transaction check here; Realm throws IllegalStateException when this runs
        // outside a transaction.
        this.store.insertOrUpdate(object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this.store, clazz);
    }

    /** The stored objects outlive the instance, as a file on disk would. */
    @Override
    public void close() {
    }
}
