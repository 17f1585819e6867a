/*
 * Callback for saving the note before an export or share. A failure closes the loading dialog and
 * shows an error toast. A success records the server id on a new note, makes a file name from the
 * title and runs the step picked by the action code given at construction.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * 保存数据的回调
 */
class EditNoteShareUploadCallback extends NoteResultCallback<NoteResult<NoteItem>> {

    final EditNoteActivity activity;
    final int action;

    EditNoteShareUploadCallback(EditNoteActivity activity, Context context, int action) {
        super(context);
        this.activity = activity;
        this.action = action;
    }

    @Override
    protected void onFailure(NoteResult<NoteItem> t) {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(activity, "更新笔记内容失败");
    }

    @Override
    protected void onSuccess(Object t) {
        // The success value arrives as an Object and is cast to NoteItem, so it is the item itself
        // rather than a NoteResult wrapper.
        if (StringUtil.isEmpty(activity.noteItem.getId())) {
            // Only a note without an id takes the server id, so a later save updates the same note
            // instead of creating another.
            activity.noteItem.setId(((NoteItem)t).getId());
        }
        // Slashes and dots are stripped so the title can serve as a file name without adding path
        // parts or a false extension; for example "a/b.c" becomes "abc".
        String noteName = activity.noteItem.getTitle().replace("/", "").replace(".", "").trim();
        // The action code picks the step to run once the note is saved; 5 to 9 go to the menu
        // handler and any other value does nothing.
        switch (action) {
            // 直接转pdf
            case 1:
                activity.exportPdf(noteName);
                break;
            // 直接转换成DOCX
            case 2:
                activity.exportWord(noteName);
                break;
            // 将笔记转成图片
            case 3:
                // Image export is the only step here that takes no name.
                activity.exportNoteImage();
                break;
            case 4:
                activity.sharePdf(noteName);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // The code is passed on unchanged, so shareTo tells its targets apart by the same
                // number.
                activity.shareTo(action);
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete() {

    }

}
