package io.realm;

/**
 * Realm stand-in: the accessor interface that Realm's annotation processor generates for
 * ScanDirImage; the model implements it by hand.
 */
public interface com_prinotra_alphanote_db_ScanDirImageRealmProxyInterface {
    long realmGet$cDate();
    void realmSet$cDate(long value);
    String realmGet$capsule();
    void realmSet$capsule(String value);
    String realmGet$clipInfo();
    void realmSet$clipInfo(String value);
    int realmGet$colorMode();
    void realmSet$colorMode(int value);
    String realmGet$dirId();
    void realmSet$dirId(String value);
    String realmGet$doodles();
    void realmSet$doodles(String value);
    int realmGet$fromWhere();
    void realmSet$fromWhere(int value);
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$localPath();
    void realmSet$localPath(String value);
    String realmGet$mark();
    void realmSet$mark(String value);
    String realmGet$name();
    void realmSet$name(String value);
    int realmGet$orderWeight();
    void realmSet$orderWeight(int value);
    String realmGet$oriId();
    void realmSet$oriId(String value);
    String realmGet$oriLocalPath();
    void realmSet$oriLocalPath(String value);
    String realmGet$oriPath();
    void realmSet$oriPath(String value);
    String realmGet$path();
    void realmSet$path(String value);
    String realmGet$previousId();
    void realmSet$previousId(String value);
    String realmGet$showName();
    void realmSet$showName(String value);
    boolean realmGet$sync();
    void realmSet$sync(boolean value);
    long realmGet$uDate();
    void realmSet$uDate(long value);
}
