/*
 * Handles the server's answer to a posted comment. On failure it shows an error toast. On success
 * it reloads comments, clears and hides the input dialog, and then either refreshes the whole list
 * or adds a locally built reply under the selected comment. The activity's selectedPosition,
 * replyUserName and currentUser are read only when the response arrives, so they must still
 * describe the comment being answered at that moment.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Comment;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class CommentReplyCallback extends NoteResultCallback<NoteResult<Comment>> {
  final CommentActivity activity;
  final String content;

  CommentReplyCallback(CommentActivity activity, Context context, String content) {
    super(context);
    this.activity = activity;
    this.content = content;
  }

  @Override
  protected void onFailure(NoteResult<Comment> noteResult) {
    ToastUtil.showToastRes(this.activity, R.string.toast_comment_error, 1);
  }

  @Override
  protected void onSuccess(Object entity) {
    // Runs on every success, before the branch below decides how the visible list is updated.
    this.activity.loadComments();
    // May be null; the local reply is then built without an id.
    Comment data = (Comment) entity;
    this.activity.commentDialog.clearContent();
    this.activity.commentDialog.hide();
    // -1 means the comment is not a reply to an existing one
    if (this.activity.selectedPosition == -1) {
      this.activity.refreshComments();
    } else if (this.activity.comments.size() > this.activity.selectedPosition) {
      Comment parentComment = (Comment) this.activity.comments.get(this.activity.selectedPosition);
      List<Comment> replyList = parentComment.getReplyList();
      // A parent with no replies gets a new list attached; otherwise the reply is appended to the
      // list returned by getReplyList.
      if (replyList == null) {
        replyList = new ArrayList<>();
        Comment replyComment = new Comment();
        if (data != null) {
          replyComment.setId(data.getId());
        }
        // The reply is built from local data: the text just posted, the name being replied to, and
        // the current user's name and id when a user is set.
        replyComment.setReplyUserName(this.activity.replyUserName);
        if (this.activity.currentUser != null) {
          replyComment.setUserName(this.activity.currentUser.getName());
          replyComment.setUserId(this.activity.currentUser.getUserId());
        }
        replyComment.setContent(this.content);
        replyList.add(replyComment);
        parentComment.setReplyList(replyList);
      } else {
        Comment replyComment = new Comment();
        if (data != null) {
          replyComment.setId(data.getId());
        }
        replyComment.setReplyUserName(this.activity.replyUserName);
        if (this.activity.currentUser != null) {
          replyComment.setUserName(this.activity.currentUser.getName());
          replyComment.setUserId(this.activity.currentUser.getUserId());
        }
        replyComment.setContent(this.content);
        replyList.add(replyComment);
      }
      // Only the parent row is redrawn, not the whole list.
      this.activity.commentAdapter.notifyItemChanged(this.activity.selectedPosition);
    } else {
      this.activity.refreshComments();
    }
  }
}
