/*
 * Click handler for the add-photo button of ImageSelectAdapter. It compares the adapter's maxCount
 * with selectedImages and either shows the image-limit toast or asks the adapter to open the
 * camera.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * 拍照按钮点击事件
 */
class ImageAddClickListener implements View.OnClickListener {
    final ImageSelectAdapter owner;

    ImageAddClickListener(ImageSelectAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // For example, with maxCount 9 and nine images selected, the toast appears and the camera
        // is not opened.
        if (owner.maxCount == owner.selectedImages.size()) {
            ToastUtil.showLongToastRes(owner.context, R.string.image_num_limit);
        } else {
            owner.onCameraClick();
        }
    }
}
