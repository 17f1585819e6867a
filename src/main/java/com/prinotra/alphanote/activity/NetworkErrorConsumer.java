/*
 * Error handler for an EditNoteActivity stream: for any Throwable it shows the same long toast
 * about a poor network, without inspecting the error.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.ToastUtil;

class NetworkErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final EditNoteActivity activity;

    NetworkErrorConsumer(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ToastUtil.showLongToast(activity, "当前网络不佳");
    }
}
