package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Realm stand-in: the objects a query found, as they were when it ran.
 */
public class RealmResults<E extends RealmModel> extends ArrayList<E> {

    private final Realm realm;

    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Removes every object of these results from the store.
     */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        if (isEmpty()) {
            return false;
        }
        List<RealmModel> objects = realm.objects(clazz);
        synchronized (objects) {
            for (E object : new ArrayList<>(this)) {
                for (int i = objects.size() - 1; i >= 0; i--) {
                    if (objects.get(i) == object) {
                        objects.remove(i);
                    }
                }
            }
        }
        clear();
        return true;
    }
}
