/*
 * Handles the delete action in a comment's long-press dialog: clicking asks the owner's questions
 * activity to delete that comment, then closes the dialog.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.entity.SecretMomentComment;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

class LongClickDeleteListener implements View.OnClickListener {
    final SecretMomentOwnersQuestionsActivity activity;

    final SecretMomentComment comment;

    final CustomLongClickDialog dialog;

    LongClickDeleteListener(SecretMomentOwnersQuestionsActivity activity, SecretMomentComment comment, CustomLongClickDialog dialog) {
        this.activity = activity;
        this.comment = comment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.deleteComment(comment);
        dialog.dismiss();
    }
}
