/*
 * Binds reply comments into single-line rows of a quick adapter, building the text from the author
 * name, an optional reply target and the content. The signed-in user is read from saved
 * preferences on every bind to decide whether the row gets the comment id tag.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.Comment;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.StringUtil;

import java.util.List;

public class ReplyListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public ReplyListAdapter(@LayoutRes int layoutResId, @Nullable List<Comment> data){
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Comment item) {
        // A null item leaves the row with whatever the previous bind set.
        if(item == null){
            return;
        }
        // Without a reply target the text is 'u1:hi'; with one, 回复给 joins the two names, giving
        // 'u1回复给u2:hi'.
        if(StringUtil.isEmpty(item.getReplyUserName())){
            viewHolder.setText(R.id.comment_reply_content_tv, String.format("%s:%s",item.getUserName(), item.getContent()));
        }else{
            viewHolder.setText(R.id.comment_reply_content_tv, String.format("%s回复给%s:%s",item.getUserName(), item.getReplyUserName(), item.getContent()));
        }

        // Only rows written by the signed-in user get the comment id tag, so code reading the tag
        // can tell own replies apart. Other rows have the tag cleared, since rows are recycled.
        UserInfo userInfo = PreferenceHelper.getUserInfo(AlphaNoteApplication.appContext);
        if(userInfo != null && TextUtils.equals(userInfo.getUserId(), item.getUserId())){
            viewHolder.itemView.setTag(R.id.reply_list_comment_id, item.getId());
        }else{
            viewHolder.itemView.setTag(R.id.reply_list_comment_id, null);
        }

    }
}
