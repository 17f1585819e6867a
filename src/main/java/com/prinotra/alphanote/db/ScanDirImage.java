/*
 * Defines a Realm-persisted record of one image in a directory, holding its paths, original id and
 * paths, display names, order weight, sync flag and two long time values. Public getters and
 * setters never touch the fields directly: each forwards to a matching realmGet$ or realmSet$
 * method from the proxy interface. Here those methods read and write the plain fields, which is
 * what an unmanaged instance uses, while a RealmObjectProxy subclass can override them so the same
 * public calls reach the stored row.
 */
package com.prinotra.alphanote.db;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_prinotra_alphanote_db_ScanDirImageRealmProxyInterface;

/**
 * Implementing the proxy interface obliges the class to supply a realmGet$ and realmSet$ pair for
 * each field below; those pairs are the only path the public accessors use.
 */
public class ScanDirImage extends RealmObject implements com_prinotra_alphanote_db_ScanDirImageRealmProxyInterface {
    /**
     * Primitive long, so an unset value reads as 0, not null; uDate behaves the same way.
     */
    private long cDate;
    private String capsule;
    private String clipInfo;
    /**
     * Primitive int like fromWhere and orderWeight: an unassigned value reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int colorMode;
    /**
     * The dirId field carries the @Index annotation, unlike every other field except id.
     */
    @Index
    private String dirId;
    private String doodles;
    private int fromWhere;
    /**
     * Primary key: Realm needs a distinct id for each stored row, so inserting a second object
     * with an id already present fails unless an update-style insert is used.
     */
    @PrimaryKey
    private String id;
    private String localPath;
    private String mark;
    private String name;
    /**
     * Only stored here; this class applies no sorting by it.
     */
    private int orderWeight;
    private String oriId;
    private String oriLocalPath;
    private String oriPath;
    private String path;
    private String previousId;
    private String showName;
    /**
     * Defaults to false on a fresh unmanaged instance.
     */
    private boolean sync;
    private long uDate;

    /**
     * Runs for plain and proxy instances alike, but only a RealmObjectProxy subclass calls
     * realm$injectObjectContext, binding it to its Realm context before any accessor runs. A plain
     * new ScanDirImage() skips that call and starts with null strings, zero numbers and sync
     * false.
     */
    public ScanDirImage() {
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    /**
     * Every public getter from here through isSync reads through realmGet$ rather than the field,
     * so a proxy override supplies the value; reading the field directly would bypass that
     * override.
     */
    public String getCapsule() {
        return realmGet$capsule();
    }

    public String getClipInfo() {
        return realmGet$clipInfo();
    }

    public int getColorMode() {
        return realmGet$colorMode();
    }

    public String getDirId() {
        return realmGet$dirId();
    }

    public String getDoodles() {
        return realmGet$doodles();
    }

    public int getFromWhere() {
        return realmGet$fromWhere();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getLocalPath() {
        return realmGet$localPath();
    }

    public String getMark() {
        return realmGet$mark();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getOrderWeight() {
        return realmGet$orderWeight();
    }

    public String getOriId() {
        return realmGet$oriId();
    }

    public String getOriLocalPath() {
        return realmGet$oriLocalPath();
    }

    public String getOriPath() {
        return realmGet$oriPath();
    }

    public String getPath() {
        return realmGet$path();
    }

    public String getPreviousId() {
        return realmGet$previousId();
    }

    public String getShowName() {
        return realmGet$showName();
    }

    /**
     * The lower-case letter after get mirrors the field name cDate; getuDate, setcDate and
     * setuDate follow the same form.
     */
    public long getcDate() {
        return realmGet$cDate();
    }

    public long getuDate() {
        return realmGet$uDate();
    }

    public boolean isSync() {
        return realmGet$sync();
    }

    /**
     * Setters forward to realmSet$ in the same way, so on a proxy the override, not the field,
     * receives the value.
     */
    public void setCapsule(String capsule) {
        realmSet$capsule(capsule);
    }

    public void setClipInfo(String clipInfo) {
        realmSet$clipInfo(clipInfo);
    }

    public void setColorMode(int colorMode) {
        realmSet$colorMode(colorMode);
    }

    public void setDirId(String dirId) {
        realmSet$dirId(dirId);
    }

    public void setDoodles(String doodles) {
        realmSet$doodles(doodles);
    }

    public void setFromWhere(int fromWhere) {
        realmSet$fromWhere(fromWhere);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setLocalPath(String localPath) {
        realmSet$localPath(localPath);
    }

    public void setMark(String mark) {
        realmSet$mark(mark);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setOrderWeight(int orderWeight) {
        realmSet$orderWeight(orderWeight);
    }

    public void setOriId(String oriId) {
        realmSet$oriId(oriId);
    }

    public void setOriLocalPath(String oriLocalPath) {
        realmSet$oriLocalPath(oriLocalPath);
    }

    public void setOriPath(String oriPath) {
        realmSet$oriPath(oriPath);
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public void setPreviousId(String previousId) {
        realmSet$previousId(previousId);
    }

    public void setShowName(String showName) {
        realmSet$showName(showName);
    }

    public void setSync(boolean sync) {
        realmSet$sync(sync);
    }

    public void setcDate(long cDate) {
        realmSet$cDate(cDate);
    }

    public void setuDate(long uDate) {
        realmSet$uDate(uDate);
    }

    /**
     * These realmGet$ implementations return the backing fields unchanged; they are the layer the
     * getters above call and the layer a proxy subclass replaces.
     */
    @Override
    public long realmGet$cDate() {
        return this.cDate;
    }

    @Override
    public String realmGet$capsule() {
        return this.capsule;
    }

    @Override
    public String realmGet$clipInfo() {
        return this.clipInfo;
    }

    @Override
    public int realmGet$colorMode() {
        return this.colorMode;
    }

    @Override
    public String realmGet$dirId() {
        return this.dirId;
    }

    @Override
    public String realmGet$doodles() {
        return this.doodles;
    }

    @Override
    public int realmGet$fromWhere() {
        return this.fromWhere;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$localPath() {
        return this.localPath;
    }

    @Override
    public String realmGet$mark() {
        return this.mark;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public int realmGet$orderWeight() {
        return this.orderWeight;
    }

    @Override
    public String realmGet$oriId() {
        return this.oriId;
    }

    @Override
    public String realmGet$oriLocalPath() {
        return this.oriLocalPath;
    }

    @Override
    public String realmGet$oriPath() {
        return this.oriPath;
    }

    @Override
    public String realmGet$path() {
        return this.path;
    }

    @Override
    public String realmGet$previousId() {
        return this.previousId;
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
    public long realmGet$uDate() {
        return this.uDate;
    }

    /**
     * These realmSet$ implementations assign with no validation, so null strings, negative numbers
     * and a null id are all accepted as given.
     */
    @Override
    public void realmSet$cDate(long value) {
        this.cDate = value;
    }

    @Override
    public void realmSet$capsule(String value) {
        this.capsule = value;
    }

    @Override
    public void realmSet$clipInfo(String value) {
        this.clipInfo = value;
    }

    @Override
    public void realmSet$colorMode(int value) {
        this.colorMode = value;
    }

    @Override
    public void realmSet$dirId(String value) {
        this.dirId = value;
    }

    @Override
    public void realmSet$doodles(String value) {
        this.doodles = value;
    }

    @Override
    public void realmSet$fromWhere(int value) {
        this.fromWhere = value;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public void realmSet$localPath(String value) {
        this.localPath = value;
    }

    @Override
    public void realmSet$mark(String value) {
        this.mark = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public void realmSet$orderWeight(int value) {
        this.orderWeight = value;
    }

    @Override
    public void realmSet$oriId(String value) {
        this.oriId = value;
    }

    @Override
    public void realmSet$oriLocalPath(String value) {
        this.oriLocalPath = value;
    }

    @Override
    public void realmSet$oriPath(String value) {
        this.oriPath = value;
    }

    @Override
    public void realmSet$path(String value) {
        this.path = value;
    }

    @Override
    public void realmSet$previousId(String value) {
        this.previousId = value;
    }

    @Override
    public void realmSet$showName(String value) {
        this.showName = value;
    }

    @Override
    public void realmSet$sync(boolean value) {
        this.sync = value;
    }

    @Override
    public void realmSet$uDate(long value) {
        this.uDate = value;
    }
}
