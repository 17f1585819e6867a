/*
 * Binds a community row: the name, the creator's name, a cover loaded through Glide, and an unread
 * indicator. The indicator decision reads two comma-separated id lists from preferences on every
 * bind and falls back to the item's isMoment flag. onViewRecycled cancels the cover load when the
 * row is reused.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.util.PreferenceHelper;

import java.util.List;

@SuppressWarnings("all")
public class CommunityListAdapter extends BaseQuickAdapter<Community, BaseViewHolder> {
    public CommunityListAdapter(@LayoutRes int layoutResId, @Nullable List<Community> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Community item) {
        if(item == null){
            return;
        }
        helper.setText(R.id.community_name, item.getName());
        helper.setText(R.id.community_create_user_name, item.getCreateUserName());
        // The cover URL is loaded with no size suffix directly into the image view.
        com.bumptech.glide.Glide.with(helper.itemView.getContext())
                .load(item.getCoverImgUrl())
                .into((ImageView) helper.getView(R.id.community_cover_img));

        //判断是否要显示未读图标
        int isMoment = item.getIsMoment();//是否有新动态
        // Both lists default to an empty string, which matches no id.
        String communityQuestionIds = PreferenceHelper.getString(helper.itemView.getContext(), Constants.secretNewQuestionKey, "");
        String communityMomentIds = PreferenceHelper.getString(helper.itemView.getContext(), Constants.secretNewMomentKey, "");
        // The indicator shows when "," + id + "," occurs in the stored new-question ids, then the
        // stored new-moment ids, each with a leading comma, or otherwise when isMoment is 1.
        if(("," + communityQuestionIds).contains("," + item.getId() + ",")){
            helper.setVisible(R.id.community_need_read_iv, true);
        }else if(("," + communityMomentIds).contains("," + item.getId() + ",")){
            helper.setVisible(R.id.community_need_read_iv, true);
        }else{
            if(isMoment == 1){
                helper.setVisible(R.id.community_need_read_iv, true);
            }else{
                helper.setVisible(R.id.community_need_read_iv, false);
            }
        }

    }

    /**
     * Cancels the cover load before the row is reused.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        final View headImg = holder.getView(R.id.community_cover_img);
        if (headImg != null) {
            com.bumptech.glide.Glide.clear(headImg);
        }
        super.onViewRecycled(holder);
    }
}
