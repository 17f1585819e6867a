/*
 * Runs after SecretMomentsActivity posts a comment and writes straight into that activity's
 * commentDialog, reply fields, items and itemAdapter. pendingPosition is read only when the reply
 * arrives, so it must still name the commented row by then. Failures are routed by their result
 * message.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.SecretMomentComment;
import com.prinotra.alphanote.entity.SecretMomentItem;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the reply to posting a moment comment and adds the comment to the list locally.
 */
class SecretMomentsPostCommentCallback extends NoteResultCallback<NoteResult<SecretMomentComment>> {

    final SecretMomentsActivity momentsActivity;
    /**
     * Built in onClick with the text, author and reply target; only its id comes from the server,
     * and the rest is shown as it was sent.
     */
    final SecretMomentComment newComment;

    SecretMomentsPostCommentCallback(SecretMomentsActivity momentsActivity, Context context, SecretMomentComment newComment){
        // The context goes only to the base class.
        super(context);
        this.momentsActivity = momentsActivity;
        this.newComment = newComment;
    }

    @Override
    protected void onFailure(NoteResult<SecretMomentComment> result) {
        // A failed result with a null resultMsg throws at the equals calls below.
        if(!result.isSuccess) {
            // Result messages 5001 and 5002 send the user back to MainActivity with that code and
            // close this screen; any other message is shown as a toast.
            if(result.resultMsg.equals("5001")){
                MainActivity.launchWithExtra(momentsActivity, 5001);
                momentsActivity.finish();
            } else if(result.resultMsg.equals("5002")){
                MainActivity.launchWithExtra(momentsActivity, 5002);
                momentsActivity.finish();
            } else {
                ToastUtil.showLongToast(momentsActivity, result.resultMsg);
            }
        }
    }

    @Override
    protected void onSuccess(Object data) {
        // The server copy is used only for its id; a null reply leaves newComment without one.
        SecretMomentComment comment = (SecretMomentComment) data;
        // hide keeps the dialog instance, so the same one is reused for the next comment.
        momentsActivity.commentDialog.hide();
        // The locally built comment takes the id the server assigned.
        if(comment != null){
            newComment.setId(comment.getId());
        }
        // Reply target fields are cleared so the next comment is not sent to the same person.
        momentsActivity.toUserName = null;
        momentsActivity.toUserId = null;
        // momentId is cleared too, so the next comment has to set it again.
        momentsActivity.momentId = null;

        SecretMomentItem item = momentsActivity.items.get(momentsActivity.pendingPosition);
        // A new list is built rather than appending to the existing one, which may be null.
        ArrayList<SecretMomentComment> newCommentList = new ArrayList<>();
        if(item.getCommentList() != null){
            newCommentList.addAll(item.getCommentList());
        }
        newCommentList.add(newComment);
        // Example: a moment with 2 comments gets a new 3-element list ending with newComment; a
        // null list becomes a 1-element list.
        item.setCommentList(newCommentList);
        // Only the row at pendingPosition is refreshed, so that index must still point at the
        // commented item.
        momentsActivity.itemAdapter.notifyItemChanged(momentsActivity.pendingPosition);

        ToastUtil.showShortToastRes(momentsActivity, R.string.secret_add_comment_success);
    }
}
