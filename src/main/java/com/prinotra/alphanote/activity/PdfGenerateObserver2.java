package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Opens the generated PDF in the viewer, or reports failure; the loading dialog is dismissed
 * either way.
 */
class PdfGenerateObserver2 implements d.a.F<String> {

    final ScanFolderListActivity folderListActivity;

    PdfGenerateObserver2(ScanFolderListActivity folderListActivity){
        this.folderListActivity = folderListActivity;
    }

    @Override
    public void a(d.a.c.c_2 disposable){}

    @Override
    public void onComplete(){}

    @Override
    public void a(String pdfPath) {
        LoadingDialogUtil2.dismissLoading();
        // The two true flags are passed through to PdfViewActivity unchanged.
        PdfViewActivity.start(folderListActivity, pdfPath, true, true);
    }

    @Override
    public void a(Throwable e) {
        LoadingDialogUtil2.dismissLoading();
        ToastUtil.showToast(folderListActivity.getApplicationContext(), "生成PDF失败,请重试");
    }
}
