/*
 * First link of the spreadsheet chain that ImagePreviewExcelResultCallback continues.
 * OcrTokenListener owns this observer, and the request id taken from the upload reply is passed,
 * together with this observer, to a DocDelayRunnable.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.BaiduExcelUploadBase64;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

/**
 * Reads the request id from the first result of the table upload and starts the delayed fetch on
 * the executor.
 */
class ImagePreviewExcelUploadCallback extends WebObserver<BaiduExcelUploadBase64> {

    final OcrTokenListener owner;
    final String source;

    ImagePreviewExcelUploadCallback(OcrTokenListener owner, Context context, String source) {
        super(context);
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onNext(BaiduExcelUploadBase64 baiduExcelResponseBase64) {
        // A null list, an empty list or a null first element counts as a failed scan and closes
        // the loading dialog.
        if (baiduExcelResponseBase64 != null && baiduExcelResponseBase64.getResult() != null && !baiduExcelResponseBase64.getResult().isEmpty() && baiduExcelResponseBase64.getResult().get(0) != null) {
            // The first element is cast to the request-id type; any other element type throws
            // ClassCastException.
            final String requestId = ((BaiduExcelUploadBase64.BaiduExcelUploadBase64RequestId) baiduExcelResponseBase64.getResult().get(0)).getRequest_id();
            // The loading dialog is left open on this path; only the failure branch closes it
            // here.
            owner.activity.executor.execute(new DocDelayRunnable(this, requestId));
        } else {
            ToastUtil.showLongToastRes(owner.activity, R.string.scan_excel_fail);
            FreshLoadingDialogUtil.dismiss();
        }
    }

    /**
     * Empty, and the base onComplete is not called, so completion alone does not close the dialog.
     */
    @Override
    public void onComplete() {

    }

}
