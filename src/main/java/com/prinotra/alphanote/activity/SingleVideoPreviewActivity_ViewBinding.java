/*
 * Binds the VideoView into the activity field and routes clicks on the close view to onClick
 * through a debouncing listener. unbind undoes both and may run only once.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

/**
 * Binds SingleVideoPreviewActivity's video view and its close button.
 */
public class SingleVideoPreviewActivity_ViewBinding implements Unbinder {
    private SingleVideoPreviewActivity target;

    private View closeView;

    @UiThread
    public SingleVideoPreviewActivity_ViewBinding(SingleVideoPreviewActivity target) {
        // The decor view is the search root when none is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleVideoPreviewActivity_ViewBinding(SingleVideoPreviewActivity target, View source) {
        this.target = target;
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        // Throws if the layout has no such view. The description string only labels that error.
        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        closeView.setOnClickListener(new SingleVideoClickAction(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleVideoPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;

        // Detaching the listener drops the click path back to the activity held by
        // SingleVideoClickAction.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
