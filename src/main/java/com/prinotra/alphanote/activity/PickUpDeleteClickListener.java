package com.prinotra.alphanote.activity;

import android.view.View;

import java.util.List;

/**
 * Closes the format dialog, then exports the marked text of the given folders as Word (mode 0).
 */
class PickUpDeleteClickListener implements View.OnClickListener {
  final PickUpActivity activity;
  final List fileList;

  PickUpDeleteClickListener(PickUpActivity activity, List list) {
    this.activity = activity;
    this.fileList = list;
  }

  @Override
  public void onClick(View v) {
    this.activity.wordOrExcelDialog.dismiss();
    this.activity.scanImageList(this.fileList, 0);
  }
}
