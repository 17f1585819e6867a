package io.realm;

import com.prinotra.alphanote.db.ArticleDbPartContent;

/**
 * Realm stand-in: the accessor interface that Realm's annotation processor generates for
 * ArticleDbContent; the model implements it by hand.
 */
public interface com_prinotra_alphanote_db_ArticleDbContentRealmProxyInterface {
    RealmList<ArticleDbPartContent> realmGet$content();
    void realmSet$content(RealmList<ArticleDbPartContent> value);
    String realmGet$coverImgUrl();
    void realmSet$coverImgUrl(String value);
    String realmGet$id();
    void realmSet$id(String value);
    boolean realmGet$isEditArticle();
    void realmSet$isEditArticle(boolean value);
    String realmGet$localCoverImgUrl();
    void realmSet$localCoverImgUrl(String value);
    int realmGet$musicId();
    void realmSet$musicId(int value);
    String realmGet$musicName();
    void realmSet$musicName(String value);
    String realmGet$password();
    void realmSet$password(String value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$userId();
    void realmSet$userId(String value);
    int realmGet$visitType();
    void realmSet$visitType(int value);
}
