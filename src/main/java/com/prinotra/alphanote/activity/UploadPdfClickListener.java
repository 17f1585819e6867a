/*
 * Prepares the viewed PDF for upload to box. After closing the share dialog and logging an event,
 * it builds an UploadToBoxEntity of file type 2. The entity holds the PDF path and a default name
 * taken from the file name. The entity is stored in preferences before
 * FileUploadSelectRepoTypeActivity opens.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.entity.UploadToBoxEntity;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.TrackEvents;

class UploadPdfClickListener implements View.OnClickListener {
    final PdfViewActivity activity;

    UploadPdfClickListener(PdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareDialog.dismiss();
        TrackEvents.trackEvent(activity,TrackEvents.NOTE_PDF_UPLOAD_TO_BOX);

        UploadToBoxEntity entity = new UploadToBoxEntity();
        entity.setFileType(2);
        UploadToBoxEntity.UploadFile uploadFile = new UploadToBoxEntity.UploadFile();

        // "/sdcard/docs/report.pdf" becomes "report.pdf" and then "report". The file name must
        // contain a dot, or the second substring call throws.
        int i = activity.pdfPath.lastIndexOf("/");
        String substring = activity.pdfPath.substring(i + 1);
        String title = substring.substring(0, substring.lastIndexOf("."));
        uploadFile.setDefaultFileName(title);
        uploadFile.setFilePath(activity.pdfPath);
        entity.setUploadFile(uploadFile);

        PreferenceHelper.setUploadToBoxEntity(activity, entity);
        FileUploadSelectRepoTypeActivity.start(activity);
    }
}
