/*
 * Watches the new-folder name field. It warns when the text reaches 80 characters and enables the
 * confirm view only while the name still has content after sanitizing.
 */
package com.prinotra.alphanote.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.ToastUtil;

class FolderNameWatcher implements TextWatcher {
  final FileUploadSelectFolderActivity activity;
  final TextView confirmView;

  FolderNameWatcher(FileUploadSelectFolderActivity activity, TextView textView) {
    this.activity = activity;
    this.confirmView = textView;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Fires only when the length is exactly 80, for example on typing the 80th character; the
    // watcher itself does not stop further input.
    if (s.length() == 80) {
      ToastUtil.showLongToast(this.activity, "文件夹名称不能超过80个字");
    }
    // The sanitized name is checked, not the raw text, so a name made only of characters that
    // sanitizeFolderName strips counts as empty and greys out the confirm view.
    if (this.activity.sanitizeFolderName(s.toString()).length() == 0) {
      this.confirmView.setClickable(false);
      this.confirmView.setTextColor(this.activity.getResources().getColor(R.color.image_select));
      return;
    }
    this.confirmView.setClickable(true);
    this.confirmView.setTextColor(this.activity.getResources().getColor(R.color.dialog_text));
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
