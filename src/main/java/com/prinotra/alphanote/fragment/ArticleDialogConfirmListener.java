/*
 * First-step confirm button for clearing data: it closes its own dialog, then asks the fragment to
 * show the next clear-data dialog.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.widget.BaseAlertDialog;

/**
 * 清理数据二次确认
 */
class ArticleDialogConfirmListener implements View.OnClickListener {
    final ArticleFragment fragment;
    final BaseAlertDialog dialog;

    ArticleDialogConfirmListener(ArticleFragment fragment, BaseAlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.showClearDataDialog();
    }
}
