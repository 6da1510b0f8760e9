// Stand-in for Realm's io.realm.RealmQuery: conditions on the model's fields, named as the
// model declares them, applied to the objects of one class in one Realm file.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    private RealmQuery<E> condition(String fieldName, Predicate<Object> test) {
        Field field = RealmStore.field(this.clazz, fieldName);
        this.conditions.add(row -> test.test(RealmStore.get(field, row)));
        return this;
    }

    private static int compare(Object value, int other) {
        return Double.compare(((Number) value).doubleValue(), other);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> between(String fieldName, int from, int to) {
        return condition(fieldName, v -> compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return condition(fieldName, v -> compare(v, value) < 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return condition(fieldName, v -> compare(v, value) >= 0);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.field(this.clazz, fieldName);
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    /**
     * The matches are copied into a fixed list when this runs, unlike Realm, whose RealmResults
     * are live and change as the stored objects are written.
     */
    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        synchronized (this.store) {
            for (RealmObject row : this.store.table(this.clazz)) {
                if (this.conditions.stream().allMatch(c -> c.test(row))) rows.add(this.clazz.cast(row));
            }
        }
        if (this.sortField != null) RealmStore.sort(rows, this.clazz, this.sortField, this.sortOrder);
        return new RealmResults<>(rows);
    }

    public E findFirst() {
        RealmResults<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The largest value of the column among the objects found, or null when none is found. */
    public Number max(String fieldName) {
        Field field = RealmStore.field(this.clazz, fieldName);
        Number max = null;
        for (E row : findAll()) {
            Number value = (Number) RealmStore.get(field, row);
            if (max == null || value.doubleValue() > max.doubleValue()) max = value;
        }
        return max;
    }

    /** The smallest value of the column among the objects found, or null when none is found. */
    public Number min(String fieldName) {
        Field field = RealmStore.field(this.clazz, fieldName);
        Number min = null;
        for (E row : findAll()) {
            Number value = (Number) RealmStore.get(field, row);
            if (min == null || value.doubleValue() < min.doubleValue()) min = value;
        }
        return min;
    }
}
