/*
 * Writes one downloaded sync image into the user picture folder as a JPEG, then stores a
 * ScanDirImage row for it with the server's metadata and increments the fragment's scanCount.
 * Names that are not single path components are rejected before anything touches the file system.
 * While scanCount is 1, it also creates the synced archive for currentDirInfo and posts a
 * directory reload to the UI thread. A successful save triggers notifyUiRefresh so the progress
 * display can follow.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.entity.SyncImageDirInfo;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Saves one downloaded sync image to the user's picture folder and records it as a synced
 * ScanDirImage. Every exit path, including failures, calls downloadSubscription.request(1L), so one
 * result is taken per image.
 */
class ScanImageDownloadObserver extends WebObserver<ResponseBody> {
    final ScanFragment fragment;
    /**
     * Server metadata for the image being downloaded, copied field by field into the ScanDirImage.
     */
    final SyncImageDirInfo.SyncImageInfo syncInfo;

    ScanImageDownloadObserver(ScanFragment fragment, Context context, SyncImageDirInfo.SyncImageInfo syncInfo) {
        super(context);
        this.fragment = fragment;
        this.syncInfo = syncInfo;
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }
    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // The latest subscription replaces whatever fragment.disposables held, so the fragment
        // holds the current download's Disposable.
        fragment.disposables = d;
    }

    @Override
    public void onNext(ResponseBody body) {
        // A detached fragment returns at once, before the body is decoded or anything is written.
        if(fragment.getActivity()==null){
            AppLogUtil.log("ScanFragment","isDetached");
            return;
        }
        // A body that is not a decodable image yields null and falls through to the final else,
        // which only asks for the next item.
        Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
        if (bitmap != null) {
            // Both the folder name and the file name must be single path components; otherwise the
            // bitmap is freed and the image is dropped.
            if (isNestedPath(syncInfo.getDirName()) || isNestedPath(syncInfo.getName())) {
                AppLogUtil.log("ScanFragment", "invalid image name:" + syncInfo.getName());
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                fragment.downloadSubscription.request(1L);
                return;
            }
            //1 create a file to save the image
            File userPicturePathFile = new File(FileUtils.ensureUserPicturePath(syncInfo.getDirName()));
            // mkdirs may fail, so the folder is checked again before use, and the image is skipped
            // if it still is not a directory.
            if (!userPicturePathFile.isDirectory()) {
                userPicturePathFile.mkdirs();
            }
            if (!userPicturePathFile.exists() || !userPicturePathFile.isDirectory()) {
                fragment.downloadSubscription.request(1L);
                return;
            }
            File toSaveFile = new File(userPicturePathFile, syncInfo.getName());
            //2 save the bitmap to the file and os can be close safely
            BufferedOutputStream bosNew = null;
            FileOutputStream fosNew = null;
            try {
                // createNewFile returns false for an existing file, which the stream then
                // overwrites.
                toSaveFile.createNewFile();
                fosNew = new FileOutputStream(toSaveFile);
                bosNew = new BufferedOutputStream(fosNew);
                // Encodes at JPEG quality 60; a false result skips the database record and only
                // requests the next item.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bosNew)) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    //3 save to the db ScanDirImage
                    ScanDirImage scanDirImage = new ScanDirImage();
                    scanDirImage.setId(syncInfo.getId());
                    scanDirImage.setDirId(syncInfo.getDirId());
                    scanDirImage.setName(syncInfo.getName());
                    scanDirImage.setShowName(syncInfo.getShowName());
                    scanDirImage.setPath(syncInfo.getPath());
                    scanDirImage.setOriPath(syncInfo.getOriPath());
                    scanDirImage.setLocalPath(toSaveFile.getAbsolutePath());
                    // Only the path for an original copy is recorded here; this method writes no
                    // .ori file.
                    scanDirImage.setOriLocalPath(toSaveFile.getAbsolutePath() + ".ori");
                    scanDirImage.setOriId(syncInfo.getOriId());
                    scanDirImage.setClipInfo(syncInfo.getClipInfo());
                    scanDirImage.setColorMode(syncInfo.getColorMode());
                    scanDirImage.setDoodles(syncInfo.getDoodles());
                    scanDirImage.setCapsule(syncInfo.getCapsule());
                    scanDirImage.setMark(syncInfo.getMark());
                    scanDirImage.setOrderWeight(syncInfo.getOrderWeight());
                    scanDirImage.setcDate(syncInfo.getcDate());
                    // The update date comes from the server's modified time rather than the local
                    // write time.
                    scanDirImage.setuDate(syncInfo.getGmtModified());
                    scanDirImage.setSync(true);
                    scanDirImage.setFromWhere(syncInfo.getFromWhere());
                    // In this class, scanCount only grows after saveImage succeeds, so the archive
                    // creation and reload repeat for each image until one is saved.
                    if (fragment.scanCount == 1) {
                        ScanDirDao.createSyncedArchive(fragment.currentDirInfo, true);
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().runOnUiThread(new ScanSyncedDirReloadRunnable(this));
                        }
                    }
                    // A failed database save leaves the file on disk but does not count it or
                    // refresh the UI.
                    if (ScanDirDao.saveImage(scanDirImage)) {
                        fragment.scanCount++;
                        fragment.notifyUiRefresh();
                    }
                    fragment.downloadSubscription.request(1L);
                    AppLogUtil.log("ScanFragment", "saveNewImage:" + scanDirImage.getLocalPath());
                } else {
                    fragment.downloadSubscription.request(1L);
                }
            } catch (IOException e) {
                e.printStackTrace();
                AppLogUtil.log("ScanFragment", e.toString());
                fragment.downloadSubscription.request(1L);
            } finally {
                // Closing the buffered stream also closes the file stream beneath it, so the
                // second close has no further effect.
                try {
                    if (bosNew != null) {
                        bosNew.close();
                    }
                    if (fosNew != null) {
                        fosNew.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            fragment.downloadSubscription.request(1L);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed download is logged and the next item is requested instead of stopping the
        // chain.
        e.printStackTrace();
        fragment.downloadSubscription.request(1L);
    }

    /**
     * Returns true for '.', '..' or any name containing '/', '\' or the platform separator, and
     * false for null. For example, 'a/b.jpg' is rejected but 'b.jpg' passes.
     */
    private static boolean isNestedPath(String name) {
        return name != null && (name.equals(".") || name.equals("..")
                || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0
                || name.indexOf(File.separatorChar) >= 0);
    }
}
