/*
 * Posted to the UI thread after a scan directory is deleted; it refreshes the adapter and the
 * fragment's empty view.
 */
package com.prinotra.alphanote.fragment;

/** 删除扫描文件成功UI刷新 */
class DirectoryDeleteUiRunnable implements Runnable {
  final DirectoryDeleteSuccessListener owner;

  DirectoryDeleteUiRunnable(DirectoryDeleteSuccessListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.outer.outer.fragment.adapter.notifyDataSetChanged();
    owner.outer.outer.fragment.updateEmptyView();
  }
}
