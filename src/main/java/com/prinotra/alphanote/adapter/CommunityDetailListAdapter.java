/*
 * Binds a community member tile. Members marked for deletion are faded, and a delete button shows
 * in delete state except on the logged-in user's own tile. The avatar loads through
 * CommunityDetailAvatarTarget at a reduced height. Both the fade and the button visibility are set
 * on every bind, so reused tiles never keep a previous member's state.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.CommunityMember;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.util.PreferenceHelper;

import java.util.List;

public class CommunityDetailListAdapter extends BaseQuickAdapter<CommunityMember, BaseViewHolder> {
    public CommunityDetailListAdapter(@LayoutRes int layoutResId, @Nullable List<CommunityMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityMember item) {

        TextView tv = helper.getView(R.id.member_item_name_tv);
        final ImageView imageView = helper.getView(R.id.community_member_head_image_iv);
        // Selected members get 0.2 alpha and the normal tab title color; others get full alpha and
        // black. Both branches set the text, so the name shows either way.
        if(item.isSelectToDelete()){
            imageView.setAlpha(0.2f);
            tv.setTextColor(helper.itemView.getResources().getColor(R.color.tab_title_normal));
            tv.setText(item.getUserName());
        }else{
            imageView.setAlpha(1.0f);
            tv.setTextColor(helper.itemView.getResources().getColor(R.color.black));
            tv.setText(item.getUserName());
        }

        //成员头像
        if(imageView != null){
            com.bumptech.glide.Glide.with(helper.itemView.getContext())
                    .load(item.getHeadUrl() + "?x-oss-process=image/resize,h_40")
                    .asBitmap().centerCrop()
                    .placeholder(R.mipmap.default_avatar)
                    .into(new CommunityDetailAvatarTarget(this, imageView, imageView));

        }
        //显示删除按钮
        ImageView deleteImg = helper.getView(R.id.community_member_item_delete_iv);
        // In delete state the button shows for every member except the logged-in user. For that
        // user, or when there is no user info, the button is hidden.
        if(item.isDeleteState()){
            // User info is read from preferences on each bind of a delete-state tile;
            // item.getUserId() must be non-null when user info exists, since equals is called on
            // it.
            UserInfo userInfo = PreferenceHelper.getUserInfo(helper.itemView.getContext());
            if(userInfo != null && !item.getUserId().equals(userInfo.getUserId())){
                //当前登录用户自己不显示删除按钮
                deleteImg.setVisibility(View.VISIBLE);
            }else{
                deleteImg.setVisibility(View.GONE);
            }
        }else{
            deleteImg.setVisibility(View.GONE);
        }
        // The delete button is registered as a child click whether or not it is visible.
        helper.addOnClickListener(R.id.community_member_item_delete_iv);
    }

    /**
     * Cancels the avatar load before the tile is reused.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        final View headImg = holder.getView(R.id.community_member_head_image_iv);
        if (headImg != null) {
            com.bumptech.glide.Glide.clear(headImg);
        }
        super.onViewRecycled(holder);
    }
}
