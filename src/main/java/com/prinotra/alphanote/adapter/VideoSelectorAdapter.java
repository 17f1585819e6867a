/*
 * List of videos to choose from. Each row shows the duration, formatted by TimeUtil, and a
 * thumbnail that Glide loads directly from the video's file path. Pending thumbnail loads are
 * cancelled when a row is recycled.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Video;
import com.prinotra.alphanote.util.TimeUtil;

import java.util.List;

/**
 * desc 选择视频适配器
 */
public class VideoSelectorAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public VideoSelectorAdapter(@LayoutRes int layoutResId, @Nullable List<Video> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        // Null entries in the data are skipped without setting any view.
        if (item == null) {
            return;
        }
        // The duration is passed to TimeUtil.formatDuration unchanged, in whatever unit
        // Video.getDuration returns.
        long duration = item.getDuration();
        helper.setText(R.id.video_select_time, TimeUtil.formatDuration(duration));

        ImageView imageVIew = helper.getView(R.id.iv_video_image);
        // No placeholder or crop is requested, so Glide fits the frame according to the
        // ImageView's own scale type.
        com.bumptech.glide.Glide.with(helper.itemView.getContext())
                .load(item.getPath())
                .into(imageVIew);

    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Clearing the load keeps a thumbnail for an earlier video from arriving after the row has
        // been reused.
        View imageHolder = holder.getView(R.id.iv_video_image);
        // 取消图片加载
        if (imageHolder != null) {
            com.bumptech.glide.Glide.clear(imageHolder);
        }
        super.onViewRecycled(holder);
    }


}
