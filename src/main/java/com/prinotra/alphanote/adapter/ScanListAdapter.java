/*
 * Binds scan pages to a list: each row previews the page image and shows a frameLayout overlay
 * while the page is still being processed. Taps on the delete icon and the image go to the base
 * adapter's child click listener.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.CroppedFileItem;

import java.util.List;

/**
 * 扫描page适配器
 *
 */
public class ScanListAdapter extends BaseQuickAdapter<CroppedFileItem, BaseViewHolder> {

    public ScanListAdapter(@LayoutRes int layoutResId, @Nullable List<CroppedFileItem> data){
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CroppedFileItem item) {

        if(item == null){
            return;
        }

        viewHolder.addOnClickListener(R.id.scan_delete_img);
        viewHolder.addOnClickListener(R.id.scan_tmp_img);

        // Memory and disk caches are skipped in the load below, so a file rewritten in place is
        // read afresh on every bind instead of shown from a cached copy.
        ImageView imageView = viewHolder.getView(R.id.scan_tmp_img);

        //有处理后的图像时用处理后图像，否则用原图预览
        com.bumptech.glide.Glide.with(AlphaNoteApplication.appContext)
                .load(item.getCroppedImagePath() == null ? item.getLocalPath() : item.getCroppedImagePath())
                .dontAnimate().skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(imageView);

        // Both branches set visibility because recycled rows keep the state of their last item.
        if(item.isProcessing()){
            viewHolder.getView(R.id.frameLayout).setVisibility(View.VISIBLE);
        }else{
            viewHolder.getView(R.id.frameLayout).setVisibility(View.GONE);
        }

    }
}
