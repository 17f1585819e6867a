package io.realm;

/**
 * Realm stand-in: the accessor interface that Realm's annotation processor generates for
 * UploadToBoxResult; the model implements it by hand.
 */
public interface com_prinotra_alphanote_entity_UploadToBoxResultRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$size();
    void realmSet$size(String value);
}
