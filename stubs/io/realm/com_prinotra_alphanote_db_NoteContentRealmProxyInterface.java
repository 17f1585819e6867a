package io.realm;

/**
 * Realm stand-in: the accessor interface that Realm's annotation processor generates for
 * NoteContent; the model implements it by hand.
 */
public interface com_prinotra_alphanote_db_NoteContentRealmProxyInterface {
    String realmGet$content();
    void realmSet$content(String value);
    String realmGet$displayImageList();
    void realmSet$displayImageList(String value);
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$labels();
    void realmSet$labels(String value);
    String realmGet$noteId();
    void realmSet$noteId(String value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$userId();
    void realmSet$userId(String value);
    String realmGet$voiceList();
    void realmSet$voiceList(String value);
}
