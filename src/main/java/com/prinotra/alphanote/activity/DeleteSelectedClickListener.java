/*
 * Handles the confirm click for deleting the selected scan images. It closes the confirmation
 * dialog and refuses to delete while the directory archive is syncing or not yet synced. Otherwise
 * it drops the selected items from the shared static fileItems list and from the store, then
 * refreshes the list and the selection header. It finishes the activity once no items remain.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.widget.BaseAlertDialog;

import java.util.ArrayList;
import java.util.List;

class DeleteSelectedClickListener implements View.OnClickListener {
    final ScanSelectMoreImageActivity activity;

    DeleteSelectedClickListener(ScanSelectMoreImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        // The sync check below reads dirArchive only after ensureDirArchive runs; if dirArchive is
        // null, the check is skipped and deletion goes ahead.
        activity.ensureDirArchive();
        if((activity.dirArchive!=null && activity.dirArchive.isSyncing())||
                (activity.dirArchive!=null && !activity.dirArchive.isSync())){
            BaseAlertDialog alertDialog = new BaseAlertDialog(activity);
            alertDialog.show();
            alertDialog.setMessage("当前有未上传的图片,请先等待上传完成")
                    .setMessageGravity(1).setPositiveButton("我知道了", new DialogDismissClickListener(this, alertDialog));
            return;
        }
        // The list is rebuilt from the unselected items rather than removed from in place, because
        // removing inside the for-each would throw ConcurrentModificationException.
        List<FileItem> tempFileItems = new ArrayList<>();
        for (FileItem fileItem : ScanSelectMoreImageActivity.fileItems) {
            if (!fileItem.isSelect()) {
                tempFileItems.add(fileItem);
            }else{
                ScanDirDao.removeImageByIdAndUnsyncArchive(fileItem.getId());
                ScanDirDao.setArchiveModified(activity.dirArchive, true);
            }

        }

        ScanSelectMoreImageActivity.fileItems.clear();
        ScanSelectMoreImageActivity.fileItems.addAll(tempFileItems);
        activity.listAdapter.notifyDataSetChanged();
        // After a deletion nothing is selected, so the count and header title reset.
        activity.selectedCount = 0;
        activity.folderNameTv.setText("选择文件");
        if (ScanSelectMoreImageActivity.fileItems.size() == 0) {
            activity.finishWithResult();
        }
    }
}
