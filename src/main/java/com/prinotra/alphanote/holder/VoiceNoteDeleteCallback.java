package com.prinotra.alphanote.holder;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.VoiceItem;
import com.prinotra.alphanote.entity.eventbus.VoiceNoteDelete;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

/**
 * Result handler for the server delete of one voice item, reporting the outcome through the event
 * bus or a toast.
 */
class VoiceNoteDeleteCallback extends WebObserver<NoteResult> {
    final VoiceListHolder holder;
    final VoiceItem item;

    VoiceNoteDeleteCallback(VoiceListHolder holder, Context context, VoiceItem item) {
        super(context);
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onNext(NoteResult noteResult) {
        VoiceNoteDelete mVoiceNoteDelete = new VoiceNoteDelete(item);
        // Posts the deletion so subscribers can drop the item before the base success handling
        // runs.
        org.greenrobot.eventbus.EventBus.getDefault().post(mVoiceNoteDelete);
        super.onNext(noteResult);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The toast uses the holder's view context, not the one passed to the constructor.
        ToastUtil.showLongToastRes(holder.mRelativeLayout.getContext(), R.string.list_long_click_delete_fail);
    }
}
