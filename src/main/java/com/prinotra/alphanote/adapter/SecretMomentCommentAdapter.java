/*
 * Binds secret moment comments into rows whose text is small HTML built from the commenter, an
 * optional target user and the comment. Each part is escaped, then the whole is rendered with
 * Html.fromHtml so names appear bold.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.SecretMomentComment;

import java.util.List;

/**
 * 评论列表Adapter
 *
 */
public class SecretMomentCommentAdapter extends BaseQuickAdapter<SecretMomentComment, BaseViewHolder> {

    BaseQuickAdapter.OnItemClickListener itemClickListener;

    public SecretMomentCommentAdapter(@LayoutRes int layoutResId, @Nullable List<SecretMomentComment> data){
        super(layoutResId, data);
    }

    public SecretMomentCommentAdapter(@LayoutRes int layoutResId, @Nullable List<SecretMomentComment> data, final OnItemClickListener onItemClickListener) {
        super(layoutResId, data);
        this.itemClickListener = onItemClickListener;

    }

    @Override
    protected void convert(BaseViewHolder holder, SecretMomentComment item) {
        if(item == null){
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();

        // With both names the text is the author in bold, 回复, the target in bold, ': ', then the
        // comment; with only the author it is the bold author, ': ', then the comment; with only a
        // target, the target leads in bold.
        if(item.getUserName() != null){
            if(item.getToUserName() == null){
                stringBuffer.append(String.format("<b>%s</b>%s", escapeHtml(item.getUserName()), ": "));
            }else{
                stringBuffer.append(String.format("<b>%s</b>回复", escapeHtml(item.getUserName())));
            }

        }
        if(item.getToUserName() != null){
            stringBuffer.append(String.format("<b>%s</b>%s", escapeHtml(item.getToUserName()), ": "));
        }

        stringBuffer.append(escapeHtml(item.getComment()));

        holder.setText(R.id.secret_moment_comment_user_tv, Html.fromHtml(stringBuffer.toString()));

    }

    // 用户输入在拼入HTML前转义
    private static String escapeHtml(String text) {
        // Null passes through as null; htmlEncode turns characters such as < and & into entities,
        // so user text cannot add tags.
        return text == null ? null : TextUtils.htmlEncode(text);
    }
}
