package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.BaiduExcelUploadBase64;
import com.prinotra.alphanote.util.WebObserver;

/**
 * Reads the request id from the first result of the table upload and starts the delayed fetch on
 * the executor.
 */
class BaiduExcelUploadCallback2 extends WebObserver<BaiduExcelUploadBase64> {

    final OcrTokenListener owner;
    final String source;

    BaiduExcelUploadCallback2(OcrTokenListener owner, Context context, String source) {
        super(context);
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onNext(BaiduExcelUploadBase64 baiduExcelResponseBase64) {
        // An empty result list would make get(0) throw; only a null list or null first element are
        // checked here.
        if (baiduExcelResponseBase64 != null && baiduExcelResponseBase64.getResult() != null && baiduExcelResponseBase64.getResult().get(0) != null) {
            // The first element is cast to the request-id type; any other element type throws
            // ClassCastException.
            final String requestId = ((BaiduExcelUploadBase64.BaiduExcelUploadBase64RequestId) baiduExcelResponseBase64.getResult().get(0)).getRequest_id();
            owner.activity.executor.execute(new DocDelayRunnable(this, requestId));
        }
    }

    @Override
    public void onComplete() {

    }

}
