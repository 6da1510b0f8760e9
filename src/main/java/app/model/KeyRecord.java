package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.x0_2;

/**
 * Realm model with a single key string; it has no setter, so the key can only change through a
 * proxy or reflection.
 */
public class KeyRecord extends RealmObject implements x0_2 {

    private String key;


    public KeyRecord() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }


    @Override
    public String a() {
        return key;
    }

}
