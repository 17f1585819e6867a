/*
 * Handles the response to an upload of a table image for recognition. It takes the first request
 * id from the result and hands it to a task on the owning activity's scheduler, or reports
 * failure.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.BaiduExcelUploadBase64;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

class BaiduExcelUploadCallback extends WebObserver<BaiduExcelUploadBase64> {

    final ImageOcrTokenListener owner;
    final String text;

    BaiduExcelUploadCallback(ImageOcrTokenListener owner, Context context, String text) {
        super(context);
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onNext(BaiduExcelUploadBase64 baiduExcelUploadBase64) {
        List<BaiduExcelUploadBase64.BaiduExcelUploadBase64RequestId> baiduOcrId = baiduExcelUploadBase64.getResult();
        // Only the first request id is used, even when the list has more than one entry. A null or
        // empty list counts as failure: a scan_excel_fail toast is shown and the shared loading
        // dialog is closed.
        if (baiduOcrId != null && baiduOcrId.size() > 0) {
            String requestId = baiduOcrId.get(0).getRequest_id();
            owner.activity.scheduler.execute(new DelayedUiRunnable(this, requestId));
        } else {
            ToastUtil.showLongToastRes(owner.activity, R.string.scan_excel_fail);
            FreshLoadingDialogUtil.dismiss();
        }
    }

    /**
     * Nothing happens here, so on the success path the loading dialog is still open when this
     * observer finishes.
     */
    @Override
    public void onComplete() {

    }
}
