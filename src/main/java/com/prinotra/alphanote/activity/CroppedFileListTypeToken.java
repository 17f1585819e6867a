/*
 * Gson type token that captures List<CroppedFileItem>, so JSON can be parsed into that generic
 * list; the activity reference is only held.
 */
package com.prinotra.alphanote.activity;

import com.google.gson.reflect.TypeToken;
import com.prinotra.alphanote.entity.CroppedFileItem;

import java.util.List;

class CroppedFileListTypeToken extends TypeToken<List<CroppedFileItem>> {
    final ImageCropActivity activity;

    CroppedFileListTypeToken(ImageCropActivity imageCropActivity) {
        activity = imageCropActivity;
    }
}
