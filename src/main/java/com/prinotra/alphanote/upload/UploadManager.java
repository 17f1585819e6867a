/*
 * Starts uploads in two steps through one shared instance. upload first asks the UploadService for
 * a link for the directory. When the link arrives, UploadCallback has the same service start the
 * upload with it.
 */
package com.prinotra.alphanote.upload;

import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.upload.local.SyncStartable;
import com.prinotra.alphanote.upload.local.SyncStarter;
import com.prinotra.alphanote.upload.remote.UploadService;
import com.prinotra.alphanote.upload.remote.UploadServiceImpl;

import java.util.List;

public class UploadManager {

    UploadService uploader;
    private SyncStartable syncStarter;

    private UploadManager() {
        uploader = UploadServiceImpl.getInstance();
        syncStarter = SyncStarter.getInstance();
    }

    public static UploadManager getInstance() {
        return SingletonHolder.instance;
    }

    public void upload(List<FileItem> fileItems, String dirId, String scanDirArchive,
                       UploadListener listener) {

        uploader.fetchUploadLink(dirId,
                new UploadCallback(this, fileItems, dirId, scanDirArchive, listener));
    }

    /**
     * instance is built when SingletonHolder is first initialized, which is the first getInstance
     * call; JVM class initialization runs only once.
     */
    private static class SingletonHolder {
        private static UploadManager instance = new UploadManager();
    }

}
