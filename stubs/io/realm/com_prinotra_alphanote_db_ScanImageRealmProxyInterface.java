package io.realm;

/**
 * Realm stand-in: the accessor interface that Realm's annotation processor generates for
 * ScanImage; the model implements it by hand.
 */
public interface com_prinotra_alphanote_db_ScanImageRealmProxyInterface {
    String realmGet$folder();
    void realmSet$folder(String value);
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$path();
    void realmSet$path(String value);
}
