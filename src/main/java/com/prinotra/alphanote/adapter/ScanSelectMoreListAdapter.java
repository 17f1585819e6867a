/*
 * Draggable list for picking several scanned files. Each row shows a numbered label, a Glide
 * thumbnail from the local path, and a select button and mask that follow the item's isSelect
 * flag. Thumbnail requests are cleared when rows are recycled.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.StringUtil;

import java.util.List;

public class ScanSelectMoreListAdapter extends BaseItemDraggableAdapter<FileItem, BaseViewHolder> {

    public ScanSelectMoreListAdapter(int layoutResId, List<FileItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FileItem item) {
        String showName = item.getShowName();
        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append("");
        // Numbering is the one-based adapter position with a leading zero below 10, so position 2
        // with name 'p' shows '03  p' and position 9 with no name shows '10'.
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
        // The builder is passed directly as a CharSequence, so no separate toString call is
        // needed.
        viewHolder.setText(R.id.scan_image_name_tv, textBuilder);

        //加载图片
        ImageView imageView = viewHolder.getView(R.id.scan_image_iv);
        com.bumptech.glide.Glide.with(viewHolder.itemView.getContext()).load(item.getLocalPath()).dontAnimate().into(imageView);

        //选择按钮
        ImageView selectBtn = viewHolder.getView(R.id.select_btn);
        //选择蒙层
        View maskFrameView = viewHolder.getView(R.id.mask_select_frame);


        // Button and mask are set together in both branches, since a recycled row would otherwise
        // keep the previous item's selection look.
        if(item.isSelect()){
            selectBtn.setVisibility(View.VISIBLE);
            maskFrameView.setVisibility(View.VISIBLE);
        }else{
            selectBtn.setVisibility(View.GONE);
            maskFrameView.setVisibility(View.GONE);
        }


    }

    /**
     * Clearing the Glide request stops an old item's thumbnail from arriving after the row is
     * rebound.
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
