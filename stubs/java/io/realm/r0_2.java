// Stand-in for the NoteRecordRealmProxyInterface that Realm's annotation processor generates for
// app.model.NoteRecord (under its shrunk name): one getter per column.
package io.realm;

public interface r0_2 {
    String v();
    String A();
    int G();
}
