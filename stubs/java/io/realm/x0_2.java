// Stand-in for the KeyRecordRealmProxyInterface that Realm's annotation processor generates for
// app.model.KeyRecord (under its shrunk name): one getter per column.
package io.realm;

public interface x0_2 {
    String a();
}
