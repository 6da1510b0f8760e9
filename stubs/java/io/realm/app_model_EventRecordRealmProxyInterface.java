// Stand-in for the proxy interface that Realm's annotation processor generates for
// app.model.EventRecord: one realmGet$ getter per column.
package io.realm;

import java.util.Date;

public interface app_model_EventRecordRealmProxyInterface {
    String realmGet$headline();
    Date realmGet$startDate();
    String realmGet$description();
    int realmGet$position();
    String realmGet$subtitle();
    Date realmGet$endDate();
    int realmGet$rank();
    String realmGet$nickname();
    String realmGet$caption();
}
