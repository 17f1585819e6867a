/*
 * Runnable that shifts the filter list down by its own height and logs that height.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.AppLogUtil;

class FilterLayoutPositionTask implements Runnable {

    final ScanFolderRescanActivity activity;

    FilterLayoutPositionTask(ScanFolderRescanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getHeight is 0 before the view has been laid out, so running this earlier moves the list
        // by nothing.
        activity.filterRecyclerview.setTranslationY(activity.filterRecyclerview.getHeight());
        AppLogUtil.log("filterRecyclerview", "" + activity.filterRecyclerview.getHeight());
    }
}
