/*
 * Handles taps on the camera entry of the image picker: when the adapter's selected count equals
 * its maxCount it shows a limit toast and returns, otherwise it calls the adapter's onCameraClick.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * 相机添加
 *
 */
class AddImageClickListener implements View.OnClickListener {
    final ImageSelectAdapter adapter;

    AddImageClickListener(ImageSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectedImages.size() == adapter.maxCount) {
            ToastUtil.showLongToastRes(adapter.context, R.string.image_num_limit);
            return;
        }
        adapter.onCameraClick();
    }
}
