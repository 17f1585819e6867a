/*
 * Handles a tap on one image cell of the picker by changing its selection in the adapter and
 * redrawing the cell's select state through the held view holder. A selected image is deselected.
 * Otherwise the adapter's multiSelect flag decides the path: either clearSingleSelection runs
 * before selecting, or the image is selected only within the maxCount limit.
 */
package com.prinotra.alphanote.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Image;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * 图片点击
 *
 */
class ImageItemClickListener implements View.OnClickListener {
    final ImageSelectAdapter adapter;
    final int position;
    final Image image;
    final RecyclerView.ViewHolder holder;

    ImageItemClickListener(ImageSelectAdapter adapter, int position, Image image, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Selection is read from adapter.images at the stored position, so that position must
        // still point at this image when the tap arrives.
        if (adapter.images.get(position).isSelected()) {
            adapter.deselectImage(image);
            adapter.bindSelectState((ImageSelectAdapter.ImageViewHolder) holder,false);
        } else if (adapter.multiSelect) {
            adapter.clearSingleSelection();
            adapter.selectImage(image);
            adapter.bindSelectState((ImageSelectAdapter.ImageViewHolder) holder,true);
        } else {
            // A maxCount of zero or less means no cap; with maxCount 9 and 8 selected a tap
            // selects the ninth, and at 9 selected a tap shows the toast instead.
            if (adapter.maxCount <= 0 || (adapter.selectedImages.size() < adapter.maxCount)) {
                adapter.selectImage(image);
                adapter.bindSelectState((ImageSelectAdapter.ImageViewHolder) holder,true);
            } else if (adapter.selectedImages.size() == adapter.maxCount) {
                ToastUtil.showLongToastRes(adapter.context, R.string.toast_pick_up_image_num_limit);
            }
        }
    }
}
