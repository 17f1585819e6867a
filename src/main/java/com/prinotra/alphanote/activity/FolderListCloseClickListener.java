/*
 * Closes FolderListActivity when the attached view is clicked; nothing is saved or returned here.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class FolderListCloseClickListener implements android.view.View.OnClickListener {
  final FolderListActivity activity;

  FolderListCloseClickListener(FolderListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.finish();
  }
}
