/*
 * Click handler for a picture in ImageSelectAdapter. It forwards the bound Image and the row's
 * current adapter position to the adapter's itemClickListener, and does nothing when no listener
 * is set.
 */
package com.prinotra.alphanote.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinotra.alphanote.entity.Image;

/**
 * 图片文件点击查看
 */
class ImageItemPositionClickListener implements View.OnClickListener {
    final ImageSelectAdapter owner;
    final Image image;
    final RecyclerView.ViewHolder holder;

    ImageItemPositionClickListener(ImageSelectAdapter owner, Image image, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemClickListener != null) {
            // getAdapterPosition is read at click time, so it reflects any moves since binding. It
            // can be RecyclerView.NO_POSITION while the layout is updating.
            owner.itemClickListener.onItemClick(image, holder.getAdapterPosition());
        }
    }
}
