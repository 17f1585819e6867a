/*
 * A subclass extends this instead of UploadListener to override only the steps it needs; every
 * other step is silently ignored.
 */
package com.prinotra.alphanote.upload;

/**
 * An UploadListener whose steps do nothing unless a subclass overrides them.
 */
abstract class BaseUploadCallback implements UploadListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String errMsg) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError() {
    }
}
