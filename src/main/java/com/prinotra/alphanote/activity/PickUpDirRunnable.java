package com.prinotra.alphanote.activity;

import java.util.List;

/**
 * Uploads the built image entities (with their marks) under the config's dir id.
 */
class PickUpDirRunnable implements Runnable {
    final PickUpLoadRunnable listener;
    final List list;

    PickUpDirRunnable(PickUpLoadRunnable pickUpLoadRunnable, List list) {
        this.listener = pickUpLoadRunnable;
        this.list = list;
    }

    @Override
    public void run() {
        String prevDirId = listener.config.getDirId();
        listener.activity.uploadImages(prevDirId, list);
    }
}
