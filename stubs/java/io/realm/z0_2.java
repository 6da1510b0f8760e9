// Stand-in for the EventRecordRealmProxyInterface that Realm's annotation processor generates for
// app.model.EventRecord (under its shrunk name): one getter per column.
package io.realm;

import java.util.Date;

public interface z0_2 {
    String m();
    Date b();
    String E();
    int h();
    String d();
    Date e();
    int f();
    String a();
    String c();
}
