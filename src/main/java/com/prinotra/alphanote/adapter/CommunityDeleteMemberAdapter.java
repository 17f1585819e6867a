/*
 * Binds a community member in the delete list: the name, an avatar loaded at a reduced height, and
 * a delete icon wired as a child click. onViewRecycled cancels the avatar load when the row is
 * reused.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.CommunityMember;

import java.util.List;

/**
 * 描述 社区删除成员
 */
public class CommunityDeleteMemberAdapter extends BaseQuickAdapter<CommunityMember, BaseViewHolder> {
    public CommunityDeleteMemberAdapter(@LayoutRes int layoutResId, @Nullable List<CommunityMember> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CommunityMember item) {

        helper.setText(R.id.member_delete_item_name_tv,   item.getUserName());
        //成员头像
        final ImageView imageView = helper.getView(R.id.community_member_delete_head_image_iv);
        if(imageView != null){
            // The resize suffix is appended to the head URL as is; the load goes through
            // CommunityDeleteAvatarTarget with the default avatar as placeholder.
            com.bumptech.glide.Glide.with(helper.itemView.getContext())
                    .load(item.getHeadUrl() + "?x-oss-process=image/resize,h_40")
                    .asBitmap().centerCrop()
                    .placeholder(R.mipmap.default_avatar)
                    .into(new CommunityDeleteAvatarTarget(this, imageView, imageView));
        }
        // Taps on the delete icon reach the adapter's item-child click listener, which can map
        // them to this row's position.
        helper.addOnClickListener(R.id.community_member_delete_item_delete_iv);
    }

    /**
     * The avatar request is cleared before base recycling so it cannot land on the next member
     * bound to this holder.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        final View headImg = holder.getView(R.id.community_member_delete_head_image_iv);
        if (headImg != null) {
            com.bumptech.glide.Glide.clear(headImg);
        }
        super.onViewRecycled(holder);
    }
}
