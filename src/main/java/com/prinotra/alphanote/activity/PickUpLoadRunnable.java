/*
 * Background step of a pick-up upload: turns the activity's selected file items into upload image
 * entities, then hands that list to PickUpDirRunnable on the UI thread.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.DirConfig;
import com.prinotra.alphanote.util.FileUtils;

import java.util.List;

class PickUpLoadRunnable implements Runnable {
    final PickUpActivity activity;
    final DirConfig config;

    PickUpLoadRunnable(PickUpActivity activity, DirConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void run() {
        List entityList = FileUtils.toUpLoadImageEntities(this.activity.fileItems);
        // The conversion may run off the main thread, so the result goes back through
        // runOnUiThread before any view work.
        this.activity.runOnUiThread(new PickUpDirRunnable(this, entityList));

    }
}
