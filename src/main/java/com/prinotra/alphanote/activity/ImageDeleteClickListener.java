/*
 * Handles the confirm click for deleting an image in ImageActivity. It closes the delete dialog,
 * records a tracking event and reloads the archive; while the archive is syncing or not synced it
 * shows a notice and deletes nothing. With one image left it removes it from storage, marks the
 * archive modified and leaves the screen. Otherwise it removes the current image, clamps
 * currentIndex, rebuilds the pager, and updates the counter, title and the archive's sync and
 * modified flags.
 */
package com.prinotra.alphanote.activity;

import android.view.Gravity;
import android.view.View;

import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.BaseAlertDialog;

import org.apache.commons.lang3.StringUtils;

class ImageDeleteClickListener implements View.OnClickListener {
    final ImageActivity activity;

    ImageDeleteClickListener(ImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        TrackEvents.trackEvent(activity, TrackEvents.SCAN_IMAGE_DELETE);
        activity.loadArchive();
        // Both checks need a non-null archive, so with no archive the deletion goes ahead.
        if ((activity.scanArchive != null && activity.scanArchive.isSyncing()) || (activity.scanArchive != null && !activity.scanArchive.isSync())) {
            final BaseAlertDialog confirmDialog = new BaseAlertDialog(activity);
            confirmDialog.show();
            confirmDialog.setMessage("当前有未上传的图片,请先等待上传完成")
                    .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                    .setPositiveButton("我知道了", new DismissDialogListener(this, confirmDialog));
            return;
        }

        //fileItems 仅剩一个
        if (activity.fileItems.size() == 1) {
            // The list and screen change only if storage removal succeeded; otherwise the user
            // stays on the image.
            boolean removedImage = ScanDirDao.removeImageByIdAndUnsyncArchive(activity.fileItems.get(0).getId());
            if (removedImage) {
                ScanDirDao.setArchiveModified(activity.scanArchive, true);
                activity.fileItems.remove(0);
                activity.returnToParent();
                activity.finish();
            }
        } else {//有多个文件，移除当前展示的图片
            if (activity.currentIndex < activity.fileItems.size()) {
                boolean removedImage;
                // An id that is not found as an image id is tried as a previous id.
                if (ScanDirDao.findImageById(activity.fileItems.get(activity.currentIndex).getId()) != null) {
                    removedImage = ScanDirDao.removeImageByIdAndUnsyncArchive(activity.fileItems.get(activity.currentIndex).getId());
                } else {
                    removedImage = ScanDirDao.removeImageByPreviousIdAndUnsyncArchive(activity.fileItems.get(activity.currentIndex).getId());
                }
                if (removedImage) {
                    activity.fileItems.remove(activity.currentIndex);
                    // Removing the last item pulls the index back, e.g. 3 items at index 2 leave 2
                    // items and index 1.
                    if (activity.currentIndex > activity.fileItems.size() - 1) {
                        activity.currentIndex = activity.fileItems.size() - 1;
                    }
                    // The adapter is set again and notified before moving to currentIndex, so the
                    // pager shows the shorter list.
                    activity.imageViewPager.setAdapter(activity.pagerAdapter);
                    activity.pagerAdapter.notifyDataSetChanged();
                    activity.imageViewPager.setCurrentItem(activity.currentIndex);
                }
                if (activity.numChangeTv != null) {
                    activity.numChangeTv.setText(String.format("%s/%s",
                            (activity.currentIndex + 1),
                            activity.fileItems.size()));
                }
                // The title is the show name without its last extension, e.g. "scan.01.jpg" gives
                // "scan.01"; this and the flags below run even when removal failed.
                activity.folderName = StringUtils.substringBeforeLast(activity.fileItems.get(activity.currentIndex).getShowName(), ".");
                activity.folderNameTv.setText(activity.folderName);
                ScanDirDao.markArchiveUnsynced(activity.scanArchive);
                ScanDirDao.setArchiveModified(activity.scanArchive, true);
            }
        }
    }
}
