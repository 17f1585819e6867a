/*
 * On any editor action from the text field, saves the folder name and then hides the soft
 * keyboard.
 */
package com.prinotra.alphanote.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.prinotra.alphanote.util.DensityUtil;

class ImageCropEditorActionListener implements TextView.OnEditorActionListener {
    final ImageCropEditSingleActivity activity;

    ImageCropEditorActionListener(ImageCropEditSingleActivity imageCropEditSingleActivity) {
        this.activity = imageCropEditSingleActivity;
    }

    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        this.activity.saveFolderName();
        DensityUtil.hideSoftInput(this.activity);
        // Returning false leaves the action unconsumed, so the TextView's default handling for
        // that action still runs.
        return false;
    }
}
