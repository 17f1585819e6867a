/*
 * Observes the result of the delete request that NoteListHolder.deleteNote sends. A delivered
 * result posts a NoteDelete event for the item on the default EventBus before the base WebObserver
 * handling runs. An error runs the base handling first and then shows a long failure toast.
 */
package com.prinotra.alphanote.holder;

import android.content.Context;
import android.widget.Toast;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.eventbus.NoteDelete;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

class DeleteNoteCallback extends WebObserver<NoteResult> {

    final NoteListHolder holder;
    final NoteItem item;

    DeleteNoteCallback(NoteListHolder holder, Context context, NoteItem item){
        super(context);
        this.holder = holder;
        this.item = item;
    }
    @Override
    public void onNext(NoteResult noteResult) {
        // 通知界面删除笔记项
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new NoteDelete(item));
        super.onNext(noteResult);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // 删除失败
        ToastUtil.showToastRes(holder.mRelativeLayout.getContext(),
                R.string.list_long_click_delete_fail, Toast.LENGTH_LONG);
    }


}
