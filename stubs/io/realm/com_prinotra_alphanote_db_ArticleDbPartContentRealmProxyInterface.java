package io.realm;

/**
 * Realm stand-in: the accessor interface that Realm's annotation processor generates for
 * ArticleDbPartContent; the model implements it by hand.
 */
public interface com_prinotra_alphanote_db_ArticleDbPartContentRealmProxyInterface {
    String realmGet$articleId();
    void realmSet$articleId(String value);
    String realmGet$content();
    void realmSet$content(String value);
    String realmGet$imgUrl();
    void realmSet$imgUrl(String value);
    String realmGet$partContentId();
    void realmSet$partContentId(String value);
    String realmGet$text();
    void realmSet$text(String value);
    int realmGet$type();
    void realmSet$type(int value);
    String realmGet$videoUrl();
    void realmSet$videoUrl(String value);
}
