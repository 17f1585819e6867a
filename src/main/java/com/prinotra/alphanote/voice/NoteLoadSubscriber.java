/*
 * Observer for loading a single note. It shows the note on success and hides loading on either
 * terminal event.
 */
package com.prinotra.alphanote.voice;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.util.WebObserver;

class NoteLoadSubscriber extends WebObserver<NoteResult<NoteItem>> {

    final NotePresenter presenter;

    NoteLoadSubscriber(final NotePresenter presenter, final Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        presenter.getView().hideLoading();
        super.onComplete();
    }

    @Override
    public void onNext(NoteResult<NoteItem> result) {
        // A result that failed or has null data skips the view but is still passed to the base
        // observer.
        if (result.isSuccess && result.data != null) {
            presenter.getView().showNote(result.data);
        }
        super.onNext(result);
    }

    @Override
    public void onError(Throwable e) {
        // Under the RxJava contract, onError and onComplete exclude each other, so loading has to
        // be hidden here as well as in onComplete.
        presenter.getView().hideLoading();
        presenter.getView().showError(e);
        super.onError(e);
    }

}
