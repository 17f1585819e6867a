/*
 * Delete action in a comment's long-click dialog on SecretMomentsActivity: it locates the current
 * moment, deletes the comment and closes the dialog.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.entity.SecretMomentComment;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

class SecretMomentCommentLongClickListener implements android.view.View.OnClickListener {
  final SecretMomentsActivity activity;
  final SecretMomentComment comment;
  final int position;
  final CustomLongClickDialog dialog;

  SecretMomentCommentLongClickListener(SecretMomentsActivity activity, SecretMomentComment comment, int position, CustomLongClickDialog dialog) {
    this.activity = activity;
    this.comment = comment;
    this.position = position;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // Finds the item whose id equals momentId and stores its index in selectedPosition before
    // deleteComment runs. If no item matches, selectedPosition keeps its old value.
    for (int i = 0; i < this.activity.items.size(); i++) {
      if (this.activity.items.get(i).getId().equals(activity.momentId)) {
        this.activity.selectedPosition = i;
        break;
      }
    }
    this.activity.deleteComment(comment, position);
    dialog.dismiss();
  }
}
