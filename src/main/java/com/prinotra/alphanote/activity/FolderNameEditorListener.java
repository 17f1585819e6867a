/*
 * Applies the folder name typed in the editor when an editor action fires. The text is sanitized
 * and falls back to a fixed default name when it is empty before or after sanitizing. The result
 * is stored in the activity, shown in the title and set on the directory item, and the naming
 * overlay and keyboard are hidden.
 */
package com.prinotra.alphanote.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.StringUtil;

class FolderNameEditorListener implements TextView.OnEditorActionListener {

    final ImageCropEditActivity activity;

    FolderNameEditorListener(ImageCropEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.folderName = activity.newFolderNameEt.getText().toString();
        if (StringUtil.isEmpty(activity.folderName)) {
            activity.folderName = "未命名";
        } else {
            activity.folderName = activity.sanitizeFileName(activity.folderName);
            // Sanitizing can strip every character, so emptiness is checked again.
            if (StringUtil.isEmpty(activity.folderName)) {
                activity.folderName = "未命名";
            }
        }
        activity.newFolderNameRl.setVisibility(View.GONE);
        activity.maskFrame.setVisibility(View.GONE);
        activity.scanImageTopBar.setVisibility(View.VISIBLE);
        activity.folderNameTv.setText(activity.folderName);
        activity.directoryItem.setShowName(activity.folderName);
        DensityUtil.hideKeyboard(activity);
        // Returning false leaves the action unconsumed, so the editor's default handling for it
        // still runs.
        return false;
    }
}
