package io.realm;

/**
 * Realm stand-in: the accessor interface that Realm's annotation processor generates for
 * BoxRepo; the model implements it by hand.
 */
public interface com_prinotra_alphanote_entity_BoxRepoRealmProxyInterface {
    boolean realmGet$encrypted();
    void realmSet$encrypted(boolean value);
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$last_modified();
    void realmSet$last_modified(String value);
    long realmGet$mtime();
    void realmSet$mtime(long value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$owner();
    void realmSet$owner(String value);
    String realmGet$permission();
    void realmSet$permission(String value);
    long realmGet$size();
    void realmSet$size(long value);
    int realmGet$type();
    void realmSet$type(int value);
}
