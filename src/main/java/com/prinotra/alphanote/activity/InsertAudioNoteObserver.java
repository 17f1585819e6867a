/*
 * Receives the note text built from an audio recording. Non-empty text is turned into a note item,
 * stored on the activity along with the raw content, and passed to createNote. Empty text or a
 * stream error closes the loading dialog and shows the same short retry toast.
 */
package com.prinotra.alphanote.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class InsertAudioNoteObserver implements Observer<String> {
    final InsertAudioToNoteActivity activity;

    InsertAudioNoteObserver(InsertAudioToNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(String s) {
        // TextUtils.isEmpty is also true for null, so a null result takes the failure path.
        if (!TextUtils.isEmpty(s)) {
            // noteItem and noteContent are stored on the activity before createNote, so later
            // steps there can read them.
            activity.noteItem = activity.buildNoteItem(s);
            activity.noteContent = s;
            activity.createNote(activity.noteItem);
        } else {
            FreshLoadingDialogUtil.dismiss();
            Toast.makeText(activity.getApplicationContext(), "创建笔记失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        FreshLoadingDialogUtil.dismiss();
        Toast.makeText(activity.getApplicationContext(), "创建笔记失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
