// Stand-in for Realm's io.realm.RealmObject: the base of the app's models. An object stored in a
// Realm (returned by its queries) is managed: changes to it are changes to the stored object.
package io.realm;

public abstract class RealmObject {

    /** The Realm file holding this object; null while the object is unmanaged. */
    RealmStore store;

    public final void deleteFromRealm() {
        // Unmanaged objects throw NullPointerException here; Realm throws
        // IllegalArgumentException.
        this.store.delete(this);
    }
}
