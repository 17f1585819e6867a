/*
 * Runs after the user confirms deleting the page at position. In default list mode it works on the
 * auto-captured lists (croppedPages, oriPages), and in grid mode on the manual ones
 * (croppedPhotos, oriPhotos). It removes the cropped entry and deletes its files, rewrites that
 * list's JSON cache, then removes the original image whose path matches and rewrites that cache
 * too. Whatever happened, it refreshes the scan controls, clears isBusy and fades the edge view
 * back in.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.google.gson.Gson;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.util.FileUtils;

class ScanDeleteListener implements View.OnClickListener {
  final ScanActivity activity;

  final int position;

  ScanDeleteListener(ScanActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    activity.deleteConfirmDialog.dismiss();
    if (activity.scanType == Constants.listModeDefault) {
      // A position at or past the end is skipped without error, and the final refresh still runs.
      if (position < activity.croppedPages.size()) {
        CroppedFileItem croppedFileItem = activity.croppedPages.get(position);
        //删除cropped 本地
        if (croppedFileItem.getCroppedImagePath() != null) {
          // The cropped image path is optional; the local file is deleted either way.
          FileUtils.deleteFile(croppedFileItem.getCroppedImagePath());
        }
        FileUtils.deleteFile(croppedFileItem.getLocalPath());
        activity.croppedPages.remove(position);
        // Notified after removal so the adapter's indices match the shortened list; for example,
        // deleting position 2 of 5 shifts the old items 3 and 4 to 2 and 3.
        activity.scanListAdapter.notifyItemRemoved(position);
        //重新保存在本地
        Gson gson = new Gson();
        // The whole list is serialized again after removal, so the saved cache no longer holds the
        // deleted page.
        String pagesListJson = gson.toJson(activity.croppedPages);
        activity.saveAutoCacheJson(pagesListJson);
        // Scans from the end and stops at the first case-insensitive path match, so at most one
        // original is removed; if none matches, oriPages is saved unchanged.
        for (int i = activity.oriPages.size() - 1; i >= 0; i--) {
          OriImage oriImage = activity.oriPages.get(i);
          if (oriImage.getPath() != null && oriImage.getPath().equalsIgnoreCase(croppedFileItem.getOriLocalPath())) {
            FileUtils.deleteFile(oriImage.getPath());
            activity.oriPages.remove(oriImage);
            break;
          }
        }
        String oriPagesListJson = gson.toJson(activity.oriPages);
        activity.saveAutoOriJson(oriPagesListJson);
      }
    } else if (activity.scanType == Constants.listModeGrid) {
      if (position < activity.croppedPhotos.size()) {
        CroppedFileItem croppedFileItem = activity.croppedPhotos.get(position);
        //删除cropped 本地
        if (croppedFileItem.getCroppedImagePath() != null) {
          FileUtils.deleteFile(croppedFileItem.getCroppedImagePath());
        }
        FileUtils.deleteFile(croppedFileItem.getLocalPath());
        activity.croppedPhotos.remove(position);
        activity.scanListAdapter.notifyItemRemoved(position);
        //重新保存在本地
        Gson gson = new Gson();
        String pagesListJson = gson.toJson(activity.croppedPhotos);
        activity.saveManualCacheJson(pagesListJson);
        for (int i = activity.oriPhotos.size() - 1; i >= 0; i--) {
          OriImage oriImage = activity.oriPhotos.get(i);
          if (oriImage.getPath() != null && oriImage.getPath().equalsIgnoreCase(croppedFileItem.getOriLocalPath())) {
            FileUtils.deleteFile(oriImage.getPath());
            activity.oriPhotos.remove(oriImage);
            break;
          }
        }
        String oriPagesListJson = gson.toJson(activity.oriPhotos);
        activity.saveManualOriJson(oriPagesListJson);
      }
    }
    // Runs in every case, including when neither branch removed anything.
    activity.updateScanControls();
    activity.isBusy = false;
    activity.edgeRecognitionView.animate().alpha(1).start();
  }
}
