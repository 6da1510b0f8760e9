/*
 * Realm model with a single string key that can only be read, through realmGet$key. No setter is
 * declared, so an unmanaged instance's key stays null.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_model_KeyRecordRealmProxyInterface;

public class KeyRecord extends RealmObject implements app_model_KeyRecordRealmProxyInterface {

    private String key;


    public KeyRecord() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }


    @Override
    public String realmGet$key() {
        return key;
    }

}
