// Stand-in for the ArticleRecordRealmProxyInterface that Realm's annotation processor generates for
// app.model.ArticleRecord (under its shrunk name): one getter per column.
package io.realm;

import java.util.Date;

public interface v0_2 {
    int K();
    Date b();
    int n();
    String a();
    int j();
    String F();
    String c();
    int g();
    int D();
    String x();
    String z();
    int B();
    float i();
    Date e();
    int O();
    int C();
    String L();
    RealmList y();
    int k();
    String H();
    int N();
}
