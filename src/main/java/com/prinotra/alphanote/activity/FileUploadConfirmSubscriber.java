/*
 * Consumer tied to a FileUploadConfirmActivity; it receives each emitted String and takes no
 * action with it.
 */
package com.prinotra.alphanote.activity;

import io.reactivex.functions.Consumer;

class FileUploadConfirmSubscriber implements Consumer<String> {
    final FileUploadConfirmActivity activity;

    FileUploadConfirmSubscriber(FileUploadConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String s) throws Exception {

    }
}
