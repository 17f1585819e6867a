/*
 * Observes document parsing on the publish-from-document screen. The parsed content goes to the
 * activity's downloadFile together with the original document path. An error closes the loading
 * dialog, shows a failure toast, and then passes to WebObserver's own error handling.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

class ParseDocCallback extends WebObserver<String> {

    final String docPath;
    final PublishNewsFromDocActivity activity;

    ParseDocCallback(PublishNewsFromDocActivity activity, Context context, String docPath) {
        super(context);
        this.activity = activity;
        this.docPath = docPath;
    }

    @Override
    public void onNext(String content) {
        activity.downloadFile(content, docPath);
    }

    @Override
    public void onError(Throwable e) {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(activity, "解析文件失败");
        super.onError(e);
    }
}
