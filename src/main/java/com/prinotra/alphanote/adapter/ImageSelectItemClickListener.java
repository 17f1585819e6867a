/*
 * Forwards a tap on an image in ImageSelectAdapter to the adapter's item listener, if one is set.
 */
package com.prinotra.alphanote.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinotra.alphanote.entity.Image;

/**
 * Click on one image in ImageSelectAdapter; passes the image and its current position.
 */
class ImageSelectItemClickListener implements View.OnClickListener {
    final ImageSelectAdapter owner;
    /**
     * Fixed when the listener is created, while the position is read at click time, so both
     * describe the same item only if the binding is current.
     */
    final Image image;
    final RecyclerView.ViewHolder holder;

    ImageSelectItemClickListener(ImageSelectAdapter owner, Image image, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing.
        if (owner.itemClickListener != null) {
            // getAdapterPosition is read at click time, so it follows inserts and removals after
            // binding.
            owner.itemClickListener.onItemClick(image, holder.getAdapterPosition());
        }
    }
}
