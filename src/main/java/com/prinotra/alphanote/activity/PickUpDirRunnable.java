package com.prinotra.alphanote.activity;

import java.util.List;

/**
 * Shows the loaded directory list, passing the config's current dir id as the previous dir.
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
        listener.activity.showDirList(prevDirId, list);
    }
}
