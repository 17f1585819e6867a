package io.realm;

/**
 * Realm stand-in: the base class of the app's stored models. Stored objects are the app's own
 * instances, kept in memory by {@link Realm}.
 */
public abstract class RealmObject implements RealmModel {
}
