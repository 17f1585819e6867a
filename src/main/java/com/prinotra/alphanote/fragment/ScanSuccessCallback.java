/*
 * When a ScanFragment delete reports success, removes the archive records whose directory id is
 * the given path; a failure leaves them in place.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.util.ScanDirDao;

class ScanSuccessCallback implements ScanFragment.DeleteCallback {
    final ScanResultSubscriber owner;
    final String path;

    /**
     * Constructor
     *
     * @param owner
     * @param path
     */
    ScanSuccessCallback(ScanResultSubscriber owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onSuccess() {
        ScanDirDao.deleteArchiveByDirId(path);
    }

    @Override
    public void onFailure() {
    }
}
