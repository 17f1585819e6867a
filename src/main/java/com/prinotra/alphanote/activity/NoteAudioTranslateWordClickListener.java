/*
 * Share-menu action on the recording translation screen. It closes the share dialog, records the
 * event, shows a loading dialog and posts the transcript text to the Word export endpoint. The
 * response passes through LoadingTransformer to NoteAudioTranslateDocxCallback, which writes and
 * then previews the file. That callback takes this listener to reach the activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.entity.OcrToWordInfo;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.TrackEvents;

import java.util.ArrayList;
import java.util.List;

/**
 * Share option that turns the transcribed text into a Word document on the server.
 */
class NoteAudioTranslateWordClickListener implements View.OnClickListener {
    final NoteAudioTranslateActivity activity;

    NoteAudioTranslateWordClickListener(NoteAudioTranslateActivity action) {
        this.activity = action;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
        // 生成Word文档
        TrackEvents.trackEvent(activity, TrackEvents.NOTE_AUDIO_TRANSLATE_CREATE_WORD);
        // The loading dialog shown here stays up until something else hides it.
        FreshLoadingDialogUtil.getInstance().show(activity, "Word文档创建中...");
        // The whole transcript goes in as a single entry of the OCR list, so it is sent as one
        // block.
        String regex = activity.mTransferContentTv.getText().toString();
        OcrToWordInfo ocrToWordInfo = new OcrToWordInfo();
        List<String> ocrInfo = new ArrayList<String>();
        ocrInfo.add(regex);
        ocrToWordInfo.setOcrInfo(ocrInfo);
        // A new request is built on every click. The subscriber gets this listener, not the
        // activity, because it reads activity and executor through its holder field.
        RetrofitFactory.buildQuaternaryRetrofit()
                .create(ScanApi.class)
                .exportOcrWord(ocrToWordInfo)
                .compose(new LoadingTransformer<>(activity, false))
                .subscribe(new NoteAudioTranslateDocxCallback(this, activity));
    }
}
