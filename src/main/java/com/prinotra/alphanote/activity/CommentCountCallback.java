/*
 * Handles the network result that carries an article's comment count for the comment screen. On
 * success it stores the count on the activity and formats it into the title. It shows the
 * empty-state background only when the count is zero. Failures are ignored.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.Article;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

class CommentCountCallback extends NoteResultCallback<NoteResult<Article>> {
    final CommentActivity activity;

    CommentCountCallback(CommentActivity activity, Context owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object resultVal) {
        // onSuccess receives the value as Object, so it is cast back to Article here.
        Article article = (Article) resultVal;
        activity.commentNum = article.getCommentNum();
        ((TopBarActivity) activity).titleView.setText(String.format(activity.getResources().getString(R.string.comment_title_total), Integer.toString(activity.commentNum)));

        // For example, a count of 0 shows bgTv, and a count of 3 hides it.
        if (activity.commentNum == 0) {
            activity.bgTv.setVisibility(View.VISIBLE);
        } else {
            activity.bgTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFailure(NoteResult<Article> story) {
    }
}
