package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.UploadToBoxResult;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.progress.ProgressRequestBody;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;

import java.io.File;
import java.util.List;

/**
 * Builds the multipart upload of the confirmed file into the last directory of the dir path list,
 * for the given destination id.
 */
class UploadRequestBuilder implements d.a.f.o<String, d.a.D<List<UploadToBoxResult>>> {
    final FileUploadConfirmActivity activity;

    UploadRequestBuilder(FileUploadConfirmActivity fileUploadConfirmActivity) {
        this.activity = fileUploadConfirmActivity;
    }

    @Override
    public d.a.D<List<UploadToBoxResult>> apply(String destId) throws Exception {
        List<String> createBoxDirPathList = activity.uploadEntity.getDirPathList();
        // The last entry is used as the parent dir. An empty path list throws here.
        String currentDir = createBoxDirPathList.get(createBoxDirPathList.size() - 1);
        String path = activity.uploadEntity.getUploadFile().getFilePath();
        File file = new File(path);
        i.J mimeType = i.J.a(FileUtils.getMimeType(path));
        // The user's typed name is sent with the file's extension only for these types. Any other
        // extension is dropped, so "a.png" entered as "report" is uploaded as "report".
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
        // The file body is wrapped so upload progress is reported to the activity's upload
        // callback.
        i.K multipartBody = new i.K.a_2()
                .a(i.K.e)
                .a("parent_dir", currentDir)
                .a("relative_path", "")
                .a("file", activity.uploadConfirmFileNameEt.getText().toString() + postfix,
                        new ProgressRequestBody<>(i.U.create(mimeType, file),
                                activity.uploadCallback))
                .a();
        ScanApi scanApi = RetrofitFactory.buildPrimaryRetrofit().create(ScanApi.class);
        return scanApi.uploadFileToBox("Token " + PreferenceHelper.getPrimaryUrl(activity), destId, multipartBody, "1");
    }

}
