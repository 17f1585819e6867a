/*
 * Declares the callbacks of an upload; UploadCallback reads the argument of onSuccess as the
 * upload link.
 */
package com.prinotra.alphanote.upload;

public interface UploadListener {
    void onStart();

    void onSuccess(String errMsg);

    void onFinish();

    void onCancel();

    void onError();
}
