/*
 * Task that submits a new EdgeDetectRunnable to the crop fragment's executor, which decides where
 * detection runs.
 */
package com.prinotra.alphanote.fragment;

class EdgeDetectStartRunnable implements Runnable {
    final ImageCropFragment imageCropFragment;

    EdgeDetectStartRunnable(ImageCropFragment fragment) { this.imageCropFragment = fragment; }

    public void run() { this.imageCropFragment.executor.execute(new EdgeDetectRunnable(this)); }
}
