/*
 * RxJava observer for a PDF generation stream that emits the file path. Each path opens
 * PdfViewActivity from the folder list activity, and an error shows a short toast through the
 * application context. onSubscribe and onComplete do nothing, so a stream that completes without
 * emitting a path leaves the loading dialog open.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Opens the generated PDF in the viewer, or reports failure; the loading dialog is dismissed
 * either way.
 */
class ScanFolderPdfViewObserver implements io.reactivex.Observer<String> {

    final ScanFolderListActivity folderListActivity;

    ScanFolderPdfViewObserver(ScanFolderListActivity folderListActivity){
        this.folderListActivity = folderListActivity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable){}

    @Override
    public void onComplete(){}

    @Override
    public void onNext(String pdfPath) {
        // The dialog is dismissed before the viewer starts, so it does not stay over the new
        // screen.
        FreshLoadingDialogUtil.dismiss();
        // The two true flags are passed through to PdfViewActivity unchanged.
        PdfViewActivity.start(folderListActivity, pdfPath, true, true);
    }

    @Override
    public void onError(Throwable e) {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showShortToast(folderListActivity.getApplicationContext(), "生成PDF失败,请重试");
    }
}
