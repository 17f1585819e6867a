/*
 * Click listener whose only action is to finish EditArticleActivity; no saving is done in this
 * listener.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * "退出" after the article was kept as a draft: closes the editor.
 */
class ExitDraftListener implements View.OnClickListener {
    final EditArticleActivity activity;

    ExitDraftListener(EditArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
