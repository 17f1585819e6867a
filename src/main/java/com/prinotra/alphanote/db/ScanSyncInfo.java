/*
 * Defines a Realm-persisted record keyed by user id, holding a keyId and a content string. Unlike
 * the other records it has no public getters or setters; its fields are reached only through the
 * realmGet$ and realmSet$ interface methods, which read and write them directly.
 */
package com.prinotra.alphanote.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_prinotra_alphanote_db_ScanSyncInfoRealmProxyInterface;

public class ScanSyncInfo extends RealmObject implements com_prinotra_alphanote_db_ScanSyncInfoRealmProxyInterface {
    private String content;
    private String keyId;
    /**
     * Primary key, so at most one row per userId.
     */
    @PrimaryKey
    private String userId;

    public ScanSyncInfo() {
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public String realmGet$keyId() {
        return this.keyId;
    }

    @Override
    public String realmGet$userId() {
        return this.userId;
    }

    @Override
    public void realmSet$content(String value) {
        this.content = value;
    }

    @Override
    public void realmSet$keyId(String value) {
        this.keyId = value;
    }

    @Override
    public void realmSet$userId(String value) {
        this.userId = value;
    }
}
