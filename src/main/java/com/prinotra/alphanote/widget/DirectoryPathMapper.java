/*
 * RxJava mapping step that takes a folder path and returns FileUtils.getFormattedDirSize for it,
 * the text later shown as that folder's size.
 */
package com.prinotra.alphanote.widget;

import com.prinotra.alphanote.util.FileUtils;

import io.reactivex.functions.Function;

/**
 * Turns the folder's path into its size on disk, as text.
 */
class DirectoryPathMapper implements Function<String, String> {
    final BottomSheetFragment fragment;

    DirectoryPathMapper(BottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String apply(String path) {
        return FileUtils.getFormattedDirSize(path);
    }
}
