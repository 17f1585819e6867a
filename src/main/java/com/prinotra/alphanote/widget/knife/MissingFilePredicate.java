/*
 * Lets a path through only when no file exists there, so that later steps handle only images that
 * have not yet been saved.
 */
package com.prinotra.alphanote.widget.knife;

import java.io.File;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

class MissingFilePredicate implements Predicate<String> {

    final DataImageView view;

    MissingFilePredicate(DataImageView view) {
        this.view = view;
    }

    @Override
    public boolean test(@NonNull String path) throws Exception {
        File file = new File(path);
        return !file.exists();
    }
}
