/*
 * Observer for PDF generation from selected scans. Each emitted path dismisses the loading dialog
 * and opens PdfViewActivity on that file. An error dismisses the dialog and shows a retry toast
 * through the application context.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PdfGenerateCallback implements Observer<String> {

    final ScanSelectMoreImageActivity activity;

    PdfGenerateCallback(ScanSelectMoreImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(String pdfPath) {
        FreshLoadingDialogUtil.dismiss();
        PdfViewActivity.start(activity, pdfPath, true, true);
    }

    @Override
    public void onError(Throwable e) {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showShortToast(activity.getApplicationContext(), "生成PDF失败,请重试");
    }

    @Override
    public void onComplete() {

    }

}
