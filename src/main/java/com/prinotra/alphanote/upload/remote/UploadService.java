/*
 * Declares the two upload steps: fetching an upload link for a directory id, then starting the
 * upload of file items with that link.
 */
package com.prinotra.alphanote.upload.remote;

import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.upload.UploadListener;

import java.util.List;

public interface UploadService {
    void fetchUploadLink(String dirId, UploadListener listener);

    void startUploadService(List<FileItem> fileItems, String serviceId, String uploadLink,
                            String scanDirArchive, UploadListener listener);
}
