/*
 * Click handler that prepares a Word or Excel file for upload: it dismisses the dialog, logs an
 * analytics event chosen by extension, stores an upload description with file type 2 in
 * preferences and then opens the repository-type picker.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.entity.UploadToBoxEntity;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.TrackEvents;

class DocUploadClickListener implements View.OnClickListener {

    final DocDisplayActivity activity;

    DocUploadClickListener(DocDisplayActivity docDisplayActivity) {
        this.activity = docDisplayActivity;
    }

    @Override
    public void onClick(View view) {
        activity.longClickDialog.dismiss();
        // Extensions are matched case-sensitively; any other ending, such as .pdf or .XLSX, logs
        // no event but still goes through the upload steps below.
        if (activity.localPath.endsWith(".xls") || activity.localPath.endsWith(".xlsx")) {
            TrackEvents.trackEvent(activity, TrackEvents.NOTE_EXCEL_UPLOAD_TO_BOX);
        } else if (activity.localPath.endsWith(".doc") || activity.localPath.endsWith(".docx")) {
            TrackEvents.trackEvent(activity, TrackEvents.NOTE_WORD_UPLOAD_TO_BOX);
        }
        UploadToBoxEntity uploadToBoxEntity = new UploadToBoxEntity();
        uploadToBoxEntity.setFileType(2);
        UploadToBoxEntity.UploadFile uploadFile = new UploadToBoxEntity.UploadFile();
        int index = activity.localPath.lastIndexOf("/");
        String fileName = activity.localPath.substring(index + 1);
        // Strips the folder and the last extension, so /a/b/report.v2.xlsx gives report.v2; the
        // name must contain a dot, since lastIndexOf returns -1 otherwise and substring(0, -1)
        // throws.
        fileName = fileName.substring(0, fileName.lastIndexOf("."));
        uploadFile.setDefaultFileName(fileName);
        uploadFile.setFilePath(activity.localPath);
        uploadToBoxEntity.setUploadFile(uploadFile);
        // The description has to be stored before the picker starts, because the picker is started
        // with only the activity and receives nothing else here.
        PreferenceHelper.setUploadToBoxEntity(activity, uploadToBoxEntity);
        FileUploadSelectRepoTypeActivity.start(activity);
    }
}
