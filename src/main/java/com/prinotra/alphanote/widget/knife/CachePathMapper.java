/*
 * Maps an image URL to a local file path for use as an RxJava Function. The file lives in the
 * Constants.tempDir folder under the app's external Downloads directory, which is created first if
 * it does not exist. The file name is ImageFileNames.md5 of the URL, so the same URL always maps
 * to the same path.
 */
package com.prinotra.alphanote.widget.knife;

import android.os.Environment;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.util.ImageFileNames;

import java.io.File;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class CachePathMapper implements Function<String, String> {

    final DataImageView view;

    CachePathMapper(DataImageView view) {
        this.view = view;
    }

    @Override
    public String apply(@NonNull String url) throws Exception {
        File file = new File(view.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Constants.tempDir);
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getPath() + File.separator + ImageFileNames.md5(url);
    }
}
