/*
 * Realm model for a note's stored content, keyed by a unique id and indexed by owning userId. It
 * carries a separate noteId, a title and the body text, and packs labels, display images and a
 * voice list each into a single String column. Accessors route through realmGet$/realmSet$, so the
 * same calls work on unmanaged objects, where they hit the fields, and on managed RealmObjectProxy
 * instances, where the overrides reach the database.
 */
package com.prinotra.alphanote.db;

import io.realm.com_prinotra_alphanote_db_NoteContentRealmProxyInterface;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class NoteContent extends RealmObject
        implements com_prinotra_alphanote_db_NoteContentRealmProxyInterface {

    /**
     * Indexed for fast per-user queries; many notes may share a userId.
     */
    @Index
    private String userId;

    /**
     * Primary key, distinct from noteId: only id must be unique, and noteId is neither indexed nor
     * checked for duplicates.
     */
    @PrimaryKey
    private String id;

    private String noteId;

    private String title;


    /**
     * Labels, displayImageList and voiceList are plain Strings, so any list encoding inside them
     * is up to the code that writes and reads them; Realm only sees one text value each.
     */
    private String labels;

    private String displayImageList;

    private String voiceList;

    private String content;

    /**
     * Sets no defaults, so every field of a new unmanaged note is null until set.
     */
    public NoteContent() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getContent() {
        return realmGet$content();
    }

    public String getDisplayImageList() {
        return realmGet$displayImageList();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getLabels() {
        return realmGet$labels();
    }

    public String getNoteId() {
        return realmGet$noteId();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public String getVoiceList() {
        return realmGet$voiceList();
    }

    public void setContent(String contentParam) {
        realmSet$content(contentParam);
    }

    /**
     * The parameter name differs from the field, but this writes displayImageList.
     */
    public void setDisplayImageList(String imageListParam) {
        realmSet$displayImageList(imageListParam);
    }

    public void setId(String idParam) {
        realmSet$id(idParam);
    }

    public void setLabels(String labelsParam) {
        realmSet$labels(labelsParam);
    }

    public void setNoteId(String noteIdParam) {
        realmSet$noteId(noteIdParam);
    }

    public void setTitle(String titleParam) {
        realmSet$title(titleParam);
    }

    public void setUserId(String userIdParam) {
        realmSet$userId(userIdParam);
    }

    public void setVoiceList(String voiceListParam) {
        realmSet$voiceList(voiceListParam);
    }

    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public String realmGet$displayImageList() {
        return this.displayImageList;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$labels() {
        return this.labels;
    }

    @Override
    public String realmGet$noteId() {
        return this.noteId;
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
    public String realmGet$voiceList() {
        return this.voiceList;
    }

    @Override
    public void realmSet$content(String contentParam) {
        this.content = contentParam;
    }

    @Override
    public void realmSet$displayImageList(String displayImageListParam) {
        this.displayImageList = displayImageListParam;
    }

    @Override
    public void realmSet$id(String idParam) {
        this.id = idParam;
    }

    @Override
    public void realmSet$labels(String labelsParam) {
        this.labels = labelsParam;
    }

    @Override
    public void realmSet$noteId(String noteIdParam) {
        this.noteId = noteIdParam;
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
    public void realmSet$voiceList(String voiceListParam) {
        this.voiceList = voiceListParam;
    }
}
