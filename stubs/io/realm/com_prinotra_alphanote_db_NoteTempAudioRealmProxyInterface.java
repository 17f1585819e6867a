package io.realm;

/**
 * Realm stand-in: the accessor interface that Realm's annotation processor generates for
 * NoteTempAudio; the model implements it by hand.
 */
public interface com_prinotra_alphanote_db_NoteTempAudioRealmProxyInterface {
    String realmGet$audioPath();
    void realmSet$audioPath(String value);
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$noteId();
    void realmSet$noteId(String value);
}
