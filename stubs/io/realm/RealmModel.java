package io.realm;

/**
 * Realm stand-in: the marker interface of every object that Realm stores.
 */
public interface RealmModel {
}
