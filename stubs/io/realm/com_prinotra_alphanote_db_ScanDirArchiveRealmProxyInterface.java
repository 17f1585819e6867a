package io.realm;

/**
 * Realm stand-in: the accessor interface that Realm's annotation processor generates for
 * ScanDirArchive; the model implements it by hand.
 */
public interface com_prinotra_alphanote_db_ScanDirArchiveRealmProxyInterface {
    long realmGet$createTime();
    void realmSet$createTime(long value);
    String realmGet$dirId();
    void realmSet$dirId(String value);
    String realmGet$dirName();
    void realmSet$dirName(String value);
    boolean realmGet$downloadingDir();
    void realmSet$downloadingDir(boolean value);
    long realmGet$gmtModified();
    void realmSet$gmtModified(long value);
    int realmGet$isValid();
    void realmSet$isValid(int value);
    boolean realmGet$modified();
    void realmSet$modified(boolean value);
    boolean realmGet$newUploadDir();
    void realmSet$newUploadDir(boolean value);
    String realmGet$originImagePath();
    void realmSet$originImagePath(String value);
    String realmGet$path();
    void realmSet$path(String value);
    String realmGet$previousDirId();
    void realmSet$previousDirId(String value);
    String realmGet$showName();
    void realmSet$showName(String value);
    boolean realmGet$sync();
    void realmSet$sync(boolean value);
    boolean realmGet$syncing();
    void realmSet$syncing(boolean value);
    int realmGet$totalCount();
    void realmSet$totalCount(int value);
    int realmGet$type();
    void realmSet$type(int value);
    String realmGet$userId();
    void realmSet$userId(String value);
}
