/*
 * Loads a fetched comment list into the article screen. It replaces the activity's shared comments
 * list, refreshes the adapter and shows the comment list view only when there are comments. On
 * success it also creates a one-thread daemon scheduler on the activity, which runs a
 * PostEventRunnable every two seconds.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.view.View;

import com.prinotra.alphanote.entity.Comment;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

class ArticleCommentsCallback extends NoteResultCallback<NoteResult<List<Comment>>> {

    final ArticleWebViewActivity articleActivity;

    ArticleCommentsCallback(ArticleWebViewActivity articleActivity, Context context){
        super(context);
        this.articleActivity = articleActivity;
    }

    @Override
    protected void onSuccess(Object data) {

        // The list is cleared before the add, so a repeated load replaces the comments instead of
        // appending to them.
        articleActivity.comments.clear();
        articleActivity.comments.addAll((List<Comment>) data);
        articleActivity.commentAdapter.notifyDataSetChanged();
        if(articleActivity.commentRecyclerView != null) {
            // An empty result sets GONE, which also frees the view's layout space; any comment
            // makes it visible.
            if(articleActivity.comments.size() == 0){
                articleActivity.commentRecyclerView.setVisibility(View.GONE);
            } else {
                articleActivity.commentRecyclerView.setVisibility(View.VISIBLE);
            }
        }
        // Each success stores a new single-thread executor in the activity's scheduler field; its
        // threads are daemon threads named from the pattern.
        articleActivity.scheduler = new ScheduledThreadPoolExecutor(1, new BasicThreadFactory.Builder().namingPattern("example-schedule-pool-%d").daemon(true).build());
        // Initial delay 2 and period 2 in seconds give runs at 2 s, 4 s, 6 s and so on, until the
        // executor is shut down.
        articleActivity.scheduler.scheduleAtFixedRate(
                new PostEventRunnable(this),
                2,
                2,
                TimeUnit.SECONDS
        );
    }

    /**
     * A failure leaves the current comments and view visibility unchanged.
     */
    @Override
    protected void onFailure(NoteResult<List<Comment>> result) {
    }
}
