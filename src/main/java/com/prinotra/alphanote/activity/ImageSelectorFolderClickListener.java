/*
 * Click handler that opens FolderListActivity from ImageSelectorActivity, passing along the
 * activity's current folders list.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ImageSelectorFolderClickListener implements View.OnClickListener {
    final ImageSelectorActivity activity;

    ImageSelectorFolderClickListener(ImageSelectorActivity selectorActivity) {
        activity = selectorActivity;
    }

    @Override
    public void onClick(View v) {
        FolderListActivity.start(activity, activity.folders);
    }
}
