/*
 * Observer for one poll of the spreadsheet recognition result in ImagePreviewActivity. onNext
 * hands a finished result URL to activity.requestDownload, schedules another round through
 * ImagePreviewExcelPollRunnable on the executor, or ends with a limit or failure toast and closes
 * the dialog.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.BaiduExcelGetRequestResult;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

class ImagePreviewExcelResultCallback extends WebObserver<BaiduExcelGetRequestResult> {

    final ImagePreviewActivity activity;
    /**
     * Holds the constructor's fileUrl argument.
     */
    final String path;
    /**
     * Holds the constructor's filePath argument.
     */
    final String name;

    ImagePreviewExcelResultCallback(final ImagePreviewActivity context, final Context baseactivity, final String fileUrl, final String filePath) {
        super(baseactivity);
        this.activity = context;
        this.path = fileUrl;
        this.name = filePath;
    }

    /**
     * A non-empty result URL triggers the download; otherwise the status code decides whether to
     * poll again or stop.
     */
    @Override
    public void onNext(final BaiduExcelGetRequestResult result) {
        String remoteUrl = null;
        if (result != null && result.getResult() != null) {
            remoteUrl = result.getResult().getResult_data();
        }

        // A non-empty URL wins: when it is present, the status code is never read.
        if (StringUtil.isNotEmpty(remoteUrl)) {
            activity.requestDownload(remoteUrl);
        } else {
            // A missing result counts as status 0, which falls through to the generic failure
            // toast.
            int statusCode = 0;
            if (result != null && result.getResult() != null) {
                statusCode = result.getResult().getRet_code();
            }

            // Codes 1 to 4 trigger another poll after a delay.
            if (statusCode == 1 || statusCode == 2 || statusCode == 3 || statusCode == 4) {
                activity.executor.execute(new ImagePreviewExcelPollRunnable(this));
            } else if (statusCode == 17 || statusCode == 18 || statusCode == 19) {
                ToastUtil.showCenterToastRes(activity, R.string.scan_excel_limit);
                FreshLoadingDialogUtil.dismiss();
            } else {
                ToastUtil.showCenterToastRes(activity, R.string.scan_excel_fail);
                FreshLoadingDialogUtil.dismiss();
            }
        }
    }

    /**
     * Empty, and the base onComplete is not called, so the dialog is left to the branches in
     * onNext.
     */
    @Override
    public void onComplete() {

    }

}
