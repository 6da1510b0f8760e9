// Stand-in for the proxy interface that Realm's annotation processor generates for
// app.model.KeyRecord: one realmGet$ getter per column.
package io.realm;

public interface app_model_KeyRecordRealmProxyInterface {
    String realmGet$key();
}
