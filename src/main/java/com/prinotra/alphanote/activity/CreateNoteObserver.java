/*
 * Finishes note creation for InsertAudioToNoteActivity. On a result it copies the server id into
 * the local NoteItem, closes the loading dialog, shows a success toast, hides the keyboard, posts
 * NoteRefreshList on the default EventBus and finishes the activity; on error it closes the dialog
 * and shows a retry toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.widget.Toast;

import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.eventbus.NoteRefreshList;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建笔记
 */

class CreateNoteObserver extends WebObserver<NoteResult<NoteItem>> {

    final InsertAudioToNoteActivity activity;
    final NoteItem item;

    CreateNoteObserver(InsertAudioToNoteActivity activity, Context context, NoteItem item) {
        super(context);
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onNext(NoteResult<NoteItem> result) {
        // result.data must be non-null here, and the id is written onto the same item object the
        // caller passed in.
        item.setId(result.data.getId());
        FreshLoadingDialogUtil.dismiss();
        Toast.makeText(activity.getApplicationContext(), "创建笔记成功", Toast.LENGTH_SHORT).show();
        activity.hideKeyboard();
        EventBus.getDefault().post(new NoteRefreshList());
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(activity, "创建笔记失败，请重试");
    }
}
