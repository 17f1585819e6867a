/*
 * Handles the result of a comment-list request for CommentActivity. It records the total count,
 * appends the returned comments to the activity's list, refreshes the adapter and ends any refresh
 * or load-more animation. On the first successful load that leaves the list empty, it clears the
 * selection and reply fields and opens the comment dialog with the soft keyboard forced visible.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.view.WindowManager;

import com.prinotra.alphanote.entity.Comment;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import java.util.List;

class CommentListCallback extends NoteResultCallback<NoteResult<List<Comment>>> {
  final CommentActivity activity;

  CommentListCallback(CommentActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  protected void onFailure(NoteResult<List<Comment>> result) {
    activity.commentPullToRefreshLayout.finishRefresh();
    activity.commentPullToRefreshLayout.finishLoadMore();
  }

  @Override
  protected void onSuccess(Object result) {
    // The total count is stored before the type check, so it updates even when the result is null
    // or not a List.
    activity.totalCount = getTotalCount();
    if (result != null) {
      if (result instanceof List) {
        List<Comment> list = (List<Comment>) result;
        // Comments are appended rather than replaced, so each successful call adds its page to
        // activity.comments.
        activity.comments.addAll(list);
        activity.commentAdapter.notifyDataSetChanged();
        activity.commentPullToRefreshLayout.finishRefresh();
        activity.commentPullToRefreshLayout.finishLoadMore();
        // firstLoad is cleared on the first List result, so the empty-list prompt below can appear
        // at most once.
        if (activity.firstLoad) {
          activity.firstLoad = false;
          //判断是不是有评论，没有评论弹起输入框
          if (activity.comments.size() <= 0) {
            // The selection goes to -1 and the reply fields to empty strings before the dialog
            // opens with its empty-state hint.
            activity.selectedPosition = -1;
            activity.replyCommentId = "";
            activity.replyUserId = "";
            activity.replyUserName = "";
            activity.commentDialog.setEmptyHint();
            activity.commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            activity.commentDialog.show();
          }
        }
      }

    }
  }

}
