/*
 * Click handler that closes the long-click dialog, logs an upload event for Word or Excel files,
 * saves an upload request for the current file in preferences and opens the repository selection
 * screen.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.entity.UploadToBoxEntity;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.TrackEvents;

class UploadToBoxClickListener implements View.OnClickListener {
    final ScanDocOrExcelDisplayActivity activity;

    UploadToBoxClickListener(ScanDocOrExcelDisplayActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View v) {
        activity.longClickDialog.dismiss();
        // File types 0 and 1 choose the tracked event; any other type logs nothing but is still
        // uploaded.
        if (activity.fileType == 0) {
            TrackEvents.trackEvent(activity, TrackEvents.NOTE_WORD_UPLOAD_TO_BOX);
        } else if (activity.fileType == 1) {
            TrackEvents.trackEvent(activity, TrackEvents.NOTE_EXCEL_UPLOAD_TO_BOX);
        }

        UploadToBoxEntity uploadToBoxEntity = new UploadToBoxEntity();
        uploadToBoxEntity.setFileType(2);
        UploadToBoxEntity.UploadFile uploadFile = new UploadToBoxEntity.UploadFile();
        // The default name is the file name without folder or extension, e.g. /a/b/report.docx
        // gives report; a name without a dot makes substring throw.
        int pos = activity.filePath.lastIndexOf("/");
        String docName = activity.filePath.substring(pos + 1);
        int docNameDotPos = docName.lastIndexOf(".");
        String docFileName = docName.substring(0, docNameDotPos);
        uploadFile.setDefaultFileName(docFileName);
        uploadFile.setFilePath(activity.filePath);
        uploadToBoxEntity.setUploadFile(uploadFile);
        PreferenceHelper.setUploadToBoxEntity(activity, uploadToBoxEntity);
        FileUploadSelectRepoTypeActivity.start(activity);
    }
}
