// Stand-in for the proxy interface that Realm's annotation processor generates for
// app.model.MultiFieldRecord: one realmGet$ getter per column.
package io.realm;

public interface app_model_MultiFieldRecordRealmProxyInterface {
    int realmGet$count();
    float realmGet$ratio();
    String realmGet$first();
    String realmGet$second();
    String realmGet$third();
    String realmGet$fourth();
    String realmGet$fifth();
    String realmGet$last();
}
