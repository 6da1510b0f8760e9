package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_model_LinkRecordRealmProxyInterface;

/**
 * Realm model with a count and two strings; values are read only through the interface methods
 * realmGet$count, realmGet$label and realmGet$url, since no plain getters exist.
 */
public class LinkRecord extends RealmObject implements app_model_LinkRecordRealmProxyInterface {

    private int count;
    private String label;
    private String url;


    public LinkRecord() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }


    @Override
    public int realmGet$count() {
        return count;
    }
    /**
     * Setters go through realmSet$ so a managed proxy can redirect the write.
     */
    public void realmSet$count(int count) {
        this.count = count;
    }
    public void applyCount(int count) {
        realmSet$count(count);
    }

    public void realmSet$label(String label) {
        this.label = label;
    }
    public void applyLabel(String label) {
        realmSet$label(label);
    }
    @Override
    public String realmGet$label() {
        return label;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }
    public void applyUrl(String url) {
        realmSet$url(url);
    }
    @Override
    public String realmGet$url() {
        return url;
    }

}
