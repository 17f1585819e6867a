/*
 * Shows each community as a row with its name, its creator's name and a cover image loaded by
 * Glide into a square image view, and cancels that image's load when the row is recycled so a
 * reused row does not receive an old cover.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.widget.SquareImageView;

import java.util.List;

import com.bumptech.glide.Glide;

public class ShareToCommunityAdapter extends BaseQuickAdapter<Community, BaseViewHolder> {
    public ShareToCommunityAdapter(@LayoutRes int layoutResId, @Nullable List<Community> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Community item) {
        helper.setText(R.id.share_to_community_adapter_community_name_tv, item.getName());
        helper.setText(R.id.share_to_community_adapter_community_creator_tv, item.getCreateUserName());
        SquareImageView imageView = helper.getView(R.id.share_to_community_adapter_community_image_iv);
        // The cover is loaded as is, with no crop, resize or placeholder.
        Glide.with(helper.itemView.getContext())
                .load(item.getCoverImgUrl())
                .into(imageView);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Clearing before the base recycle drops any pending cover request for this view.
        View imageView = holder.getView(R.id.share_to_community_adapter_community_image_iv);
        if (imageView != null) {
            Glide.clear(imageView);
        }
        super.onViewRecycled(holder);
    }
}
