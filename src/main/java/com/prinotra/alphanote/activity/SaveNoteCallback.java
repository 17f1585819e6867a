/*
 * Observer for a save-to-note request. On each result it posts NoteRefreshList on the default
 * EventBus to signal note lists to refresh, then shows a success toast. On error it runs the base
 * error handling and then dismisses the loading dialog.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.eventbus.NoteRefreshList;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

import org.greenrobot.eventbus.EventBus;

class SaveNoteCallback extends WebObserver<NoteResult<NoteItem>> {
    final ScanDocOrExcelDisplayActivity activity;
    SaveNoteCallback(ScanDocOrExcelDisplayActivity activity, Context context) {
        super(context);
        this.activity=activity;
    }

    /**
     * Any emitted result is treated as success; its content is not inspected.
     */
    @Override
    public void onNext(NoteResult<NoteItem> noteItemNoteResult) {
        EventBus.getDefault().post(new NoteRefreshList());
        ToastUtil.showShortToastRes(activity, R.string.save_to_note_success);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        FreshLoadingDialogUtil.dismiss();
    }
}
