/*
 * Positive-button handler for a confirmation dialog that holds that dialog's reference. It closes
 * the dialog first, then calls the fragment's logout.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.widget.BaseAlertDialog;

/**
 * 确认后退出登录
 */
class ArticleClearDialogListener implements View.OnClickListener {
    final ArticleFragment fragment;
    final BaseAlertDialog dialog;

    ArticleClearDialogListener(ArticleFragment fragment, BaseAlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.logout();
    }
}
