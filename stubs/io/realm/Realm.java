package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Realm stand-in. Realm Java is served only with Android native libraries, which don't load on
 * this host, so this store keeps objects in memory for the life of the process, one store per
 * configuration name. Writes need a transaction, as in Realm; queries read the stored objects'
 * fields.
 */
public class Realm implements Closeable {

    private static final Map<String, Map<Class<?>, List<RealmModel>>> STORES = new HashMap<>();

    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmModel>> store;

    private boolean inTransaction;

    private final Map<Class<?>, List<RealmModel>> beforeTransaction = new HashMap<>();

    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Map<Class<?>, List<RealmModel>> existing = STORES.get(configuration.getRealmFileName());
            if (existing == null) {
                existing = new HashMap<>();
                STORES.put(configuration.getRealmFileName(), existing);
            }
            store = existing;
        }
    }

    public static void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Every call builds a new instance with its own transaction flag and closed state, unlike
        // Realm, which hands back one reference-counted instance per thread. All instances of one
        // configuration still share one store.
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        inTransaction = true;
        synchronized (store) {
            beforeTransaction.clear();
            for (Map.Entry<Class<?>, List<RealmModel>> entry : store.entrySet()) {
                beforeTransaction.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
    }

    public void commitTransaction() {
        // Only the flag is cleared. Writes already went into the shared lists as they were made,
        // so other instances see them at once, unlike Realm, which shows them to other threads
        // only after commit.
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * Ends the transaction, putting back the objects each class held when it began.
     */
    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        synchronized (store) {
            for (Map.Entry<Class<?>, List<RealmModel>> entry : store.entrySet()) {
                List<RealmModel> before = beforeTransaction.get(entry.getKey());
                entry.getValue().clear();
                if (before != null) {
                    entry.getValue().addAll(before);
                }
            }
        }
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        List<RealmModel> objects = objects(object.getClass());
        synchronized (objects) {
            Field key = primaryKey(object.getClass());
            if (key != null) {
                Object value = RealmQuery.read(object, key);
                for (int i = 0; i < objects.size(); i++) {
                    if (value != null && value.equals(RealmQuery.read(objects.get(i), key))) {
                        objects.set(i, object);
                        return object;
                    }
                }
            }
            objects.add(object);
        }
        return object;
    }

    /**
     * A detached copy of a stored object: its fields copied into a new instance.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    @Override
    public void close() {
        closed = true;
    }

    List<RealmModel> objects(Class<?> clazz) {
        synchronized (store) {
            List<RealmModel> objects = store.get(clazz);
            if (objects == null) {
                objects = new ArrayList<>();
                store.put(clazz, objects);
            }
            return objects;
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }
}
