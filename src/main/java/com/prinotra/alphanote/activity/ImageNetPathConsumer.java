/*
 * Consumer that gets the note editor's image views and sets the network path on each view whose
 * local file path equals the one captured at construction. Several views can match, and each of
 * them gets netPath.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.knife.DataImageView;

import java.util.List;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class ImageNetPathConsumer implements Consumer<List<DataImageView>> {
    final EditNoteActivity activity;
    final String localPath;
    final String netPath;


    ImageNetPathConsumer(EditNoteActivity activity,
                         String localPath,
                         String netPath) {
        this.activity = activity;
        this.localPath = localPath;
        this.netPath = netPath;
    }

    @Override
    public void accept(@NonNull List<DataImageView> imageViews) throws Exception {
        for (DataImageView imageView : imageViews) {
            // Views with an empty local path are skipped. An empty localPath matches nothing, so
            // then no view gets netPath.
            if (!StringUtil.isEmpty(imageView.getAbsolutePath()) && !StringUtil.isEmpty(localPath)) {
                if (imageView.getAbsolutePath().equals(localPath)) {
                    imageView.setNetPath(netPath);
                }
            }
        }
    }
}
