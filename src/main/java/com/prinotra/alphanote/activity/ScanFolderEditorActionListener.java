/*
 * Applies a new scan-folder name when the edit field's editor action fires. Blank input, or input
 * that sanitizing empties, becomes the default name. A toast reports when sanitizing shortened a
 * non-empty entry. The edit row and mask are then hidden and the top bar and label updated. Only a
 * name that differs from the current one, ignoring case, renames the archive, marks it unsynced
 * and broadcasts a sync request carrying its directory id.
 */
package com.prinotra.alphanote.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;

class ScanFolderEditorActionListener implements TextView.OnEditorActionListener {
    final ScanFolderListActivity activity;

    ScanFolderEditorActionListener(ScanFolderListActivity scanFolderListActivity) {
        this.activity = scanFolderListActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        this.activity.newFolderName = this.activity.newFolderNameEt.getText().toString();
        // Length is taken before sanitizing so it can be compared afterwards.
        int length = this.activity.newFolderName.length();
        if (StringUtil.isEmpty(this.activity.newFolderName)) {
            this.activity.newFolderName = "未命名";
        } else {
            this.activity.newFolderName = this.activity.sanitizeFileName(this.activity.newFolderName);
            if (StringUtil.isEmpty(this.activity.newFolderName)) {
                this.activity.newFolderName = "未命名";
            }
        }
        // Example: a 6-character entry sanitized to 4 shows the toast; an empty entry replaced by
        // the default name does not.
        if (!(length == this.activity.newFolderName.length() || length == 0)) {
            ToastUtil.showShortToast(this.activity, "已为你过滤掉系统不允许的特殊字符");
        }
        this.activity.newFolderNameRl.setVisibility(View.GONE);
        this.activity.maskFrameLayout.setVisibility(View.GONE);
        this.activity.scanFolderListTopBar.setVisibility(View.VISIBLE);
        this.activity.folderNameTv.setText(this.activity.newFolderName);
        // The comparison ignores case, so changing only letter case updates the label and showName
        // but not the archive.
        if (!this.activity.newFolderName.equalsIgnoreCase(this.activity.folderName)) {
            this.activity.folderName = this.activity.newFolderName;
            this.activity.directoryItem.setSync(false);
            ScanDirDao.renameArchiveAndMarkUnsynced(this.activity.archive, this.activity.newFolderName);
            this.activity.sendBroadcast(new Intent("com.prinotra.alphanote.action.sync").putExtra("fileDirId", this.activity.archive.getDirId()));
        }
        this.activity.directoryItem.setShowName(this.activity.newFolderName);
        DensityUtil.hideSoftKeyboard(this.activity);
        // Returning false leaves the action unconsumed, so the platform may still apply its
        // default handling.
        return false;
    }
}
