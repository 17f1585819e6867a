package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.WebObserver;

import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Saves the downloaded spreadsheet next to the currently shown image, with the xls extension.
 */
class ImagePreviewSaveCallback extends WebObserver<ResponseBody> {

    final ImagePreviewActivity activity;

    ImagePreviewSaveCallback(ImagePreviewActivity imagePreviewActivity, Context context) {
        super(context);
        this.activity = imagePreviewActivity;
    }

    @Override
    public void onNext(ResponseBody result) {
        InputStream inputStream = result.byteStream();
        // The target depends on the pager page at the moment the response arrives, not when the
        // request was made.
        String filePath = ((CroppedFileItem) activity.croppedFileItems.get(activity.imageCropViewPager.getCurrentItem())).getLocalPath();
        String xlsFilePath = FileUtils.removeExtension(filePath) + "." + Constants.xlsExt;
        // Writing happens on the executor to keep file IO off the calling thread.
        activity.executor.execute(new ImageWriteTask(this, inputStream, xlsFilePath));
    }
}
