/*
 * Stores the signed-in user's scan folders and their images in Realm and turns them into the items
 * the screens show. Each public method opens the default Realm, does its query or transaction, and
 * closes it before it returns. Edits to a record go through updateArchive or updateImages, which
 * run a small lambda on every match. An upload result moves a folder and its images from local ids
 * to server ids and keeps each old id as a previous id, so lookups by the old id still work.
 * Adding or removing an image clears the folder's sync flag.
 */
package com.prinotra.alphanote.util;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.DirectoryItemSection;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.entity.SyncImageDirInfo;
import com.prinotra.alphanote.entity.UploadDirImageInfo;
import com.prinotra.alphanote.entity.UploadDirResult;
import com.prinotra.alphanote.entity.UploadToBoxResult;
import com.prinotra.alphanote.entity.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * The scan folders (ScanDirArchive) and their images (ScanDirImage) of the signed-in user. Readers
 * get detached copies; every change goes through a write transaction here. Folders made on this
 * device keep an id starting with "_" until the server gives them one, and so do their images.
 */
public class ScanDirDao {

    /**
     * One edit run on a managed record while a transaction is open; the setters it calls are kept
     * when the transaction commits.
     */
    private interface Change<T> {
        void apply(T stored);
    }

    /**
     * Read again on every call, so once another user is signed in, the listing methods show that
     * user's folders.
     */
    private static String userId() {
        UserInfo userInfo = PreferenceHelper.getUserInfo(AlphaNoteApplication.appContext);
        return userInfo == null ? null : userInfo.getUserId();
    }

    /**
     * All matches change inside one transaction, which commits once after the last record; with no
     * matches it opens and commits an empty transaction.
     */
    private static <T> void write(Realm realm, List<T> stored, Change<T> change) {
        realm.beginTransaction();
        for (T t : stored) {
            change.apply(t);
        }
        realm.commitTransaction();
    }

    /**
     * Returns whether any folder had this dirId; the caller gets no other sign that nothing was
     * changed.
     */
    private static boolean updateArchive(String dirId, Change<ScanDirArchive> change) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ScanDirArchive> found = realm.where(ScanDirArchive.class).equalTo("dirId", dirId).findAll();
        write(realm, found, change);
        realm.close();
        return found.size() > 0;
    }

    /**
     * field names a ScanDirImage field such as "id" or "previousId", and value is the value it
     * must equal.
     */
    private static boolean updateImages(String field, String value, Change<ScanDirImage> change) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ScanDirImage> found = realm.where(ScanDirImage.class).equalTo(field, value).findAll();
        write(realm, found, change);
        realm.close();
        return found.size() > 0;
    }

    public static List<ScanDirArchive> listArchives() {
        Realm realm = Realm.getDefaultInstance();
        List<ScanDirArchive> archives = realm.copyFromRealm(realm.where(ScanDirArchive.class).equalTo("userId", userId()).findAll());
        realm.close();
        // The sort runs on the detached copies after close; comparing b before a puts the newest
        // first, so create times 100, 300, 200 come out as 300, 200, 100.
        archives.sort((a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));
        return archives;
    }

    public static List<ScanDirArchive> listUnsyncedArchives() {
        List<ScanDirArchive> archives = new ArrayList<>();
        // Keeps the newest-first order of listArchives.
        for (ScanDirArchive archive : listArchives()) {
            if (!archive.isSync()) archives.add(archive);
        }
        return archives;
    }

    public static ScanDirArchive findArchiveByDirId(String dirId) {
        return findArchive("dirId", dirId);
    }

    public static ScanDirArchive findArchiveByPreviousDirId(String previousDirId) {
        return findArchive("previousDirId", previousDirId);
    }

    private static ScanDirArchive findArchive(String field, String value) {
        // A null value returns null without opening Realm; when several records match, findFirst
        // returns only one of them.
        if (value == null) return null;
        Realm realm = Realm.getDefaultInstance();
        ScanDirArchive archive = realm.where(ScanDirArchive.class).equalTo(field, value).findFirst();
        archive = archive == null ? null : realm.copyFromRealm(archive);
        realm.close();
        return archive;
    }

    /**
     * A new local folder; a null showName gives it the creation time as its name.
     */
    public static ScanDirArchive createArchiveForFileWithName(File dir, int type, String dirName, String showName) {
        long now = System.currentTimeMillis();
        ScanDirArchive archive = new ScanDirArchive();
        // The "_" prefix marks a local folder; applyUploadDirResult swaps the id for the server's
        // id later.
        archive.setDirId("_" + DeviceUtil.generateUuid());
        archive.setUserId(userId());
        archive.setDirName(dirName);
        archive.setShowName(showName != null ? showName : DateUtil.formatDateTime(now));
        // With no directory given, the path comes from dirName under the user's picture path.
        archive.setPath(dir != null ? dir.getPath() : FileUtils.getUserPicturePath(dirName));
        archive.setType(type);
        archive.setIsValid(1);
        archive.setCreateTime(now);
        archive.setGmtModified(now);
        // Stays true until applyUploadDirResult clears it after the first upload.
        archive.setNewUploadDir(true);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        ScanDirArchive stored = realm.copyToRealmOrUpdate(archive);
        realm.commitTransaction();
        // copyToRealmOrUpdate returns a managed object, which is copied back so the caller gets a
        // detached folder with the stored values.
        archive = realm.copyFromRealm(stored);
        realm.close();
        return archive;
    }

    /**
     * Records a folder the server listed. While its images are still coming down it counts as
     * downloading, and its size is the number the server gave.
     */
    public static void createSyncedArchive(SyncImageDirInfo info, boolean downloading) {
        ScanDirArchive archive = new ScanDirArchive();
        archive.setDirId(info.getDirId());
        archive.setUserId(userId());
        archive.setDirName(info.getDirName());
        archive.setShowName(info.getShowName());
        archive.setPath(FileUtils.getUserPicturePath(info.getDirName()));
        archive.setType(info.getType());
        archive.setIsValid(1);
        archive.setCreateTime(info.getGmtCreate());
        archive.setGmtModified(info.getGmtModified());
        // toDirectoryItem shows this count as the total while the folder is downloading; a null
        // image list gives 0.
        archive.setTotalCount(info.getImageList() == null ? 0 : info.getImageList().size());
        archive.setSync(true);
        archive.setDownloadingDir(downloading);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // A folder already stored under the same key is overwritten with these values.
        realm.copyToRealmOrUpdate(archive);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Removes the folder and its images; false when there was no such folder.
     */
    public static boolean deleteArchiveByDirId(String dirId) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ScanDirArchive> archives = realm.where(ScanDirArchive.class).equalTo("dirId", dirId).findAll();
        RealmResults<ScanDirImage> images = realm.where(ScanDirImage.class).equalTo("dirId", dirId).findAll();
        realm.beginTransaction();
        // Images go first, in the same transaction as the folder, so no image is left pointing at
        // a deleted folder.
        images.deleteAllFromRealm();
        // The result comes from the folder query only; deleted images don't change it.
        boolean deleted = archives.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
        return deleted;
    }

    public static List<String> listDirIdsWithoutImages() {
        List<String> dirIds = new ArrayList<>();
        for (ScanDirArchive archive : listArchives()) {
            // countImagesByDirId opens Realm once for each folder.
            if (countImagesByDirId(archive.getDirId()) == 0) dirIds.add(archive.getDirId());
        }
        return dirIds;
    }

    public static void deleteArchivesWithoutImages() {
        for (String dirId : listDirIdsWithoutImages()) {
            // Each folder is deleted in its own transaction, so an error partway through leaves
            // the earlier deletions in place.
            deleteArchiveByDirId(dirId);
        }
    }

    /**
     * Synced folders left without images get a modified time of 0, so the next sync fetches them
     * again.
     */
    public static void clearModifiedTimeOfEmptySyncedDirs() {
        for (ScanDirArchive archive : listArchives()) {
            if (archive.isSync() && countImagesByDirId(archive.getDirId()) == 0) {
                updateArchive(archive.getDirId(), stored -> stored.setGmtModified(0));
            }
        }
    }

    public static void markArchiveUnsynced(ScanDirArchive archive) {
        updateArchive(archive.getDirId(), stored -> stored.setSync(false));
    }

    public static void setArchiveModified(ScanDirArchive archive, boolean modified) {
        updateArchive(archive.getDirId(), stored -> stored.setModified(modified));
    }

    public static void setArchiveSyncing(ScanDirArchive archive, boolean syncing) {
        updateArchive(archive.getDirId(), stored -> stored.setSyncing(syncing));
    }

    public static void updateArchiveShowName(ScanDirArchive archive) {
        updateArchive(archive.getDirId(), stored -> stored.setShowName(archive.getShowName()));
    }

    public static void renameArchiveAndMarkUnsynced(ScanDirArchive archive, String showName) {
        // Both changes are made in one transaction.
        updateArchive(archive.getDirId(), stored -> {
            stored.setShowName(showName);
            stored.setSync(false);
        });
    }

    /**
     * The server emptied the folder: it is no longer valid as of the server's time.
     */
    public static void invalidateArchiveAt(String dirId, long time) {
        updateArchive(dirId, stored -> {
            stored.setIsValid(0);
            stored.setGmtModified(time);
        });
    }

    /**
     * Takes on the ids and remote paths the server gave a folder and its images (matched by name);
     * the old ids stay as previous ids. Returns the folder's new id, or null if it has none.
     */
    public static String applyUploadDirResult(UploadDirResult result, ScanDirArchive archive) {
        String dirId = result.getDirId();
        // When the server gave no id, nothing is changed.
        if (dirId == null) return null;
        String oldDirId = archive.getDirId();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ScanDirArchive> archives = realm.where(ScanDirArchive.class).equalTo("dirId", oldDirId).findAll();
        RealmResults<ScanDirImage> images = realm.where(ScanDirImage.class).equalTo("dirId", oldDirId).findAll();
        realm.beginTransaction();
        // Realm doesn't let a managed object change its primary key, so the folder is copied out,
        // deleted, and stored again under the new id. When the id is unchanged it stays where it
        // is.
        if (!dirId.equals(oldDirId) && archives.size() > 0) {
            ScanDirArchive moved = realm.copyFromRealm(archives.get(0));
            archives.deleteAllFromRealm();
            moved.setPreviousDirId(oldDirId);
            moved.setDirId(dirId);
            realm.copyToRealmOrUpdate(moved);
        }
        // The query runs again under the new id, so it finds the folder both after a move and when
        // the id stayed the same.
        for (ScanDirArchive stored : realm.where(ScanDirArchive.class).equalTo("dirId", dirId).findAll()) {
            stored.setSync(true);
            stored.setSyncing(false);
            stored.setModified(false);
            stored.setNewUploadDir(false);
            stored.setGmtModified(result.getSystemTime());
        }
        // images was queried by the old dirId before the folder moved. Each image takes the new
        // dirId and the server time, and is then matched by name against the server list.
        for (ScanDirImage image : images) {
            image.setDirId(dirId);
            image.setuDate(result.getSystemTime());
            if (result.getImageList() == null) continue;
            for (UploadDirImageInfo info : result.getImageList()) {
                if (info.getName() != null && info.getName().equals(image.getName())) {
                    // The same rule on primary keys applies to image ids. For example, a local
                    // image "_x" named a.jpg that matches a server entry with id 42 is stored
                    // again as 42 with previousId "_x". Images with no match keep their local id
                    // and their sync flag.
                    ScanDirImage moved = realm.copyFromRealm(image);
                    realm.where(ScanDirImage.class).equalTo("id", image.getId()).findAll().deleteAllFromRealm();
                    moved.setPreviousId(moved.getId());
                    moved.setId(info.getId());
                    moved.setOriId(info.getOriId());
                    moved.setPath(info.getPath());
                    moved.setOriPath(info.getOriPath());
                    moved.setSync(true);
                    realm.copyToRealmOrUpdate(moved);
                    // Only the first entry with a matching name is used.
                    break;
                }
            }
        }
        realm.commitTransaction();
        realm.close();
        return dirId;
    }

    public static List<ScanDirImage> listImagesByDirId(String dirId) {
        Realm realm = Realm.getDefaultInstance();
        List<ScanDirImage> images = realm.copyFromRealm(realm.where(ScanDirImage.class).equalTo("dirId", dirId).findAll());
        realm.close();
        // Ascending order weight: weights 3, 1, 2 come out as 1, 2, 3.
        images.sort((a, b) -> Integer.compare(a.getOrderWeight(), b.getOrderWeight()));
        return images;
    }

    public static int countImagesByDirId(String dirId) {
        // A null dirId gives 0 without opening Realm.
        if (dirId == null) return 0;
        Realm realm = Realm.getDefaultInstance();
        int count = realm.where(ScanDirImage.class).equalTo("dirId", dirId).findAll().size();
        realm.close();
        return count;
    }

    public static int maxOrderWeightByDirId(String dirId) {
        // Starting at 0 means an empty folder gives 0, and negative weights never raise the
        // result.
        int max = 0;
        for (ScanDirImage image : listImagesByDirId(dirId)) {
            max = Math.max(max, image.getOrderWeight());
        }
        return max;
    }

    public static List<FileItem> listFileItemsByDirId(String dirId) {
        List<FileItem> items = new ArrayList<>();
        for (ScanDirImage image : listImagesByDirId(dirId)) {
            FileItem item = new FileItem();
            item.setId(image.getId());
            item.setDirId(image.getDirId());
            item.setName(image.getName());
            item.setShowName(image.getShowName());
            item.setPath(image.getPath());
            item.setLocalPath(image.getLocalPath());
            item.setOriId(image.getOriId());
            item.setOriPath(image.getOriPath());
            item.setOriLocalPath(image.getOriLocalPath());
            item.setCapsule(image.getCapsule());
            item.setClipInfo(image.getClipInfo());
            // The image's mark is copied into the item's markup.
            item.setMarkup(image.getMark());
            item.setDoodles(image.getDoodles());
            item.setcDate(image.getcDate());
            item.setuDate(image.getuDate());
            item.setColorMode(image.getColorMode());
            item.setFromWhere(image.getFromWhere());
            item.setOrderWeight(image.getOrderWeight());
            item.setSync(image.isSync());
            items.add(item);
        }
        return items;
    }

    public static ScanDirImage findImageById(String id) {
        return findImage("id", id);
    }

    public static ScanDirImage findImageByPreviousId(String previousId) {
        return findImage("previousId", previousId);
    }

    private static ScanDirImage findImage(String field, String value) {
        if (value == null) return null;
        Realm realm = Realm.getDefaultInstance();
        ScanDirImage image = realm.where(ScanDirImage.class).equalTo(field, value).findFirst();
        image = image == null ? null : realm.copyFromRealm(image);
        realm.close();
        return image;
    }

    public static boolean saveImage(ScanDirImage image) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(image);
        realm.commitTransaction();
        realm.close();
        // Always true; the result only says that the commit was reached.
        return true;
    }

    public static void saveImageAndUnsyncArchive(ScanDirImage image) {
        saveImage(image);
        // A second transaction. The image stays saved even when no folder has its dirId.
        updateArchive(image.getDirId(), stored -> stored.setSync(false));
    }

    /**
     * Stores a new local image of a folder and returns its id.
     */
    public static String insertImageFromFileItem(FileItem item, String dirId) {
        long now = System.currentTimeMillis();
        ScanDirImage image = new ScanDirImage();
        // Local "_" id, kept until applyUploadDirResult matches the image by name.
        image.setId("_" + DeviceUtil.generateUuid());
        image.setDirId(dirId);
        image.setName(item.getName());
        image.setShowName(item.getShowName());
        image.setLocalPath(item.getLocalPath());
        image.setOriLocalPath(item.getOriLocalPath());
        image.setClipInfo(item.getClipInfo());
        image.setColorMode(item.getColorMode());
        image.setFromWhere(item.getFromWhere());
        // The caller picks the position; importLocalFileToDir appends at the end.
        image.setOrderWeight(item.getOrderWeight());
        image.setcDate(now);
        image.setuDate(now);
        saveImageAndUnsyncArchive(image);
        return image.getId();
    }

    public static void importLocalFileToDir(File file, String dirId) {
        FileItem item = new FileItem();
        item.setName(file.getName());
        item.setShowName(file.getName());
        item.setLocalPath(file.getAbsolutePath());
        // Goes after the current last image: with a highest weight of 3, the new file gets 4.
        item.setOrderWeight(maxOrderWeightByDirId(dirId) + 1);
        insertImageFromFileItem(item, dirId);
    }

    public static void applyImageShowAndOrder(FileItem item) {
        updateImages("id", item.getId(), stored -> {
            stored.setShowName(item.getShowName());
            stored.setOrderWeight(item.getOrderWeight());
        });
    }

    public static void setImageSync(String id, boolean sync) {
        updateImages("id", id, stored -> stored.setSync(sync));
    }

    public static void setImageOriPath(OriImage image, String oriPath) {
        updateImages("id", image.getId(), stored -> stored.setOriPath(oriPath));
    }

    /**
     * The image now lies in the folder dirName on the server, under the name it was given there.
     */
    public static void updateImagePathAndNameById(UploadToBoxResult result, String id, String dirName) {
        updateImages("id", id, stored -> {
            stored.setName(result.getName());
            // The stored path is the folder name, a slash, then the name the server returned.
            stored.setPath(dirName + "/" + result.getName());
        });
    }

    public static boolean removeImageByIdAndUnsyncArchive(String id) {
        return removeImages("id", id);
    }

    public static boolean removeImageByPreviousIdAndUnsyncArchive(String previousId) {
        return removeImages("previousId", previousId);
    }

    private static boolean removeImages(String field, String value) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ScanDirImage> images = realm.where(ScanDirImage.class).equalTo(field, value).findAll();
        // The folder ids are collected before the delete, because deleted records can't be read
        // afterwards.
        List<String> dirIds = new ArrayList<>();
        for (ScanDirImage image : images) {
            dirIds.add(image.getDirId());
        }
        realm.beginTransaction();
        // The images are gone even if an update of a folder that follows fails.
        boolean removed = images.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
        // The folder updates run after close, one transaction per folder; a folder listed twice is
        // updated twice.
        for (String dirId : dirIds) {
            updateArchive(dirId, stored -> stored.setSync(false));
        }
        return removed;
    }

    public static DirectoryItemSection buildDirectoryItemByDirId(String dirId) {
        ScanDirArchive archive = findArchiveByDirId(dirId);
        return archive == null ? null : new DirectoryItemSection(toDirectoryItem(archive));
    }

    public static List<DirectoryItemSection> listAllDirectoryItems() {
        List<DirectoryItemSection> sections = new ArrayList<>();
        for (ScanDirArchive archive : listArchives()) {
            sections.add(new DirectoryItemSection(toDirectoryItem(archive)));
        }
        return sections;
    }

    public static List<DirectoryItemSection> listDirectoryItemsWithImages() {
        List<DirectoryItemSection> sections = new ArrayList<>();
        for (DirectoryItemSection section : listAllDirectoryItems()) {
            // currentCount counts only the images stored here, so a downloading folder with no
            // stored images yet is left out.
            if (section.t.getCurrentCount() > 0) sections.add(section);
        }
        return sections;
    }

    public static List<DirectoryItemSection> searchDirectoryItemsByShowName(String keyword) {
        List<DirectoryItemSection> sections = new ArrayList<>();
        for (DirectoryItemSection section : listAllDirectoryItems()) {
            // A case-sensitive substring match; folders without a show name are skipped.
            if (section.t.getShowName() != null && section.t.getShowName().contains(keyword)) sections.add(section);
        }
        return sections;
    }

    private static DirectoryItem toDirectoryItem(ScanDirArchive archive) {
        // Sorted by order weight, so the first file path is the local path of the image with the
        // lowest weight.
        List<ScanDirImage> images = listImagesByDirId(archive.getDirId());
        DirectoryItem item = new DirectoryItem();
        item.setDirId(archive.getDirId());
        item.setDirName(archive.getDirName());
        item.setShowName(archive.getShowName());
        item.setPath(archive.getPath());
        item.setOriginImagePath(archive.getOriginImagePath());
        item.setUserId(archive.getUserId());
        item.setType(archive.getType());
        item.setIsValid(archive.getIsValid());
        item.setCreateTime(archive.getCreateTime());
        item.setGmtModified(archive.getGmtModified());
        item.setSync(archive.isSync());
        item.setSyncing(archive.isSyncing());
        item.setDownloadingDir(archive.isDownloadingDir());
        item.setNewUploadDir(archive.isNewUploadDir());
        item.setCurrentCount(images.size());
        // For example, a downloading folder that the server listed with 10 images, 3 of them
        // stored, shows 3 of 10. Otherwise both numbers are the stored count.
        item.setTotal(archive.isDownloadingDir() ? archive.getTotalCount() : images.size());
        if (images.size() > 0) item.setFirstFilePath(images.get(0).getLocalPath());
        return item;
    }
}
