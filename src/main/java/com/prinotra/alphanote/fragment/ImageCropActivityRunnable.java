/*
 * Hands the fragment's current file item to the host ImageCropEditSingleActivity. It does nothing
 * once the fragment is detached, and a host of any other type throws ClassCastException.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.activity.ImageCropEditSingleActivity;

/**
 * 将当前文件项交给裁剪编辑页面
 */
class ImageCropActivityRunnable implements Runnable {
    final ImageCropEditFragment fragment;

    ImageCropActivityRunnable(ImageCropEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            ((ImageCropEditSingleActivity) fragment.getActivity()).recordFileItem(fragment.fileItem);
        }
    }
}
