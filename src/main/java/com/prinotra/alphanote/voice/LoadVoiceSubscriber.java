/*
 * Observer for a voice-info request. It passes the returned VoiceInfo to the presenter's view,
 * then leaves the rest of the observer handling to WebObserver.
 */
package com.prinotra.alphanote.voice;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.VoiceInfo;
import com.prinotra.alphanote.util.WebObserver;

class LoadVoiceSubscriber extends WebObserver<NoteResult<VoiceInfo>> {

    final VoiceRecognitionPresenter presenter;

    LoadVoiceSubscriber(final VoiceRecognitionPresenter presenter, final Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(NoteResult<VoiceInfo> noteResult) {
        // The data is shown first and the result is then forwarded, so the base class's handling
        // runs after the view update.
        presenter.getView().showData(noteResult.data);
        super.onNext(noteResult);
    }

}
