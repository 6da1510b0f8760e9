// Stand-in for the proxy interface that Realm's annotation processor generates for
// app.model.NoteRecord: one realmGet$ getter per column.
package io.realm;

public interface app_model_NoteRecordRealmProxyInterface {
    String realmGet$summary();
    String realmGet$title();
    int realmGet$rank();
}
