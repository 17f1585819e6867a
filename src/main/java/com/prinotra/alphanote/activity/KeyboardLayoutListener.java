/*
 * Detects the soft keyboard opening and closing on the scan folder screen by comparing old and new
 * bottom edges of a laid-out view against a threshold. On opening, it shows the inline rename
 * editor, filled with the current name. On closing, it commits the edited name: empty input
 * becomes a default name, other input is sanitized, a toast appears if characters were removed,
 * and a real rename updates the archive, marks it unsynced and broadcasts a sync request with its
 * dir id.
 */
package com.prinotra.alphanote.activity;

import android.content.Intent;
import android.view.View;

import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;

class KeyboardLayoutListener implements View.OnLayoutChangeListener {
  final ScanFolderListActivity activity;
  /**
   * Threshold that a bottom-edge change must exceed to count as the keyboard opening or closing.
   */
  final int keyboardHeight;

  KeyboardLayoutListener(ScanFolderListActivity activity, int i) {
    this.activity = activity;
    this.keyboardHeight = i;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom,
                             int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // Layout changes that arrive while the screen is not resumed are ignored.
    if (this.activity.isResumed) {
      // Keyboard opened: show the folder name editor
      if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > this.keyboardHeight) {
        // 8 is View.GONE; the editor is filled only if hidden, so later layout passes don't reset
        // text the user is typing.
        if (this.activity.newFolderNameRl.getVisibility() == 8) {
          this.activity.newFolderNameRl.setVisibility(View.VISIBLE);
          this.activity.maskFrameLayout.setVisibility(View.VISIBLE);
          this.activity.newFolderNameEt.setText(this.activity.newFolderName);
          this.activity.scanFolderListTopBar.setVisibility(View.GONE);
          this.activity.newFolderNameEt.requestFocus();
          this.activity.newFolderNameEt.selectAll();
        }
      // Keyboard closed: apply the edited folder name
      } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > this.keyboardHeight && this.activity.newFolderNameRl.getVisibility() == 0) {
        this.activity.newFolderName = this.activity.newFolderNameEt.getText().toString();
        // Length before sanitizing, used afterwards to detect whether characters were removed.
        int beforeLength = this.activity.newFolderName.length();
        if (StringUtil.isEmpty(this.activity.newFolderName)) {
          this.activity.newFolderName = "未命名";
        } else {
          this.activity.newFolderName = this.activity.sanitizeFileName(this.activity.newFolderName);
          if (StringUtil.isEmpty(this.activity.newFolderName)) {
            this.activity.newFolderName = "未命名";
          }
        }
        // Example: a 5-character input that sanitizes to 3 characters shows the toast; empty
        // input, or input that keeps its length, shows none.
        if (!(beforeLength == this.activity.newFolderName.length() || beforeLength == 0)) {
          ToastUtil.showShortToast(this.activity, "已为你过滤掉系统不允许的特殊字符");
        }
        this.activity.newFolderNameRl.setVisibility(View.GONE);
        this.activity.maskFrameLayout.setVisibility(View.GONE);
        this.activity.scanFolderListTopBar.setVisibility(View.VISIBLE);
        this.activity.folderNameTv.setText(this.activity.newFolderName);
        // The comparison ignores case, so a change of letter case alone neither renames the
        // archive nor triggers a sync, though the display name below still takes the new casing.
        if (!this.activity.newFolderName.equalsIgnoreCase(this.activity.folderName)) {
          this.activity.folderName = this.activity.newFolderName;
          this.activity.directoryItem.setSync(false);
          ScanDirDao.renameArchiveAndMarkUnsynced(this.activity.archive, this.activity.newFolderName);
          this.activity.sendBroadcast(new Intent("com.prinotra.alphanote.action.sync").putExtra("fileDirId", this.activity.archive.getDirId()));
        }
        this.activity.directoryItem.setShowName(this.activity.newFolderName);
      }
    }
  }
}
