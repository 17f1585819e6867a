/*
 * Stores an id, a name and a size as a Realm object keyed by id. The public getters and setters do
 * not touch the fields directly; they go through the realmGet$ and realmSet$ accessors of the
 * Realm proxy interface. On a plain instance those accessors read and write the fields, while a
 * Realm proxy subclass overrides them to use the database.
 */
package com.prinotra.alphanote.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_prinotra_alphanote_entity_UploadToBoxResultRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class UploadToBoxResult extends RealmObject implements Serializable, com_prinotra_alphanote_entity_UploadToBoxResultRealmProxyInterface {
    /**
     * Realm treats id as the primary key, so no two stored objects of this class may share an id.
     */
    @PrimaryKey
    private String id;
    private String name;
    private String size;

    /**
     * A plain instance created with new skips this branch and stays unmanaged, holding its values
     * only in its own fields.
     */
    public UploadToBoxResult() {
        // A Realm proxy subclass binds its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getSize() {
        return realmGet$size();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setSize(String size) {
        realmSet$size(size);
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$size() {
        return this.size;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$size(String size) {
        this.size = size;
    }
}
