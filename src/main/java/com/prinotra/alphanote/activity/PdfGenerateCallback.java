package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;
import com.prinotra.alphanote.util.ToastUtil;

import d.a.F;
import d.a.c.c_2;

/**
 * Observer for the PDF build: either path first closes the loading dialog, then opens the viewer
 * on success or shows an error toast on failure.
 */
class PdfGenerateCallback implements F<String> {

    final ScanSelectMoreImageActivity activity;

    PdfGenerateCallback(ScanSelectMoreImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c_2 disposable) {

    }

    @Override
    public void a(String pdfPath) {
        LoadingDialogUtil2.dismiss();
        // The two true flags are passed to PdfViewActivity as given; their meaning lives in that
        // activity.
        PdfViewActivity.start(activity, pdfPath, true, true);
    }

    @Override
    public void a(Throwable e) {
        LoadingDialogUtil2.dismiss();
        ToastUtil.showError(activity.getApplicationContext(), "生成PDF失败,请重试");
    }

    @Override
    public void onComplete() {

    }

}
