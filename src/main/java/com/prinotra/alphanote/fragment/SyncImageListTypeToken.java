/*
 * Gson type token for List of SyncImageDirInfo.SyncImageInfo. It lets Gson parse a JSON array into
 * that generic list type.
 */
package com.prinotra.alphanote.fragment;

import com.google.gson.reflect.TypeToken;
import com.prinotra.alphanote.entity.SyncImageDirInfo;

import java.util.List;

class SyncImageListTypeToken extends TypeToken<List<SyncImageDirInfo.SyncImageInfo>> {
    final ScanFragment fragment;

    SyncImageListTypeToken(ScanFragment scanfragment) {
        fragment = scanfragment;
    }
}
