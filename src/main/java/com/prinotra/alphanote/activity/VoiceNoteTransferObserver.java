/*
 * Receives a batch of results for the voice-note screen and copies each payload onto the activity
 * by its runtime type. initPlayer runs only after the whole list is processed, so it sees every
 * field set in this pass. The loading dialog is dismissed on completion or error, not in onNext.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.VoiceInfo;
import com.prinotra.alphanote.entity.VoiceNoteContent;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class VoiceNoteTransferObserver implements Observer<List<NoteResult>> {

    final VoiceNoteTransferActivity activity;

    VoiceNoteTransferObserver(VoiceNoteTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(List<NoteResult> noteResults) {
        for (NoteResult noteResult : noteResults) {
            // Null payloads and other types are skipped; if two results share a type, the later
            // one overwrites the earlier.
            if (null != noteResult.data) {
                if (noteResult.data instanceof VoiceNoteContent) {
                    activity.voiceNoteContent = (VoiceNoteContent) noteResult.data;
                } else if (noteResult.data instanceof VoiceInfo) {
                    VoiceInfo voiceInfo = (VoiceInfo) noteResult.data;
                    // A VoiceInfo supplies both the audio URL and the title, which is shown in the
                    // title view and also stored.
                    activity.audioUri = voiceInfo.getVoiceUrl();
                    activity.titleView.setText(voiceInfo.getTitle());
                    activity.noteTitle = voiceInfo.getTitle();
                }
            }
        }
        activity.initPlayer();
    }

    @Override
    public void onError(Throwable e) {
        FreshLoadingDialogUtil.dismiss();
    }

    @Override
    public void onComplete() {
        FreshLoadingDialogUtil.dismiss();
    }

}
