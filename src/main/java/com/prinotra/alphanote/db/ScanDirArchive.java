/*
 * Realm model for one directory entry in the scanned-document archive, keyed by dirId and indexed
 * by userId, carrying naming, path, counts, timestamps and several sync state flags. All persisted
 * fields are read and written through realmGet$/realmSet$, which act on the fields of an unmanaged
 * object and are overridden by a managed RealmObjectProxy to reach the database. imageList is the
 * exception: it is marked @Ignore and its accessors use the field directly, so it never reaches
 * the database and lives only on the Java object it was set on.
 */
package com.prinotra.alphanote.db;

import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_prinotra_alphanote_db_ScanDirArchiveRealmProxyInterface;

/**
 * Description：扫描文档目录归档列表
 */
public class ScanDirArchive extends RealmObject
        implements com_prinotra_alphanote_db_ScanDirArchiveRealmProxyInterface {

    /**
     * Indexed so listing one user's directories is a fast equality query; the value may repeat
     * across rows.
     */
    @Index
    private String userId;

    /**
     * Primary key; each directory needs a distinct dirId, and copyToRealm with a dirId already
     * stored throws, whereas copyToRealmOrUpdate overwrites the row.
     */
    @PrimaryKey
    private String dirId;

    /**
     * A dirId-style String kept unindexed and unchecked: Realm does not ensure it matches any
     * stored dirId, and queries on it scan every row.
     */
    private String previousDirId;

    private String dirName;

    /**
     * Stored as given; nothing here keeps it in step with the size of imageList.
     */
    private int totalCount;

    private int type;

    private String showName;

    @Ignore
    private RealmList<ScanDirImage> imageList;
    private String originImagePath;
    private String path;

    /**
     * The boolean flags and isValid start as false and 0 in a new unmanaged object, since the
     * constructor sets no defaults; isValid is an int, so its meaning comes from the values
     * callers store.
     */
    private boolean sync;
    private int isValid;
    /**
     * Time values are longs stored exactly as given; their unit and clock are chosen by callers.
     */
    private long createTime;
    private long gmtModified;
    private boolean syncing;
    private boolean modified;
    private boolean downloadingDir;
    private boolean newUploadDir;

    /**
     * On a proxy the object context is injected first, so later realmGet$/realmSet$ calls reach
     * the right Realm.
     */
    public ScanDirArchive() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getCreateTime() {
        return realmGet$createTime();
    }

    public String getDirId() {
        return realmGet$dirId();
    }

    public String getDirName() {
        return realmGet$dirName();
    }

    public long getGmtModified() {
        return realmGet$gmtModified();
    }

    /**
     * Reads the field directly, bypassing realmGet$, so on a managed object it returns only what
     * setImageList put on that same Java instance.
     */
    public RealmList<ScanDirImage> getImageList() {
        return imageList;
    }

    public int getIsValid() {
        return realmGet$isValid();
    }

    public String getOriginImagePath() {
        return realmGet$originImagePath();
    }

    public String getPath() {
        return realmGet$path();
    }

    public String getPreviousDirId() {
        return realmGet$previousDirId();
    }

    public String getShowName() {
        return realmGet$showName();
    }

    public int getTotalCount() {
        return realmGet$totalCount();
    }

    public int getType() {
        return realmGet$type();
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public boolean isDownloadingDir() {
        return realmGet$downloadingDir();
    }

    public boolean isModified() {
        return realmGet$modified();
    }

    public boolean isNewUploadDir() {
        return realmGet$newUploadDir();
    }

    public boolean isSync() {
        return realmGet$sync();
    }

    public boolean isSyncing() {
        return realmGet$syncing();
    }

    public void setCreateTime(long createTime) {
        realmSet$createTime(createTime);
    }

    public void setDirId(String dirId) {
        realmSet$dirId(dirId);
    }

    public void setDirName(String dirName) {
        realmSet$dirName(dirName);
    }

    public void setDownloadingDir(boolean downloadingDir) {
        realmSet$downloadingDir(downloadingDir);
    }

    public void setGmtModified(long gmtModified) {
        realmSet$gmtModified(gmtModified);
    }

    /**
     * Writes only the Java field and needs no write transaction, since the list is not persisted.
     */
    public void setImageList(RealmList<ScanDirImage> imageList) {
        this.imageList = imageList;
    }

    public void setIsValid(int isValid) {
        realmSet$isValid(isValid);
    }

    public void setModified(boolean modified) {
        realmSet$modified(modified);
    }

    public void setNewUploadDir(boolean newUploadDir) {
        realmSet$newUploadDir(newUploadDir);
    }

    public void setOriginImagePath(String originImagePath) {
        realmSet$originImagePath(originImagePath);
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public void setPreviousDirId(String previousDirId) {
        realmSet$previousDirId(previousDirId);
    }

    public void setShowName(String showName) {
        realmSet$showName(showName);
    }

    public void setSync(boolean sync) {
        realmSet$sync(sync);
    }

    public void setSyncing(boolean syncing) {
        realmSet$syncing(syncing);
    }

    public void setTotalCount(int totalCount) {
        realmSet$totalCount(totalCount);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    @Override
    public long realmGet$createTime() {
        return this.createTime;
    }

    @Override
    public String realmGet$dirId() {
        return this.dirId;
    }

    @Override
    public String realmGet$dirName() {
        return this.dirName;
    }

    @Override
    public boolean realmGet$downloadingDir() {
        return this.downloadingDir;
    }

    @Override
    public long realmGet$gmtModified() {
        return this.gmtModified;
    }

    @Override
    public int realmGet$isValid() {
        return this.isValid;
    }

    @Override
    public boolean realmGet$modified() {
        return this.modified;
    }

    @Override
    public boolean realmGet$newUploadDir() {
        return this.newUploadDir;
    }

    @Override
    public String realmGet$originImagePath() {
        return this.originImagePath;
    }

    @Override
    public String realmGet$path() {
        return this.path;
    }

    @Override
    public String realmGet$previousDirId() {
        return this.previousDirId;
    }

    @Override
    public String realmGet$showName() {
        return this.showName;
    }

    @Override
    public boolean realmGet$sync() {
        return this.sync;
    }

    @Override
    public boolean realmGet$syncing() {
        return this.syncing;
    }

    @Override
    public int realmGet$totalCount() {
        return this.totalCount;
    }

    @Override
    public int realmGet$type() {
        return this.type;
    }

    @Override
    public String realmGet$userId() {
        return this.userId;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$dirId(String dirId) {
        this.dirId = dirId;
    }

    @Override
    public void realmSet$dirName(String dirName) {
        this.dirName = dirName;
    }

    @Override
    public void realmSet$downloadingDir(boolean downloadingDir) {
        this.downloadingDir = downloadingDir;
    }

    @Override
    public void realmSet$gmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    @Override
    public void realmSet$isValid(int isValid) {
        this.isValid = isValid;
    }

    @Override
    public void realmSet$modified(boolean modified) {
        this.modified = modified;
    }

    @Override
    public void realmSet$newUploadDir(boolean newUploadDir) {
        this.newUploadDir = newUploadDir;
    }

    @Override
    public void realmSet$originImagePath(String originImagePath) {
        this.originImagePath = originImagePath;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$previousDirId(String previousDirId) {
        this.previousDirId = previousDirId;
    }

    @Override
    public void realmSet$showName(String showName) {
        this.showName = showName;
    }

    @Override
    public void realmSet$sync(boolean sync) {
        this.sync = sync;
    }

    @Override
    public void realmSet$syncing(boolean syncing) {
        this.syncing = syncing;
    }

    @Override
    public void realmSet$totalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
