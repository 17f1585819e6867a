/*
 * Gives each image view in EditNoteActivity whose absolute path equals a given local path the
 * given network path. Other views are left unchanged.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.knife.DataImageView;

import java.util.List;

class NetPathUpdater implements io.reactivex.functions.Consumer<List<DataImageView>> {
    final EditNoteActivity activity;
    final String localPath;
    final String netPath;

    NetPathUpdater(EditNoteActivity editNoteActivity, String localPath, String netPath) {
        this.activity = editNoteActivity;
        this.localPath = localPath;
        this.netPath = netPath;
    }

    @Override
    public void accept(@io.reactivex.annotations.NonNull List<DataImageView> dataImageViews) throws Exception {
        for (DataImageView dataImageView : dataImageViews) {
            // Empty paths never match, so views without a local path, or an empty localPath, get
            // nothing; every matching view is updated, not just the first.
            if (!StringUtil.isEmpty(dataImageView.getAbsolutePath()) && !StringUtil.isEmpty(localPath) && dataImageView.getAbsolutePath().equals(localPath)) {
                dataImageView.setNetPath(netPath);
            }
        }
    }
}
