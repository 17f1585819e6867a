/*
 * Result callback for deleting a scan directory. On success it removes the row from the adapter,
 * deletes the directory's archive record and its picture folder, then refreshes the list through
 * the UI thread.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.ScanDirDao;

/** 删除扫描文件成功 */
class DirectoryDeleteSuccessListener implements ScanFragment.DeleteCallback {
  final ScanDeleteClickListener outer;
  final DirectoryItem item;

  DirectoryDeleteSuccessListener(ScanDeleteClickListener outer, DirectoryItem item) {
    this.outer = outer;
    this.item = item;
  }

  @Override
  public void onSuccess() {
    outer.outer.fragment.adapter.remove(outer.outer.position);
    ScanDirDao.deleteArchiveByDirId(item.getDirId());
    FileUtils.deleteDirectory(FileUtils.ensureUserPicturePath(item.getDirName()));
    // The UI refresh is skipped when the fragment is no longer attached to an activity.
    if (outer.outer.fragment.getActivity() != null) {
      outer.outer.fragment.getActivity().runOnUiThread(new DirectoryDeleteUiRunnable(this));
    }
  }

  @Override
  public void onFailure() {}
}
