/*
 * Butter Knife binding for NoteImageDisplayActivity. The constructor finds the image view and both
 * buttons under the given root, stores the image view into the activity and gives each button its
 * own click listener. unbind undoes every step. The one-argument constructor uses the window's
 * decor view as the root.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.prinotra.alphanote.R;

/**
 * Binds NoteImageDisplayActivity's image view; back and share send their clicks to onViewClick.
 */
public class NoteImageDisplayActivity_ViewBinding implements Unbinder {
    private NoteImageDisplayActivity target;

    private View backView;

    private View shareView;

    @UiThread
    public NoteImageDisplayActivity_ViewBinding(NoteImageDisplayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoteImageDisplayActivity_ViewBinding(NoteImageDisplayActivity target, View source) {
        this.target = target;
        // The findRequired lookups throw when an id is missing from the layout, so a renamed view
        // fails at bind time rather than on first use.
        target.noteImageDisplayIv = Utils.findRequiredViewAsType(source, R.id.note_image_display_iv, "field 'noteImageDisplayIv'", SubsamplingScaleImageView.class);
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        backView.setOnClickListener(new NoteImageDisplayClickAction(this, target));
        shareView = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
        shareView.setOnClickListener(new NoteImageDisplayClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteImageDisplayActivity target = this.target;
        // target is cleared on the first call, so a second unbind hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noteImageDisplayIv = null;

        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
