/*
 * Subscriber that walks synced directory details one at a time and decides for each whether to
 * download its images, comparing the local archive, the local image count and the files on disk
 * with the server data. The next directory is requested from the stored loadSubscription: here for
 * skipped directories, and by SyncImageInfoSubscriber when a download stream completes. Progress
 * is reported after each directory and set to complete when the stream ends, after which the sync
 * service starts.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.SyncImageDirInfo;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.ScanDirDao;

import java.io.File;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

class SyncImageDirSubscriber implements Subscriber<SyncImageDirInfo> {
    final ScanFragment scanFragment;

    SyncImageDirSubscriber(ScanFragment fragment) { this.scanFragment = fragment; }

    public void onComplete() {
        AppLogUtil.info("ScanFragment", "syncImageDir:onComplete()");
        this.scanFragment.updateSyncProgress(1, 1);
        this.scanFragment.startSyncService();
    }

    @Override
    public void onSubscribe(Subscription subscription) { this.scanFragment.loadSubscription = subscription; this.scanFragment.loadSubscription.request(1L); this.scanFragment.updateSyncProgress(this.scanFragment.completedImageCount, this.scanFragment.totalImageCount); }

    @Override
    public void onNext(SyncImageDirInfo dirInfo) {
        ScanDirArchive archive = ScanDirDao.findArchiveByDirId(dirInfo.getDirId());
        // With no local archive the directory is downloaded. With an archive, its sync flag
        // decides, unless its modified time equals the server's, which rules download out.
        // Example: a synced archive with times 5 and 7 gives true; equal times give false.
        boolean needDownload = true;
        if (archive != null) {
            needDownload = archive.isSync();
            if (archive.getGmtModified() == dirInfo.getGmtModified()) needDownload = false;
        }
        List<SyncImageDirInfo.SyncImageInfo> images = dirInfo.getImageList();
        int imageCount = 0;
        if (images != null) imageCount = images.size();
        // The count and file checks run afterwards and can only turn the decision back to true;
        // for example, 2 local images against 3 on the server forces a download.
        if (ScanDirDao.countImagesByDirId(dirInfo.getDirId()) < imageCount) needDownload = true;
        if (images != null) {
            for (SyncImageDirInfo.SyncImageInfo imageInfo : images) {
                // Files are looked up by directory name, not id, in the user picture folder; the
                // first missing file settles the decision.
                File file = new File(FileUtils.ensureUserPicturePath(dirInfo.getDirName()), imageInfo.getName());
                if (!file.exists()) {
                    needDownload = true;
                    break;
                }
            }
        }
        if (needDownload) {
            if (images != null) {
                // completedImageCount grows by the directory's full image count as soon as its
                // download starts, so with 3 done and 4 more it reads 7 before any file arrives.
                this.scanFragment.completedImageCount += images.size();
                this.scanFragment.downloadImages(dirInfo);
            } else {
                // A directory that needs downloading but has no image list is skipped like an
                // unchanged one.
                this.scanFragment.loadSubscription.request(1L);
            }
        } else {
            this.scanFragment.loadSubscription.request(1L);
        }
        this.scanFragment.updateSyncProgress(this.scanFragment.completedImageCount, this.scanFragment.totalImageCount);
    }

    @Override
    public void onError(Throwable e) { e.printStackTrace(); this.scanFragment.handleSyncError(e); }
}
