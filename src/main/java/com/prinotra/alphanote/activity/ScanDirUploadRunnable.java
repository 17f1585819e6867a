/*
 * Finishes creating a scan file by broadcasting the sync upload action through the export task's
 * activity. It then dismisses the loading dialog and shows a short toast saying the scan file was
 * created.
 */
package com.prinotra.alphanote.activity;

import android.content.Intent;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class ScanDirUploadRunnable implements Runnable{
    final PdfPageExportTask activityHolder;

    final ScanDirArchive archive;

    final String dirId;

    ScanDirUploadRunnable(PdfPageExportTask activityHolder, ScanDirArchive archive, String dirId) {
        this.activityHolder = activityHolder;
        this.archive = archive;
        this.dirId = dirId;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        if(archive != null){
            // The directory id gets an underscore prefix, so dirId "17" is sent as fileDirId
            // "_17"; with a null archive the extra is left out.
            intent.putExtra("fileDirId","_"+dirId);
        }
        intent.setAction("com.prinotra.alphanote.sync.upload");
        activityHolder.activity.sendBroadcast(intent);
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showShortToast(activityHolder.activity,"扫描文件创建成功");
    }
}
