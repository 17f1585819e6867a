/*
 * Binds MessageActivity's pager and indicator container from the source view, and sends clicks on
 * the close button to a MessageClickListener. unbind works once: it drops the target, clears both
 * fields, then removes the close button's listener, and a second call throws
 * IllegalStateException.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    private View commentCloseView;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // Uses the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.comment_view_pager, "field 'viewPager'", ViewPager.class);
        target.magicIndicatorRl = Utils.findRequiredViewAsType(source, R.id.magic_indicator_layout, "field 'magicIndicatorRl'", RelativeLayout.class);
        // The close button isn't stored on the activity; it is kept here only so unbind can detach
        // its listener.
        View view = Utils.findRequiredView(source, R.id.comment_close, "method 'onViewClicked'");
        commentCloseView = view;
        view.setOnClickListener(new MessageClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.viewPager = null;
        target.magicIndicatorRl = null;

        commentCloseView.setOnClickListener(null);
        commentCloseView = null;
    }
}
