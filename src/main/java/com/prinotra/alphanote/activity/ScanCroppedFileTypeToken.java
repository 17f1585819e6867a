/*
 * A Gson TypeToken that captures List<CroppedFileItem> as a generic type, so Gson can parse a JSON
 * array into that list.
 */
package com.prinotra.alphanote.activity;

import com.google.gson.reflect.TypeToken;
import com.prinotra.alphanote.entity.CroppedFileItem;

import java.util.List;

/**
 * 裁剪文件列表的Gson类型
 */
class ScanCroppedFileTypeToken extends TypeToken<List<CroppedFileItem>> {
    final ScanActivity activity;

    ScanCroppedFileTypeToken(ScanActivity activity) {
        this.activity = activity;
    }
}
