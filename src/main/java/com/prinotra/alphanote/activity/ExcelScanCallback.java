/*
 * Handles one reply for an Excel recognition request made from ImageActivity. A reply with
 * non-empty result data passes that link to the activity's uploadDownloadLink. Otherwise the
 * return code chooses between three outcomes: scheduling a DelayedStartTask with this same
 * callback, showing a limit toast, or showing a failure toast. The loading dialog is dismissed
 * only on the two toast paths.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.BaiduExcelGetRequestResult;
import com.prinotra.alphanote.util.LoadingDialogUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

class ExcelScanCallback extends WebObserver<BaiduExcelGetRequestResult> {
    final ImageActivity activity;
    final String imagePath;
    final String resultPath;

    ExcelScanCallback(ImageActivity activity, Context context, String imagePath, String result) {
        super(context);
        this.activity = activity;
        this.imagePath = imagePath;
        this.resultPath = result;
    }

    @Override
    public void onNext(BaiduExcelGetRequestResult result) {
        String downloadLink = null;
        if (result != null && result.getResult() != null)
            downloadLink = result.getResult().getResult_data();
        if (StringUtil.isNotEmpty(downloadLink)) {
            activity.uploadDownloadLink(downloadLink);
        } else {
            // A null reply or null inner result leaves the code at 0, which falls through to the
            // generic failure toast.
            int result_code = 0;
            if (result != null && result.getResult() != null) {
                result_code = result.getResult().getRet_code();
            }
            if (result_code == 1 || result_code == 2 || result_code == 3 || result_code == 4) {
                // Codes 1 to 4 put a DelayedStartTask built on this callback onto the activity's
                // scheduler, and the loading dialog stays visible.
                activity.scheduler.execute(new DelayedStartTask(this));
            } else if (result_code == 17 || result_code == 18 || result_code == 19) {
                ToastUtil.showCenterToastRes(activity, R.string.scan_excel_limit);
                LoadingDialogUtil.dismissLoading();
            } else {
                ToastUtil.showCenterToastRes(activity, R.string.scan_excel_fail);
                LoadingDialogUtil.dismissLoading();
            }
        }

    }

    @Override
    public void onComplete() {

    }
}
