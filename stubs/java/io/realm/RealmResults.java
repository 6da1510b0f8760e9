// Stand-in for Realm's io.realm.RealmResults: the read-only list of objects a query found.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return this.rows.get(location);
    }

    @Override
    public int size() {
        return this.rows.size();
    }
}
