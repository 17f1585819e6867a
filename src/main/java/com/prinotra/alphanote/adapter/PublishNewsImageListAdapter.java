/*
 * Draggable adapter for the images attached to a post being written. Each item is drawn from its
 * selected flag: selected items load their file path and show a delete icon, while unselected ones
 * show the select_more_image drawable with the icon hidden.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Image;
import com.prinotra.alphanote.widget.SquareImageView;

import java.util.List;

public class PublishNewsImageListAdapter extends BaseItemDraggableAdapter<Image, BaseViewHolder> {

    public PublishNewsImageListAdapter(@LayoutRes int layoutResId, @Nullable List<Image> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Image item){

        SquareImageView imageView = (SquareImageView) viewHolder.getView(R.id.publish_news_image_adapter_item_iv);
        ImageView deleteIcon = (ImageView) viewHolder.getView(R.id.delete_selected_image_iv);

        if(item.isSelected()){
            deleteIcon.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(viewHolder.itemView.getContext()).load(item.getPath()).into(imageView);
        }else{
            deleteIcon.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(viewHolder.itemView.getContext()).load(Integer.valueOf(R.drawable.select_more_image)).into(imageView);
        }

        // Both views are registered for child clicks, so one callback can tell a delete tap from
        // an image tap by view id; registration repeats on every bind.
        viewHolder.addOnClickListener(R.id.delete_selected_image_iv);
        viewHolder.addOnClickListener(R.id.publish_news_image_adapter_item_iv);

    }
}
