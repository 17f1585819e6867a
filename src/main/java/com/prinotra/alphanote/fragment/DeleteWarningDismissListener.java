/*
 * Button handler that only closes the fragment's confirm dialog, the one shown when a scan
 * directory cannot be deleted during sync.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

/** 同步期间不可删除提示知晓 */
class DeleteWarningDismissListener implements View.OnClickListener {
  final ScanDeleteClickListener owner;

  DeleteWarningDismissListener(ScanDeleteClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.outer.fragment.confirmDialog.dismiss();
  }
}
