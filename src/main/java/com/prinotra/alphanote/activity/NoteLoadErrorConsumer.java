/*
 * Error handler for note loading. Whatever the throwable is, it dismisses the shared loading
 * dialog and shows a long toast saying the network is poor.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

import io.reactivex.functions.Consumer;

/**
 * 加载错误的回调
 */
class NoteLoadErrorConsumer implements Consumer<Throwable> {

    final EditNoteActivity activity;

    NoteLoadErrorConsumer(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(activity, "当前网络不佳");
    }
}
