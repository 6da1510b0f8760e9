// Stand-in for the proxy interface that Realm's annotation processor generates for
// app.model.LinkRecord: one realmGet$ getter per column.
package io.realm;

public interface app_model_LinkRecordRealmProxyInterface {
    int realmGet$count();
    String realmGet$label();
    String realmGet$url();
}
