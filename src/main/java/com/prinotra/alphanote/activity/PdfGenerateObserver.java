/*
 * Receives the path of a generated PDF, hides the loading dialog, and shares the file through
 * WeChatShare under its file name. On error it hides the dialog and shows a short toast asking the
 * user to retry.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WeChatShare;

import org.apache.commons.lang3.StringUtils;

class PdfGenerateObserver implements io.reactivex.Observer<String> {
    final ScanFolderListActivity activity;

    PdfGenerateObserver(ScanFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public void onNext(String pdfPath) {
        FreshLoadingDialogUtil.dismiss();
        // Takes the text after the last slash, so "/a/b/scan.pdf" gives "scan.pdf"; a path with no
        // slash gives an empty name.
        final String fileName = StringUtils.substringAfterLast(pdfPath, "/");
        WeChatShare.getInstance().shareLocalFile(activity, fileName, pdfPath);
    }

    @Override
    public void onError(Throwable throwable) {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showShortToast(activity.getApplicationContext(), "生成PDF失败,请重试");
    }

    @Override
    public void onComplete() {
    }
}
