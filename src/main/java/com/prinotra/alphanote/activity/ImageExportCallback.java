/*
 * Receives an image export download as a ResponseBody. It derives the export file name from the
 * image that was on screen when the request started, then hands the byte stream and name to a
 * DocPreviewContext task on activity.scheduler, so the stream is consumed off the callback thread.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.WebObserver;

import java.io.InputStream;

import okhttp3.ResponseBody;

class ImageExportCallback extends WebObserver<ResponseBody> {

    final ImageActivity activity;

    private final String requestPath;

    ImageExportCallback(ImageActivity imageActivity, Context context) {
        super(context);
        activity = imageActivity;
        // The path is captured at construction, so swiping to another page before the response
        // arrives does not change the export name.
        requestPath = imageActivity.fileItems.get(imageActivity.imageViewPager.getCurrentItem()).getLocalPath();
    }

    @Override
    public void onNext(ResponseBody body) {
        InputStream inputStream = body.byteStream();
        String path = requestPath;
        // The extension is swapped: "/dir/page_1.jpg" becomes "page_1." followed by
        // Constants.EXPORT_SUFFIX.
        String exportName = FileUtils.removeExtension(new java.io.File(path).getName())
                + "."
                + Constants.EXPORT_SUFFIX;
        //异步处理以上流
        activity.scheduler.execute(new DocPreviewContext(this, inputStream, exportName));
    }
}
