/*
 * Realm model for a stored article, holding its owner and id, text and media metadata, and an
 * ordered list of ArticleDbPartContent parts. Every public getter and setter delegates to the
 * matching realmGet$ or realmSet$ method. On an unmanaged instance these read and write the plain
 * fields, while a managed instance is a RealmObjectProxy subclass whose overrides go to the
 * database, so callers must use the accessors and never the fields. The constructor injects the
 * proxy's object context before setting its one default, isEditArticle = false.
 */
package com.prinotra.alphanote.db;

import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_prinotra_alphanote_db_ArticleDbContentRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ArticleDbContent extends RealmObject
        implements com_prinotra_alphanote_db_ArticleDbContentRealmProxyInterface {
    /**
     * Indexed so equality queries on userId, such as fetching one user's articles, avoid a full
     * table scan; several articles may share the same value.
     */
    @Index
    private String userId;

    /**
     * Primary key: no two stored articles may share an id, so copyToRealm with an existing id
     * throws, while copyToRealmOrUpdate replaces the stored row.
     */
    @PrimaryKey
    private String id;

    private String title;

    private String password;

    private String coverImgUrl;

    private String localCoverImgUrl;

    private int visitType;

    /**
     * Ordered links to ArticleDbPartContent objects; the list keeps insertion order, and removing
     * a part from it does not delete the part object itself.
     */
    private RealmList<ArticleDbPartContent> content;

    private String musicName;

    private int musicId;
    /**
     * Given its false default in the constructor through realmSet$isEditArticle rather than a
     * field initialiser.
     */
    private boolean isEditArticle;


    public ArticleDbContent() {
        // On a proxy the object context must be injected before any realmSet$ call, including the
        // default below, because the proxy's overrides work through that context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$isEditArticle(false);
    }

    public RealmList<ArticleDbPartContent> getContent() {
        return realmGet$content();
    }

    public String getCoverImgUrl() {
        return realmGet$coverImgUrl();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getLocalCoverImgUrl() {
        return realmGet$localCoverImgUrl();
    }

    public int getMusicId() {
        return realmGet$musicId();
    }

    public String getMusicName() {
        return realmGet$musicName();
    }

    public String getPassword() {
        return realmGet$password();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public int getVisitType() {
        return realmGet$visitType();
    }

    public boolean isEditArticle() {
        return realmGet$isEditArticle();
    }

    /**
     * On an unmanaged object the given list reference itself is kept, so later changes to that
     * list show through getContent.
     */
    public void setContent(RealmList<ArticleDbPartContent> contentParam) {
        realmSet$content(contentParam);
    }

    public void setCoverImgUrl(String coverImgUrlParam) {
        realmSet$coverImgUrl(coverImgUrlParam);
    }

    public void setId(String idParam) {
        realmSet$id(idParam);
    }

    public void setIsEditArticle(boolean isEditArticle) {
        realmSet$isEditArticle(isEditArticle);
    }

    public void setLocalCoverImgUrl(String localCoverImgUrlParam) {
        realmSet$localCoverImgUrl(localCoverImgUrlParam);
    }

    public void setMusicId(int musicIdParam) {
        realmSet$musicId(musicIdParam);
    }

    public void setMusicName(String musicNameParam) {
        realmSet$musicName(musicNameParam);
    }

    public void setPassword(String passwordParam) {
        realmSet$password(passwordParam);
    }

    public void setTitle(String titleParam) {
        realmSet$title(titleParam);
    }

    public void setUserId(String userIdParam) {
        realmSet$userId(userIdParam);
    }

    public void setVisitType(int visitTypeParam) {
        realmSet$visitType(visitTypeParam);
    }

    /**
     * Raw RealmList type, as the proxy interface declares it; getContent hands the same object
     * back typed as RealmList<ArticleDbPartContent>.
     */
    @Override
    public RealmList realmGet$content() {
        return this.content;
    }

    @Override
    public String realmGet$coverImgUrl() {
        return this.coverImgUrl;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public boolean realmGet$isEditArticle() {
        return this.isEditArticle;
    }

    @Override
    public String realmGet$localCoverImgUrl() {
        return this.localCoverImgUrl;
    }

    @Override
    public int realmGet$musicId() {
        return this.musicId;
    }

    @Override
    public String realmGet$musicName() {
        return this.musicName;
    }

    @Override
    public String realmGet$password() {
        return this.password;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public String realmGet$userId() {
        return this.userId;
    }

    @Override
    public int realmGet$visitType() {
        return this.visitType;
    }

    /**
     * Raw-typed counterpart of setContent; on an unmanaged object it only swaps the field
     * reference.
     */
    @Override
    public void realmSet$content(RealmList contentParam) {
        this.content = contentParam;
    }

    @Override
    public void realmSet$coverImgUrl(String coverImgUrlParam) {
        this.coverImgUrl = coverImgUrlParam;
    }

    @Override
    public void realmSet$id(String idParam) {
        this.id = idParam;
    }

    @Override
    public void realmSet$isEditArticle(boolean isEditArticle) {
        this.isEditArticle = isEditArticle;
    }

    @Override
    public void realmSet$localCoverImgUrl(String localCoverImgUrlParam) {
        this.localCoverImgUrl = localCoverImgUrlParam;
    }

    @Override
    public void realmSet$musicId(int musicIdParam) {
        this.musicId = musicIdParam;
    }

    @Override
    public void realmSet$musicName(String musicNameParam) {
        this.musicName = musicNameParam;
    }

    @Override
    public void realmSet$password(String passwordParam) {
        this.password = passwordParam;
    }

    @Override
    public void realmSet$title(String titleParam) {
        this.title = titleParam;
    }

    @Override
    public void realmSet$userId(String userIdParam) {
        this.userId = userIdParam;
    }

    @Override
    public void realmSet$visitType(int visitTypeParam) {
        this.visitType = visitTypeParam;
    }
}
