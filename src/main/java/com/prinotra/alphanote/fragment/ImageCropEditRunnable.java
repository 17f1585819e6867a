/*
 * Moves edge detection off the calling thread by submitting an EdgePointsLoader to the fragment's
 * executor.
 */
package com.prinotra.alphanote.fragment;

/**
 * 在线程池中执行边缘识别
 */
class ImageCropEditRunnable implements Runnable {
    final ImageCropEditFragment fragment;

    ImageCropEditRunnable(ImageCropEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.executor.execute(new EdgePointsLoader(this));
    }
}
