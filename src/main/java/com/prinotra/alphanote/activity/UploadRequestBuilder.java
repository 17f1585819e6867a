/*
 * Turns a destination id into the upload request for the file chosen in FileUploadConfirmActivity.
 * The last entry of the upload entity's dir path list becomes the parent dir. The multipart form
 * wraps the file so progress goes to the activity's upload callback, and names the part from the
 * typed file name plus a known extension. The request is posted with the stored document token.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.UploadToBoxResult;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.progress.ProgressRequestBody;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class UploadRequestBuilder implements io.reactivex.functions.Function<String, io.reactivex.ObservableSource<List<UploadToBoxResult>>> {
    final FileUploadConfirmActivity activity;

    UploadRequestBuilder(FileUploadConfirmActivity fileUploadConfirmActivity) {
        this.activity = fileUploadConfirmActivity;
    }

    @Override
    public io.reactivex.ObservableSource<List<UploadToBoxResult>> apply(String destId) throws Exception {
        List<String> createBoxDirPathList = activity.uploadEntity.getDirPathList();
        // The dir path list must not be empty, or get throws IndexOutOfBoundsException.
        String currentDir = createBoxDirPathList.get(createBoxDirPathList.size() - 1);
        String path = activity.uploadEntity.getUploadFile().getFilePath();
        File file = new File(path);
        MediaType mimeType = MediaType.parse(FileUtils.getMimeType(path));
        // Only these extensions are kept; e.g. "report.docx" with typed name "Q1" uploads as
        // "Q1.docx", while any other extension gives the typed name alone. A path ending in
        // ".xlsx" does not end in ".xls", so the cases never overlap.
        String postfix = "";
        if (path.endsWith(".xls")) {
            postfix = ".xls";
        } else if (path.endsWith(".xlsx")) {
            postfix = ".xlsx";
        } else if (path.endsWith(".ppt")) {
            postfix = ".ppt";
        } else if (path.endsWith(".pptx")) {
            postfix = ".pptx";
        } else if (path.endsWith(".doc")) {
            postfix = ".doc";
        } else if (path.endsWith(".docx")) {
            postfix = ".docx";
        } else if (path.endsWith(".txt")) {
            postfix = ".txt";
        } else if (path.endsWith(".pdf")) {
            postfix = ".pdf";
        } else if (path.endsWith(".mp3")) {
            postfix = ".mp3";
        }
        // relative_path is sent empty, and the file part takes the typed name, not the file's own
        // name.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("parent_dir", currentDir)
                .addFormDataPart("relative_path", "")
                .addFormDataPart("file", activity.uploadConfirmFileNameEt.getText().toString() + postfix,
                        new ProgressRequestBody(RequestBody.create(mimeType, file),
                                activity.uploadCallback))
                .build();
        ScanApi scanApi = RetrofitFactory.buildPrimaryRetrofit().create(ScanApi.class);
        // The document token is passed with a "Token " prefix, along with destId, the form and
        // "1".
        return scanApi.uploadFileToBox("Token " + PreferenceHelper.getDocumentToken(activity), destId, multipartBody, "1");
    }

}
