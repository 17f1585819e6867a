/*
 * Static entry points that open the clip-image and image-selector activities for a result under
 * the caller's request code.
 */
package com.prinotra.alphanote.util;

import android.app.Activity;

import com.prinotra.alphanote.activity.ClipImageActivity;
import com.prinotra.alphanote.activity.ImageSelectorActivity;

public class ImagePicker {
    //结果码
    public static final String SELECT_RESULT = "select_result";
    public static final String CAPTURE_RESULT = "capture_result";

    public static void openClipImage(Activity activity, int requestCode) {
        ClipImageActivity.start(activity, requestCode);
    }

    public static void openImageSelector(Activity context, int requestCode) {
        // Defaults to single mode off with a max of 0, passed unchanged to
        // ImageSelectorActivity.start.
        openImageSelectorWithOptions(context, requestCode, false, 0);
    }

    public static void openImageSelectorWithOptions(Activity context, int requestCode, boolean isSingleMode, int max) {
        ImageSelectorActivity.start(context, requestCode, isSingleMode, max);
    }
}
