/*
 * Rx error consumer for note editing requests: it dismisses the loading dialog and shows a long
 * toast saying the network is poor.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class EditNoteErrorHandler implements io.reactivex.functions.Consumer<Throwable> {

    final EditNoteActivity editNoteActivity;

    EditNoteErrorHandler(EditNoteActivity editNoteActivity){
        this.editNoteActivity = editNoteActivity;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        // The throwable is not inspected, so every error gets the same message.
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(editNoteActivity, "当前网络不佳");
    }
}
