// Stand-in for Realm's io.realm.RealmList: the list column of a model.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends ArrayList<E> {

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        // Realm sorts only managed lists; here any list sorts.
        List<E> rows = new ArrayList<>(this);
        if (!rows.isEmpty()) RealmStore.sort(rows, rows.get(0).getClass(), fieldName, sortOrder);
        return new RealmResults<>(rows);
    }
}
