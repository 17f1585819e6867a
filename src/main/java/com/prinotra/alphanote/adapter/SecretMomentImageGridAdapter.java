/*
 * Binds each image URL in a grid to a center-cropped thumbnail, rewriting the URL's
 * image-processing query so a resize,h_200 step is requested, and cancels a cell's pending load
 * when it is recycled. A null item leaves the cell as it was.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;

import java.util.List;

import com.bumptech.glide.Glide;

public class SecretMomentImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SecretMomentImageGridAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item != null) {
            ImageView imageView = helper.getView(R.id.secret_moment_grid_image_iv);
            // Keeps everything before the last occurrence of the format suffix and appends a
            // resize step, e.g. "a.jpg?x-oss-process=image/format,jpg" becomes
            // "a.jpg?x-oss-process=image/resize,h_200/format,jpg"; a URL without the suffix just
            // gets "?x-oss-process=image/resize,h_200" appended.
            if (item.contains("?x-oss-process=image/format,jpg")) {
                int i = item.lastIndexOf("?x-oss-process=image/format,jpg");
                String childrenPicUrl = item.substring(0, i) + "?x-oss-process=image/resize,h_200/format,jpg";
                Glide.with(helper.itemView.getContext())
                        .load(childrenPicUrl).centerCrop().into(imageView);
            } else {
                Glide.with(helper.itemView.getContext())
                        .load(item + "?x-oss-process=image/resize,h_200").centerCrop().into(imageView);
            }
        }
    }

    /**
     * Clearing the view's Glide request stops a slow load for an old URL from landing in a cell
     * now showing another image.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = holder.getView(R.id.secret_moment_grid_image_iv);
        if (imageView != null) {
            Glide.clear(imageView);
        }
    }
}
