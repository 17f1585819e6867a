/*
 * Gson type token that records the full generic type List<CroppedFileItem>, which Gson needs to
 * turn a JSON array into that list; the activity field has no part in the captured type.
 */
package com.prinotra.alphanote.activity;

import com.google.gson.reflect.TypeToken;
import com.prinotra.alphanote.entity.CroppedFileItem;

import java.util.List;

class ImagePreviewTypeToken extends TypeToken<List<CroppedFileItem>> {

    final ImagePreviewActivity activity;

    ImagePreviewTypeToken(ImagePreviewActivity context) {
        activity = context;
    }
}
