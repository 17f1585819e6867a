/*
 * Subscriber that downloads one directory's images one at a time. onSubscribe records the
 * directory and its image count on the scan fragment; each image is tagged with the directory's
 * id, name, modified time and paths and passed to downloadImage; onComplete reconciles the local
 * database, posts a UI refresh and requests the next directory from loadSubscription. It shares
 * syncCounter, scanCount, currentDirInfo and the download and load subscriptions with the scan
 * fragment.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.entity.SyncImageDirInfo;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.ScanDirDao;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

class SyncImageInfoSubscriber implements Subscriber<SyncImageDirInfo.SyncImageInfo> {
    final ScanFragment scanFragment;
    final List list;
    final SyncImageDirInfo info;

    SyncImageInfoSubscriber(ScanFragment fragment, List list, SyncImageDirInfo info) { this.scanFragment = fragment; this.list = list; this.info = info; }

    public void onComplete() {
        List<ScanDirImage> dbImages = ScanDirDao.listImagesByDirId(this.info.getDirId());
        // scanCount is reset to 0 in onSubscribe and compared here with the image count; only when
        // they match is the archive recorded as synced and each local image whose date differs
        // from the directory's modified time removed.
        if (this.scanFragment.scanCount == this.scanFragment.syncCounter) {
            ScanDirDao.createSyncedArchive(this.info, false);
            if (dbImages != null && dbImages.size() > 0) {
                for (ScanDirImage image : dbImages) {
                    if (image.getuDate() != this.info.getGmtModified()) ScanDirDao.removeImageByIdAndUnsyncArchive(image.getId());
                }
            }
        }
        // If the database holds images but not the same number as the server list, the archive's
        // modified time is zeroed, so SyncImageDirSubscriber's next time check cannot treat the
        // directory as unchanged unless the server time is also 0.
        if (dbImages != null && dbImages.size() > 0 && dbImages.size() != this.list.size()) {
            ScanDirArchive archive = ScanDirDao.findArchiveByDirId(this.info.getDirId());
            if (archive != null) {
                archive.setGmtModified(0L);
                ScanDirDao.setArchiveModified(archive, archive.isModified());
            }
        }
        if (this.scanFragment.getActivity() != null) this.scanFragment.getActivity().runOnUiThread(new RefreshArticlesRunnable(this));
        // This request is what moves SyncImageDirSubscriber on to the next directory after a
        // download.
        this.scanFragment.loadSubscription.request(1L);
    }

    @Override
    public void onSubscribe(Subscription subscription) { this.scanFragment.downloadSubscription = subscription; this.scanFragment.downloadSubscription.request(1L); this.scanFragment.syncCounter = this.list.size(); this.scanFragment.scanCount = 0; this.scanFragment.currentDirInfo = this.info; }

    @Override
    public void onNext(SyncImageDirInfo.SyncImageInfo imageInfo) { imageInfo.setDirId(this.info.getDirId()); imageInfo.setDirName(this.info.getDirName()); imageInfo.setGmtModified(this.info.getGmtModified());
        // The original-image path is the directory name plus "_ori", and the plain path is the
        // name itself: directory A gives A_ori and A.
        imageInfo.setOriPath(this.info.getDirName() + "_ori"); imageInfo.setPath(this.info.getDirName()); this.scanFragment.downloadImage(this.info, imageInfo); }

    @Override
    public void onError(Throwable e) { AppLogUtil.info("ScanFragment", "downloadDirImages:onError"); this.scanFragment.loadSubscription.request(1L); }
}
