package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Realm stand-in: a query over the stored objects of one class. Conditions are joined with AND
 * and compare the named fields of each object.
 */
public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean matches(Object value);
    }

    private final Realm realm;

    private final Class<E> clazz;

    private final List<Field> fields = new ArrayList<>();

    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // A field of another type never equals the value here and just gives no match, where Realm
        // throws IllegalArgumentException on the type mismatch.
        return add(fieldName, fieldValue -> value == null ? fieldValue == null : value.equals(fieldValue));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, fieldValue -> value == null ? fieldValue == null : value.equals(fieldValue));
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, fieldValue -> fieldValue == null);
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm, clazz);
        List<RealmModel> objects = realm.objects(clazz);
        synchronized (objects) {
            for (RealmModel object : objects) {
                if (matches(object)) {
                    results.add(clazz.cast(object));
                }
            }
        }
        return results;
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        fields.add(field(clazz, fieldName));
        conditions.add(condition);
        return this;
    }

    private boolean matches(RealmModel object) {
        for (int i = 0; i < conditions.size(); i++) {
            if (!conditions.get(i).matches(read(object, fields.get(i)))) {
                return false;
            }
        }
        return true;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object read(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
