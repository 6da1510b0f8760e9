// Stand-in for the proxy interface that Realm's annotation processor generates for
// app.model.ArticleRecord: one realmGet$ getter per column.
package io.realm;

import java.util.Date;

public interface app_model_ArticleRecordRealmProxyInterface {
    int realmGet$level();
    Date realmGet$createdAt();
    int realmGet$score();
    String realmGet$note();
    int realmGet$width();
    String realmGet$summary();
    String realmGet$author();
    int realmGet$weight();
    int realmGet$size();
    String realmGet$tag();
    String realmGet$title();
    int realmGet$priority();
    float realmGet$rating();
    Date realmGet$updatedAt();
    int realmGet$views();
    int realmGet$depth();
    String realmGet$code();
    RealmList realmGet$items();
    int realmGet$likes();
    String realmGet$slug();
    int realmGet$height();
}
