package io.realm;

/**
 * Realm stand-in: the accessor interface that Realm's annotation processor generates for
 * ScanSyncInfo; the model implements it by hand.
 */
public interface com_prinotra_alphanote_db_ScanSyncInfoRealmProxyInterface {
    String realmGet$content();
    void realmSet$content(String value);
    String realmGet$keyId();
    void realmSet$keyId(String value);
    String realmGet$userId();
    void realmSet$userId(String value);
}
