/*
 * Run after a failed crop pass; it also makes the hosting ImageCropActivity return its cropped
 * items, and it is skipped when the fragment has no activity.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.activity.ImageCropActivity;

class CropActivityExitRunnable implements Runnable {
    final ImageCropObserver observer;

    CropActivityExitRunnable(ImageCropObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        if (observer.fragment.getActivity() != null) {
            ((ImageCropActivity) observer.fragment.getActivity()).returnCroppedItems();
        }
    }
}
