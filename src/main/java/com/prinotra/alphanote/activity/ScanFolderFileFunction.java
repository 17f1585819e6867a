/*
 * Stream step that builds a PDF from the stored file list and folder name via
 * FileUtils.createPdfFromPaths and emits the path it returns.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;

import java.util.List;

class ScanFolderFileFunction implements io.reactivex.functions.Function<List<String>, String> {
    final ScanFolderListActivity activity;
    final List files;
    final String folderName;

    ScanFolderFileFunction(ScanFolderListActivity activity, List files, String folderName) {
        this.activity = activity;
        this.files = files;
        this.folderName = folderName;
    }

    @Override
    public String apply(List<String> list) throws Exception {
        // The incoming list argument is ignored; only the files given to the constructor are used.
        return FileUtils.createPdfFromPaths(files, folderName);
    }
}
