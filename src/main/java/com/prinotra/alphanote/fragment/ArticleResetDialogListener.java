/*
 * Final confirm button for resetting data. In order, it closes the dialog, clears the user cache
 * files, deletes scan archives that have no images, and then logs out.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.widget.BaseAlertDialog;

/**
 * 清理数据二次确认
 */
class ArticleResetDialogListener implements View.OnClickListener {
    final ArticleFragment fragment;
    final BaseAlertDialog dialog;

    ArticleResetDialogListener(ArticleFragment fragment, BaseAlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        FileUtils.clearUserCaches();
        ScanDirDao.deleteArchivesWithoutImages();
        fragment.logout();
    }
}
