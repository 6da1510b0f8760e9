// Stand-in for Realm's io.realm.DynamicRealm: the Realm handed to a RealmMigration; no member of
// it is called.
package io.realm;

public class DynamicRealm {

    DynamicRealm() {
    }
}
