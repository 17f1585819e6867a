/*
 * Result callback for note creation. Failure posts NoteSaveError, and success posts NoteUpdate and
 * then NoteRefreshList on the default EventBus. These handlers never use the stored presenter.
 */
package com.prinotra.alphanote.voice;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.eventbus.NoteRefreshList;
import com.prinotra.alphanote.entity.eventbus.NoteSaveError;
import com.prinotra.alphanote.entity.eventbus.NoteUpdate;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import org.greenrobot.eventbus.EventBus;

class NoteSaveSubscriber extends NoteResultCallback<NoteResult<NoteItem>> {

    final NotePresenter presenter;

    NoteSaveSubscriber(final NotePresenter presenter, final Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(NoteResult<NoteItem> noteItemNoteResult) {
        EventBus.getDefault().post(new NoteSaveError());
    }

    /**
     * The payload is ignored. Subscribers of NoteUpdate see it before NoteRefreshList because the
     * two posts happen in that order.
     */
    @Override
    protected void onSuccess(Object o) {
        EventBus.getDefault().post(new NoteUpdate());
        EventBus.getDefault().post(new NoteRefreshList());
    }
}
