// Stand-in for Realm's io.realm.internal.RealmObjectProxy: implemented by the proxies Realm
// generates for managed objects. The stand-in generates none, so no model is ever one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
