/*
 * Carries the arguments of UploadManager.upload across the link request: when onSuccess receives
 * the upload link, it passes that link, together with the files, directory id, archive value and
 * listener, to the manager's uploader to start the upload.
 */
package com.prinotra.alphanote.upload;

import java.util.List;

class UploadCallback extends BaseUploadCallback {
    final UploadManager manager;
    final List fileItems;
    final String dirId;
    final String scanDirArchive;
    final UploadListener listener;

    UploadCallback(UploadManager manager, List fileItems, String dirId, String scanDirArchive, UploadListener listener) {
        this.manager = manager;
        this.fileItems = fileItems;
        this.dirId = dirId;
        this.scanDirArchive = scanDirArchive;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String uploadLink) {
        manager.uploader.startUploadService(fileItems, dirId, uploadLink, scanDirArchive, listener);
    }
}
