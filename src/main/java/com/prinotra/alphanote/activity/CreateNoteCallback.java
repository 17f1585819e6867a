/*
 * Handles the reply to the create-note request sent by NoteAudioTranslateSaveListener. On success
 * it swaps the loading dialog for a prompt asking whether to view the new note, and on error it
 * shows a failure toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;
import com.prinotra.alphanote.widget.BaseAlertDialog;

class CreateNoteCallback extends WebObserver<NoteResult<NoteItem>> {

    final NoteAudioTranslateSaveListener owner;

    CreateNoteCallback(NoteAudioTranslateSaveListener noteAudioTranslateSaveListener, Context context) {
        super(context);
        owner = noteAudioTranslateSaveListener;
    }

    @Override
    public void onNext(NoteResult<NoteItem> result) {
        FreshLoadingDialogUtil.dismiss();
        // The dialog is shown before its title, message and buttons are set. Both button listeners
        // get this callback and the dialog so they can close it, and the view button also gets the
        // created note.
        final BaseAlertDialog classNum = new BaseAlertDialog(owner.activity);
        classNum.show();
        classNum.setTitle("新建笔记成功").setTitleGravity(1)
                .setMessage("        是否立刻查看笔记        ")
                .setMessageGravity(1).setPositiveButton("查看", new TranslateNoteClickListener(this, classNum, result)).
                setNegativeButton("暂不查看", new TranslateAudioClickListener(this, classNum));
    }

    @Override
    public void onError(Throwable throwable) {
        // The superclass handler runs first, then the loading dialog opened by the listener is
        // closed.
        super.onError(throwable);
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(owner.activity, "创建笔记失败，请重试");
    }
}
