/*
 * Realm model tying one audio file path to a note id, one row per audio under its own unique id;
 * accessors use realmGet$/realmSet$, so they work on both unmanaged objects and managed proxies.
 */
package com.prinotra.alphanote.db;

import io.realm.com_prinotra_alphanote_db_NoteTempAudioRealmProxyInterface;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Description：笔记临时音频，保存路径和id
 */
public class NoteTempAudio extends RealmObject
        implements com_prinotra_alphanote_db_NoteTempAudioRealmProxyInterface {
    /**
     * Unique per row, so a note with several recordings needs a distinct id for each.
     */
    @PrimaryKey
    private String id;
    /**
     * Indexed, not unique: several rows may share a noteId, and finding all of a note's audio by
     * it stays fast.
     */
    @Index
    private String noteId;
    /**
     * Stores the path string only; nothing here checks that the file exists.
     */
    private String audioPath;


    public NoteTempAudio() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAudioPath() {
        return realmGet$audioPath();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getNoteId() {
        return realmGet$noteId();
    }

    public void setAudioPath(String audioPath) {
        realmSet$audioPath(audioPath);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setNoteId(String noteId) {
        realmSet$noteId(noteId);
    }

    @Override
    public String realmGet$audioPath() {
        return this.audioPath;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$noteId() {
        return this.noteId;
    }

    @Override
    public void realmSet$audioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$noteId(String noteId) {
        this.noteId = noteId;
    }
}
