// Stand-in for the LinkRecordRealmProxyInterface that Realm's annotation processor generates for
// app.model.LinkRecord (under its shrunk name): one getter per column.
package io.realm;

public interface p0_2 {
    int I();
    String o();
    String w();
}
