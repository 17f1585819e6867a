package io.realm.internal;

/**
 * Realm stand-in: the interface of the proxy classes that Realm's bytecode transformer makes. No
 * proxies are made here, so models never implement it and their fields hold their values.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
