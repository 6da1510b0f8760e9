// Stand-in for the MultiFieldRecordRealmProxyInterface that Realm's annotation processor generates for
// app.model.MultiFieldRecord (under its shrunk name): one getter per column.
package io.realm;

public interface t0_2 {
    int p();
    float q();
    String d();
    String M();
    String t();
    String r();
    String s();
    String l();
}
