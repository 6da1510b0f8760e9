// Stand-in for the contents of one Realm file (part of the io.realm stand-in): one table of
// objects per model class, read and written through the models' fields by reflection.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class RealmStore {

    long schemaVersion;
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private Map<Class<?>, List<RealmObject>> savedTables;
    private Map<RealmObject, Object[]> savedValues;

    RealmStore(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    List<RealmObject> table(Class<?> clazz) {
        return this.tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /**
     * Nothing checks for an open write transaction, unlike Realm, which throws
     * IllegalStateException when insertOrUpdate is called outside one.
     */
    void insertOrUpdate(RealmObject object) {
        if (object.store == this) return;
        List<RealmObject> table = table(object.getClass());
        RealmObject stored = null;
        Field primaryKey = null;
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) primaryKey = field;
        }
        if (primaryKey != null) {
            for (RealmObject row : table) {
                if (Objects.equals(get(primaryKey, row), get(primaryKey, object))) stored = row;
            }
        }
        if (stored == null) {
            stored = managedCopy(object);
            table.add(stored);
        } else {
            copyFields(object, stored);
        }
    }

    /**
     * The removed object keeps its field values and stays readable, unlike Realm, where reading a
     * deleted object throws IllegalStateException; no write transaction is required here either.
     */
    void delete(RealmObject object) {
        table(object.getClass()).remove(object);
        object.store = null;
    }

    private RealmObject managedCopy(RealmObject object) {
        try {
            RealmObject copy = object.getClass().getDeclaredConstructor().newInstance();
            copyFields(object, copy);
            copy.store = this;
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Copies every column; the objects of a list column become managed copies too. */
    private void copyFields(RealmObject from, RealmObject to) {
        for (Field field : fields(from.getClass())) {
            Object value = get(field, from);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(item instanceof RealmObject ? managedCopy((RealmObject) item) : item);
                }
                value = list;
            }
            set(field, to, value);
        }
    }

    /**
     * A call while a transaction is already open just replaces the saved snapshot, unlike Realm,
     * which throws IllegalStateException when a write transaction is begun inside another.
     */
    void beginTransaction() {
        this.savedTables = new HashMap<>();
        this.savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : this.tables.entrySet()) {
            this.savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (RealmObject row : entry.getValue()) {
                List<Field> fields = fields(row.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = copyList(get(fields.get(i), row));
                }
                this.savedValues.put(row, values);
            }
        }
    }

    void cancelTransaction() {
        this.tables.clear();
        this.tables.putAll(this.savedTables);
        for (Map.Entry<RealmObject, Object[]> entry : this.savedValues.entrySet()) {
            RealmObject row = entry.getKey();
            row.store = this;
            List<Field> fields = fields(row.getClass());
            for (int i = 0; i < fields.size(); i++) {
                set(fields.get(i), row, entry.getValue()[i]);
            }
        }
        commitTransaction();
    }

    /** A list column is saved as a new list of the same objects; other values as they are. */
    private static Object copyList(Object value) {
        if (!(value instanceof RealmList)) return value;
        RealmList<Object> list = new RealmList<>();
        list.addAll((RealmList<?>) value);
        return list;
    }

    void commitTransaction() {
        this.savedTables = null;
        this.savedValues = null;
    }

    /** The columns of a model class: its own and its model superclasses' instance fields. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(fieldName)) return field;
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + clazz.getSimpleName());
    }

    static Object get(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object row, Object value) {
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sorts the rows in place by one column; ties keep their order, nulls come first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E> void sort(List<E> rows, Class<?> clazz, String fieldName, Sort sortOrder) {
        Field field = field(clazz, fieldName);
        Comparator<E> order = Comparator.comparing(row -> (Comparable) get(field, row), Comparator.nullsFirst(Comparator.naturalOrder()));
        rows.sort(sortOrder == Sort.ASCENDING ? order : order.reversed());
    }
}
