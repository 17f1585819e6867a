/*
 * ButterKnife-style binder for the insert-audio screen. The constructor finds the required views,
 * assigns them to the activity's fields and attaches click listeners to the cancel and save views.
 * unbind clears those fields and listeners, and can run only once. The two clickable views are
 * kept in fields so that unbind can detach their listeners.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class InsertAudioToNoteActivity_ViewBinding implements Unbinder {
    private InsertAudioToNoteActivity activity;

    private View cancelView;
    private View saveView;


    @UiThread
    public InsertAudioToNoteActivity_ViewBinding(InsertAudioToNoteActivity target) {
        // Binds against the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InsertAudioToNoteActivity_ViewBinding(InsertAudioToNoteActivity target, View source) {
        activity = target;
        // findRequiredView throws, naming the field and method in its message, when the id is
        // missing from the layout.
        View view = Utils.findRequiredView(source, R.id.insert_cancel_tv, "field 'cancelBtnTv' and method 'onViewClick'");
        target.cancelBtnTv = Utils.castView(view, R.id.insert_cancel_tv, "field 'cancelBtnTv'", TextView.class);
        cancelView = view;
        // Each clickable view gets its own listener object, built with both this binding and the
        // activity.
        cancelView.setOnClickListener(new InsertAudioClickAction(this, target));

        view = Utils.findRequiredView(source, R.id.insert_save_to_note_tv, "field 'insertSaveToNoteTv' and method 'onViewClick'");
        target.insertSaveToNoteTv = Utils.castView(view, R.id.insert_save_to_note_tv, "field 'insertSaveToNoteTv'", TextView.class);
        saveView = view;
        saveView.setOnClickListener(new InsertAudioClickListener(this, target));

        // The title and counter views need no listener, so they are found and cast in one call.
        target.titleEt = Utils.findRequiredViewAsType(source,R.id.web_clipper_title_et,"field 'titleEt'",EditText.class);
        target.remainingTv = Utils.findRequiredViewAsType(source,R.id.web_clipper_remaining_tv, "field 'remainingTv'",TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        InsertAudioToNoteActivity target = this.activity;
        // A second unbind fails here, because the first call set activity to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.cancelBtnTv = null;
        target.insertSaveToNoteTv = null;
        target.titleEt = null;
        target.remainingTv= null;

        // Removing the listeners means the views no longer hold the listener objects that were
        // built with the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        saveView.setOnClickListener(null);
        saveView = null;

    }
}
