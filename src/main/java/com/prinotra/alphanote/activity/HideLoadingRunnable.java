/*
 * Runnable that dismisses the shared loading dialog and makes bgTv visible on the activity reached
 * through its FolderListCallback owner.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class HideLoadingRunnable implements Runnable {
  final FolderListCallback owner;

  HideLoadingRunnable(FolderListCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    FreshLoadingDialogUtil.dismiss();
    owner.activity.bgTv.setVisibility(View.VISIBLE);
  }
}
