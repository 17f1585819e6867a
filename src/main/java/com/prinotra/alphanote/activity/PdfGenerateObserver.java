package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WeChatShare;

/**
 * Receives the path of a generated PDF and shares it to WeChat.
 */
class PdfGenerateObserver implements d.a.F<String> {
    final ScanFolderListActivity activity;

    PdfGenerateObserver(ScanFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.c.c_2 disposable) {
    }

    @Override
    public void a(String str) {
        // The loading dialog is dismissed on both success and error so it never stays open.
        LoadingDialogUtil2.dismiss();
        final String fileName = k.a.a.b.G.w(str, "/");
        WeChatShare.getInstance().shareLocalFile(activity, fileName, str);
    }

    @Override
    public void a(Throwable throwable) {
        LoadingDialogUtil2.dismiss();
        ToastUtil.showErrorToast(activity.getApplicationContext(), "生成PDF失败,请重试");
    }

    @Override
    public void onComplete() {
    }
}
