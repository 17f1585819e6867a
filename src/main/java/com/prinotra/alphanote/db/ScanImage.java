/*
 * Defines a small Realm-persisted record pairing an image id with a path and a folder string. Each
 * public getter and setter forwards to a realmGet$ or realmSet$ method, which here reads or writes
 * the plain field, and the constructor injects the Realm object context only when the instance is
 * a proxy subclass.
 */
package com.prinotra.alphanote.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_prinotra_alphanote_db_ScanImageRealmProxyInterface;

public class ScanImage extends RealmObject implements com_prinotra_alphanote_db_ScanImageRealmProxyInterface {
    private String folder;
    /**
     * Primary key, so each stored row needs a distinct id.
     */
    @PrimaryKey
    private String id;
    private String path;

    public ScanImage() {
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getFolder() {
        return realmGet$folder();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setFolder(String folder) {
        realmSet$folder(folder);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    @Override
    public String realmGet$folder() {
        return this.folder;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$path() {
        return this.path;
    }

    @Override
    public void realmSet$folder(String value) {
        this.folder = value;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public void realmSet$path(String value) {
        this.path = value;
    }
}
