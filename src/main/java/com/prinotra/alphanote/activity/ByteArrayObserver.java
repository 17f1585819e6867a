/*
 * Ends one rescan processing round. Whether the byte stream emits or fails, it clears the rescan
 * activity's processing flag and asks the activity to schedule the next capture, reaching it
 * through a chain of owner references.
 */
package com.prinotra.alphanote.activity;

class ByteArrayObserver implements io.reactivex.Observer<byte[]> {
    final ScanFolderRescanPictureTakenCallback presenter;

    ByteArrayObserver(ScanFolderRescanPictureTakenCallback scanFolderRescanPictureTakenCallback) {
        this.presenter = scanFolderRescanPictureTakenCallback;
    }

    @Override
    public void onNext(byte[] bytes) {
        // Cleared first, so the flag is already false when scheduleCapture runs.
        presenter.outer.owner.owner.rescanActivity.processing = false;
        presenter.outer.owner.owner.rescanActivity.scheduleCapture();
    }

    /**
     * Completion does nothing; the restart happens only in onNext or onError.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // Errors take the same path as success, so a failed round still leads to another capture.
        presenter.outer.owner.owner.rescanActivity.processing = false;
        presenter.outer.owner.owner.rescanActivity.scheduleCapture();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }
}
