/*
 * Click handler for the exit choice of EditArticleActivity's leave dialog.
 */
package com.prinotra.alphanote.activity;

import android.content.Intent;
import android.view.View;

import com.prinotra.alphanote.base.Constants;

/**
 * "退出" of the leave dialog: keeps the article as a draft, tells the draft list, and closes.
 */
class EditArticleSaveClickListener implements View.OnClickListener {
    final EditArticleActivity activity;

    EditArticleSaveClickListener(EditArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // saveDraft returns before the broadcast is sent and before finish, so receivers are told
        // only after that call.
        activity.saveDraft();
        Intent intent = new Intent(Constants.actionDraft);
        // The extra is sent as text, because actionSetDraft is joined with an empty string.
        intent.putExtra("msg", Constants.actionSetDraft + "");
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
