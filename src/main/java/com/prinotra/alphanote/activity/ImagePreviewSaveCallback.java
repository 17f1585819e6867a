/*
 * Network observer that receives a response body for the image shown in the preview pager and
 * writes it, on the activity's executor, to a file named after that image with the xls extension
 * constant.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.WebObserver;

import java.io.InputStream;

import okhttp3.ResponseBody;

class ImagePreviewSaveCallback extends WebObserver<ResponseBody> {

    final ImagePreviewActivity activity;

    private final String requestFilePath;

    ImagePreviewSaveCallback(ImagePreviewActivity imagePreviewActivity, Context context) {
        super(context);
        this.activity = imagePreviewActivity;
        // The current pager index must be valid for croppedFileItems at construction time, or get
        // throws before any request result arrives.
        this.requestFilePath = ((CroppedFileItem) imagePreviewActivity.croppedFileItems.get(imagePreviewActivity.imageCropViewPager.getCurrentItem())).getLocalPath();
    }

    @Override
    public void onNext(ResponseBody result) {
        InputStream inputStream = result.byteStream();
        // The target depends on the pager page at the moment the request was made, not when the
        // response arrives.
        String filePath = requestFilePath;
        // removeExtension on /docs/scan1.jpg gives /docs/scan1, to which a dot and
        // Constants.xlsExt are appended.
        String xlsFilePath = FileUtils.removeExtension(filePath) + "." + Constants.xlsExt;
        // The stream is handed to a background task, so it is read after onNext has returned
        // rather than here.
        activity.executor.execute(new ImageWriteTask(this, inputStream, xlsFilePath));
    }
}
