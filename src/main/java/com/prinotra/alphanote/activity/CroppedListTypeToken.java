/*
 * Gson type token for List<CroppedFileItem>, so JSON deserializes into a typed list; holds a
 * ScanActivity reference.
 */
package com.prinotra.alphanote.activity;

import com.google.gson.reflect.TypeToken;
import com.prinotra.alphanote.entity.CroppedFileItem;

import java.util.List;

class CroppedListTypeToken extends TypeToken<List<CroppedFileItem>> {
    final ScanActivity activity;

    CroppedListTypeToken(ScanActivity activity) {
        this.activity = activity;
    }
}
