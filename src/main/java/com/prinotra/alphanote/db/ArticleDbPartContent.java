/*
 * Realm model for one part of an article: an int type plus optional image URL, video URL, content
 * and text strings, tagged with an indexed articleId string. Public accessors go through
 * realmGet$/realmSet$, which touch the fields directly on an unmanaged instance and are overridden
 * on a managed RealmObjectProxy, so the fields should only be reached through them.
 */
package com.prinotra.alphanote.db;

import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_prinotra_alphanote_db_ArticleDbPartContentRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ArticleDbPartContent extends RealmObject
        implements com_prinotra_alphanote_db_ArticleDbPartContentRealmProxyInterface {

    /**
     * Indexed and not unique, so many parts can carry the same articleId and queries filtering on
     * it stay fast.
     */
    @Index
    private String articleId;

    /**
     * Primary key; each part needs its own partContentId, and storing a second object with the
     * same value through copyToRealm throws.
     */
    @PrimaryKey
    private String partContentId;

    private String imgUrl;

    private int type;

    private String content;

    private String videoUrl;

    private String text;


    /**
     * No defaults are set, so an unmanaged part starts with null strings and type 0.
     */
    public ArticleDbPartContent() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getArticleId() {
        return realmGet$articleId();
    }

    public String getContent() {
        return realmGet$content();
    }

    public String getImgUrl() {
        return realmGet$imgUrl();
    }

    public String getPartContentId() {
        return realmGet$partContentId();
    }

    public String getText() {
        return realmGet$text();
    }

    public int getType() {
        return realmGet$type();
    }

    public String getVideoUrl() {
        return realmGet$videoUrl();
    }

    public void setArticleId(String articleIdParam) {
        realmSet$articleId(articleIdParam);
    }

    public void setContent(String contentParam) {
        realmSet$content(contentParam);
    }

    public void setImgUrl(String imgUrlParam) {
        realmSet$imgUrl(imgUrlParam);
    }

    public void setPartContentId(String partContentIdParam) {
        realmSet$partContentId(partContentIdParam);
    }

    public void setText(String textParam) {
        realmSet$text(textParam);
    }

    public void setType(int typeParam) {
        realmSet$type(typeParam);
    }

    public void setVideoUrl(String videoUrlParam) {
        realmSet$videoUrl(videoUrlParam);
    }

    @Override
    public String realmGet$articleId() {
        return this.articleId;
    }

    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public String realmGet$imgUrl() {
        return this.imgUrl;
    }

    @Override
    public String realmGet$partContentId() {
        return this.partContentId;
    }

    @Override
    public String realmGet$text() {
        return this.text;
    }

    @Override
    public int realmGet$type() {
        return this.type;
    }

    @Override
    public String realmGet$videoUrl() {
        return this.videoUrl;
    }

    @Override
    public void realmSet$articleId(String articleIdParam) {
        this.articleId = articleIdParam;
    }

    /**
     * Here content is a single String, unlike ArticleDbContent, where content is a list of parts.
     */
    @Override
    public void realmSet$content(String contentParam) {
        this.content = contentParam;
    }

    @Override
    public void realmSet$imgUrl(String imgUrlParam) {
        this.imgUrl = imgUrlParam;
    }

    @Override
    public void realmSet$partContentId(String partContentIdParam) {
        this.partContentId = partContentIdParam;
    }

    @Override
    public void realmSet$text(String textParam) {
        this.text = textParam;
    }

    @Override
    public void realmSet$type(int typeParam) {
        this.type = typeParam;
    }

    @Override
    public void realmSet$videoUrl(String videoUrlParam) {
        this.videoUrl = videoUrlParam;
    }
}
