/*
 * Click listener on an image's check mark in ImageSelectAdapter. It changes the adapter's
 * selection and redraws the state on the given holder. A selected image is deselected; otherwise
 * the selection mode and maxCount decide whether the image is added.
 */
package com.prinotra.alphanote.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Image;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * 图片文件点击事件
 */
class ImageSelectCheckClickListener implements View.OnClickListener {
    final ImageSelectAdapter owner;
    final Image image;
    /**
     * Cast to ImageSelectAdapter.ImageViewHolder when the state is redrawn, so it must be that
     * type.
     */
    final RecyclerView.ViewHolder holder;

    ImageSelectCheckClickListener(ImageSelectAdapter owner, Image image, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A tap on a selected image always deselects it, whatever the mode.
        if (image.isSelected()) {
            owner.deselectImage(image);
            // The holder's look is updated at once, without waiting for a rebind.
            owner.bindSelectState((ImageSelectAdapter.ImageViewHolder) holder, false);
        } else {
            // When multiSelect is true, the existing selection is cleared before this image is
            // selected, so only one image stays selected.
            if (owner.multiSelect) {

                // This runs before selectImage, so the new image is not the one cleared.
                owner.clearSingleSelection();

                owner.selectImage(image);
                owner.bindSelectState((ImageSelectAdapter.ImageViewHolder) holder, true);
            } else if (owner.maxCount <= 0 || owner.selectedImages.size() < owner.maxCount) {
                owner.selectImage(image);
                owner.bindSelectState((ImageSelectAdapter.ImageViewHolder) holder, true);
            } else if (owner.selectedImages.size() == owner.maxCount) {
                ToastUtil.showLongToastRes(owner.context, R.string.toast_pick_up_image_num_limit);
            }
        }
    }
}
