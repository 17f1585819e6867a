/*
 * Holds one repository record as a Realm-persisted object that Gson can also fill from JSON. Each
 * public getter and setter delegates to its realmGet$/realmSet$ counterpart instead of touching
 * the field. When the instance is a Realm proxy subclass, the proxy's overrides of those
 * counterparts read and write the stored row; on a plain unmanaged instance they just use the
 * fields. The constructor hooks a proxy into its Realm context before any accessor runs.
 */
package com.prinotra.alphanote.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_prinotra_alphanote_entity_BoxRepoRealmProxyInterface;

import java.io.Serializable;

public class BoxRepo extends RealmObject implements Serializable, com_prinotra_alphanote_entity_BoxRepoRealmProxyInterface {
    /**
     * Realm's primary key, so stored objects are unique by id. Gson reads it from any of the keys
     * id, repo_id or repoId, and writes it under id.
     */
    @PrimaryKey
    @SerializedName(value = "id", alternate = {"repo_id", "repoId"})
    private String id;
    private String name;
    private long size;
    /**
     * Gson fills this from either mtime or lastModified. It is separate from the string
     * last_modified field, and neither value is derived from the other.
     */
    @SerializedName(value = "mtime", alternate = "lastModified")
    private long mtime;
    private String owner;
    private int type;
    private boolean encrypted;
    private String last_modified;
    private String permission;

    /**
     * Realm proxy subclasses run this constructor too. The instanceof check gives only them an
     * object context, so instances made with new BoxRepo() stay unmanaged.
     */
    public BoxRepo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public String getLast_modified() {
        return realmGet$last_modified();
    }

    public long getMtime() {
        return realmGet$mtime();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getOwner() {
        return realmGet$owner();
    }

    public String getPermission() {
        return realmGet$permission();
    }

    public long getSize() {
        return realmGet$size();
    }

    public int getType() {
        return realmGet$type();
    }

    public boolean isEncrypted() {
        return realmGet$encrypted();
    }

    public void setEncrypted(boolean encrypted) {
        realmSet$encrypted(encrypted);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setLast_modified(String last_modified) {
        realmSet$last_modified(last_modified);
    }

    /**
     * The argument lands in mtime, the same field Gson fills from a lastModified key;
     * last_modified is changed only by setLast_modified.
     */
    public void setMtime(long lastModified) {
        realmSet$mtime(lastModified);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setOwner(String owner) {
        realmSet$owner(owner);
    }

    public void setPermission(String permission) {
        realmSet$permission(permission);
    }

    public void setSize(long size) {
        realmSet$size(size);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    /**
     * Field-backed implementation for unmanaged instances. A Realm proxy overrides each
     * realmGet$/realmSet$ to go through the database, so logic added in these bodies would not run
     * on managed objects.
     */
    @Override
    public boolean realmGet$encrypted() {
        return encrypted;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$last_modified() {
        return last_modified;
    }

    @Override
    public long realmGet$mtime() {
        return mtime;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$owner() {
        return owner;
    }

    @Override
    public String realmGet$permission() {
        return permission;
    }

    @Override
    public long realmGet$size() {
        return size;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$encrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$last_modified(String last_modified) {
        this.last_modified = last_modified;
    }

    @Override
    public void realmSet$mtime(long mtime) {
        this.mtime = mtime;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$owner(String owner) {
        this.owner = owner;
    }

    @Override
    public void realmSet$permission(String permission) {
        this.permission = permission;
    }

    @Override
    public void realmSet$size(long size) {
        this.size = size;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
