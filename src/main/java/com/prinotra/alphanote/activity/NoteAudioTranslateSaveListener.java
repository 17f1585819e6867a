/*
 * On click, closes the share dialog, shows a loading dialog and sends a new note built from the
 * current recording and its transcript to the note API. CreateNoteCallback then closes the loading
 * dialog and reports the outcome.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.TrackEvents;

class NoteAudioTranslateSaveListener implements View.OnClickListener {

    final NoteAudioTranslateActivity activity;

    NoteAudioTranslateSaveListener(NoteAudioTranslateActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        activity.shareDialog.dismiss();
        TrackEvents.trackEvent(activity, TrackEvents.NOTE_AUDIO_TRANSLATE_CREATE_NEW);
        FreshLoadingDialogUtil.getInstance().show(activity, "创建笔记中...");
        NoteItem noteItem = new NoteItem();
        // The title variable is reused below to build the note's HTML body.
        String title = "录音笔记";
        noteItem.setTitle(title);
        // The body is an audio element carrying the recording's creation time, remote and local
        // paths, voice id and a voiceState attribute, followed by a paragraph with the transcript
        // text; the values are concatenated as they are.
        title = "<p><audio controls=\"controls\" createTime=\"" + activity.createTime + "\" src=\"" + activity.remotePath + "\"   localPath=\"" + activity.localPath + "\"   voiceId=\"" + activity.voiceId + "\"  voiceState=\"2\"></audio></p>";
        title = title + "<p>" + activity.mTransferContentTv.getText().toString() + "</p>";
        noteItem.setContent(title);
        noteItem.setDeviceType(2);
        // bindToLifecycle ties the request to the activity's lifecycle; the callback gets the
        // application context rather than the activity.
        RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class)
                .createNote(noteItem).compose(activity.bindToLifecycle()).compose(new LoadingTransformer(activity, false))
                .subscribe(new CreateNoteCallback(this, AlphaNoteApplication.appContext));
    }
}
