/*
 * Observer for the save-note request in ImagePreviewActivity. onNext posts NoteRefreshList on the
 * default EventBus, runs the base handling, then calls activity.convertToWord with the
 * StringBuilder given at construction. onError defers to the base handler, then closes the fresh
 * loading dialog.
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

/**
 * After a note is saved, refreshes note lists and continues the preview flow with the saved text.
 */
class ImagePreviewSaveNoteCallback extends WebObserver<NoteResult<NoteItem>> {
    final ImagePreviewActivity activity;
    /**
     * Text collected before the save; it goes to convertToWord as is and is not read from the
     * response.
     */
    final StringBuilder builder;

    ImagePreviewSaveNoteCallback(ImagePreviewActivity imagePreviewActivity, Context context, StringBuilder sb) {
        super(context);
        this.activity = imagePreviewActivity;
        this.builder = sb;
    }

    @Override
    public void onNext(NoteResult<NoteItem> noteResult) {
        // The refresh event is posted before the base handling so list screens update even if
        // later steps fail.
        EventBus.getDefault().post(new NoteRefreshList());
        super.onNext(noteResult);
        ImagePreviewActivity imagePreviewActivity = this.activity;
        // Passes the accumulated text and the localized save title on to the activity.
        imagePreviewActivity.convertToWord(this.builder, imagePreviewActivity.getString(R.string.scan_save_note_title));
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        // On failure the loading dialog is dismissed here; the success path leaves that to the
        // activity.
        FreshLoadingDialogUtil.dismiss();
    }
}
