/*
 * Rx mapping step that builds a PDF named after dirName from the image paths given at
 * construction. It emits the string returned by FileUtils.createPdfFromPaths.
 */
package com.prinotra.alphanote.activity;

import java.util.List;

import com.prinotra.alphanote.util.FileUtils;

class ScanFolderDirApplyFunction implements io.reactivex.functions.Function<List<String>, String> {
    /**
     * Raw list of image paths, passed to createPdfFromPaths each time apply runs.
     */
    final List paths;
    final ScanFolderListActivity folderListActivity;
    final String dirName;

    ScanFolderDirApplyFunction(ScanFolderListActivity folderListActivity, List paths, String dirName){
        this.folderListActivity = folderListActivity;
        this.paths = paths;
        this.dirName = dirName;
    }

    @Override
    public String apply(List<String> path) throws Exception {
        return FileUtils.createPdfFromPaths(paths, dirName);
    }
}
