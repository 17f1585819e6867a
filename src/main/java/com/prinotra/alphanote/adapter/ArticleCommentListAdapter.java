/*
 * Shows article comments as rows of text content with the commenter's avatar loaded from its head
 * URL.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.Comment;

import java.util.List;

import com.bumptech.glide.Glide;

public class ArticleCommentListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public ArticleCommentListAdapter(@LayoutRes int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        // Null entries are skipped and the row keeps whatever it showed before.
        if (item == null){
            return;
        }

        helper.setText(R.id.comment_content, item.getContent());

        // The request is bound to the application context, so it is not paused or cancelled with
        // the hosting activity's lifecycle.
        Glide.with(AlphaNoteApplication.appContext)
                .load(item.getHeadUrl())
                .into((ImageView)helper.getView(R.id.comment_avatar));
    }
}
