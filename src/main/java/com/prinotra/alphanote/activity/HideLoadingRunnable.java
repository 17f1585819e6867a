package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Closes the loading dialog and shows the background text view.
 */
class HideLoadingRunnable implements Runnable {
  final FolderListCallback owner;

  HideLoadingRunnable(FolderListCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    LoadingDialogUtil2.dismiss();
    owner.activity.bgTv.setVisibility(View.VISIBLE);
  }
}
