/*
 * Binds FilterInfo items into a filter strip, marking the selected item with a stroke and choosing
 * one of three image sources per item.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.FilterInfo;

import java.util.List;

public class FilterListAdapter extends BaseQuickAdapter<FilterInfo, BaseViewHolder> {
    public FilterListAdapter(@LayoutRes int layoutResId, @Nullable List<FilterInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FilterInfo item) {
        if (item == null) return;

        // Registers the image as a child-click target, so taps are reported through the adapter's
        // child-click callback with the item's position.
        helper.addOnClickListener(R.id.filterImageView);

        // Both branches write the background, so a recycled row never keeps the stroke of a
        // previously selected item.
        if (item.isSelected()) {
            helper.getView(R.id.shadeView).setBackgroundResource(R.drawable.filter_item_stroke);
        } else {
            helper.getView(R.id.shadeView).setBackground(null);
        }
        TextView textView = helper.getView(R.id.filterTextView);
        textView.setText(item.getFilterType().getName());

        // A plain item with a thumbnail URL is loaded with both memory and disk caching off, so
        // each bind reads it from the source again.
        if (!item.isFilter() && item.getThumbUrl() != null) {
            com.bumptech.glide.Glide.with(mContext)
                    .load(item.getThumbUrl())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into((ImageView) helper.getView(R.id.filterImageView));
        } else if (item.isFilter() && item.getThumbUrl() != null) {
            // A filter item shows its ready-made bitmap; while that bitmap is null the view keeps
            // whatever it showed before.
            if (item.getFilterBitmap() != null) {
                ImageView imageView = helper.getView(R.id.filterImageView);
                imageView.setImageBitmap(item.getFilterBitmap());
            }
        } else if (!item.isFilter() && item.getThumbUrl() == null && item.getResourceId() != 0) {
            ImageView imageView = helper.getView(R.id.filterImageView);
            imageView.setImageResource(item.getResourceId());
        }
    }
}
