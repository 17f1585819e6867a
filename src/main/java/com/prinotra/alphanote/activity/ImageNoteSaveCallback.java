/*
 * Callback for saving an image-based note. On success it posts a NoteRefreshList event, lets the
 * base observer process the result, and then asks the activity to save the recognised text held in
 * builder under the scan-note title string. On failure it runs the base error handling and then
 * closes the loading dialog.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.eventbus.NoteRefreshList;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.WebObserver;

import org.greenrobot.eventbus.EventBus;

class ImageNoteSaveCallback extends WebObserver<NoteResult<NoteItem>> {
    final ImageActivity activity;
    final StringBuilder builder;

    ImageNoteSaveCallback(ImageActivity activity, Context context, StringBuilder builder) {
        super(context);
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void onNext(NoteResult<NoteItem> result) {
        // The refresh event is posted before super.onNext so that lists update whatever the
        // base class does next.
        EventBus.getDefault().post(new NoteRefreshList());

        super.onNext(result);

        // The builder is shared with the activity, so whatever it holds when the save succeeds is
        // what gets passed on.
        activity.saveOcrText(builder, activity.getString(R.string.scan_save_note_title));
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The dialog is dismissed only after the base error handling has returned.
        FreshLoadingDialogUtil.dismiss();
    }
}
