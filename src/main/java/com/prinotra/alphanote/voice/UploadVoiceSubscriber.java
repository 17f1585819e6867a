/*
 * Result callback for voice transcription. Failure shows the server's resultMsg. A success with
 * content sends it to the view, and a success with no payload reports a background conversion
 * through one of two toasts.
 */
package com.prinotra.alphanote.voice;

import android.content.Context;
import android.widget.Toast;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.VoiceNoteContent;
import com.prinotra.alphanote.util.MessageUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

class UploadVoiceSubscriber extends NoteResultCallback<NoteResult<VoiceNoteContent>> {

    final VoiceRecognitionPresenter presenter;

    UploadVoiceSubscriber(final VoiceRecognitionPresenter presenter, final Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(NoteResult<VoiceNoteContent> voiceContentNoteResult) {
        MessageUtil.showMessage(voiceContentNoteResult.resultMsg);
    }

    @Override
    protected void onSuccess(Object o) {
        // A null payload is treated as the conversion continuing in the background.
        if (o == null) {
            //通知用户 当前语音已转为后台转换 稍后处理
            if (presenter.enabled) {
                ToastUtil.showToastRes(AlphaNoteApplication.appContext, R.string.toast_background_transfer_created, Toast.LENGTH_SHORT);
                presenter.enabled = false;
            } else {
                ToastUtil.showToastRes(AlphaNoteApplication.appContext, R.string.toast_background_transfer_not_first, Toast.LENGTH_LONG);
            }
        } else {
            // A non-null payload is cast to VoiceNoteContent, so any other type throws
            // ClassCastException.
            presenter.getView().showVoiceContent((VoiceNoteContent) o);
        }
    }

}
