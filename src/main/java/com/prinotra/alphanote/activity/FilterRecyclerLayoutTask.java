/*
 * Runnable that shifts the activity's filter list down by its own measured height, moving it out
 * of its laid-out place.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.AppLogUtil;

class FilterRecyclerLayoutTask implements Runnable {

    final ScanFolderAddActivity activity;

    FilterRecyclerLayoutTask(ScanFolderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getHeight is 0 before layout, so this only moves the view once it has been measured; the
        // log shows the height used.
        activity.filterRecyclerview.setTranslationY(activity.filterRecyclerview.getHeight());
        AppLogUtil.debug("filterRecyclerview", activity.filterRecyclerview.getHeight() + "");
    }
}
