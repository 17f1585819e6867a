/*
 * Observer for saving voice info. On success it records the server id, shows the info, deletes the
 * recognizer audio directory, releases the presenter and posts VoiceUpdate. Errors show the save
 * error, and loading is hidden on either terminal event.
 */
package com.prinotra.alphanote.voice;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.VoiceInfo;
import com.prinotra.alphanote.entity.eventbus.VoiceUpdate;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.WebObserver;

import org.greenrobot.eventbus.EventBus;

class SaveVoiceSubscriber extends WebObserver<NoteResult<VoiceInfo>> {

    final VoiceRecognitionPresenter presenter;

    SaveVoiceSubscriber(final VoiceRecognitionPresenter presenter, final Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        presenter.getView().hideLoading();
        super.onComplete();
    }

    @Override
    public void onNext(NoteResult<VoiceInfo> noteResult) {
        // The id is copied before showVoiceInfo so that the view receives the saved id.
        presenter.voiceInfo.setId(noteResult.data.getId());
        presenter.getView().showVoiceInfo(presenter.voiceInfo);

        // The recognizer's temporary audio is removed only after a successful save.
        FileUtils.deleteDirectory(FileUtils.getBaiduAudioDir());

        presenter.release();

        EventBus.getDefault().post(new VoiceUpdate());

        super.onNext(noteResult);
    }

    @Override
    public void onError(Throwable throwable) {
        // Under the RxJava contract, onComplete does not follow onError, so loading is hidden here
        // too.
        presenter.getView().showSaveError();
        presenter.getView().hideLoading();
        super.onError(throwable);
    }

}
