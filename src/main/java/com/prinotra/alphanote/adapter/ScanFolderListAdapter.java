/*
 * Draggable list of scanned files in a folder. Each row shows a numbered label and a thumbnail
 * loaded by Glide from the item's local path, and thumbnail requests are cleared when rows are
 * recycled.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.StringUtil;

import java.util.List;

public class ScanFolderListAdapter extends BaseItemDraggableAdapter<FileItem, BaseViewHolder> {

    public ScanFolderListAdapter(int layoutResId, @Nullable List<FileItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FileItem item) {

        String showName = item.getShowName();
        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append("");
        // The label number is the one-based adapter position, padded with a leading zero below 10:
        // position 0 with name 'a' gives '01  a', position 11 gives '12', and an empty name leaves
        // only the number.
        if(viewHolder.getAdapterPosition() + 1 < 10){
            if(StringUtil.isEmpty(showName)){
                textBuilder.append("0");
                textBuilder.append(viewHolder.getAdapterPosition() + 1);
            }else{
                textBuilder.append("0");
                textBuilder.append(viewHolder.getAdapterPosition() + 1);
                textBuilder.append("  ");
                textBuilder.append(showName);
            }

        }else{
            if(StringUtil.isEmpty(showName)){
                textBuilder.append(viewHolder.getAdapterPosition() + 1);
            }else{
                textBuilder.append(viewHolder.getAdapterPosition() + 1);
                textBuilder.append("  ");
                textBuilder.append(showName);
            }

        }
        viewHolder.setText(R.id.scan_image_name_tv, textBuilder.toString());

        ImageView imageView = viewHolder.getView(R.id.scan_image_iv);

        // dontAnimate skips Glide's fade, so rebound rows swap thumbnails at once.
        com.bumptech.glide.Glide.with(viewHolder.itemView.getContext()).load(item.getLocalPath()).dontAnimate().into(imageView);

    }

    /**
     * Clearing the request on recycle stops a load for the old item from finishing into the view
     * after it is rebound.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        View imageView = holder.getView(R.id.scan_image_iv);
        if (imageView != null) {
            com.bumptech.glide.Glide.clear(imageView);
        }
        super.onViewRecycled(holder);
    }
}
