/*
 * Gson TypeToken subclass that captures the generic type List<CroppedFileItem> for
 * deserialization; the stored activity reference is not read here.
 */
package com.prinotra.alphanote.activity;

import com.google.gson.reflect.TypeToken;
import com.prinotra.alphanote.entity.CroppedFileItem;

import java.util.List;

class CroppedFileItemListType extends TypeToken<List<CroppedFileItem>> {
    final ScanFolderAddActivity activity;

    CroppedFileItemListType(ScanFolderAddActivity folderAddActivity) {
        activity = folderAddActivity;
    }
}
