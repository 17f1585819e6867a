/*
 * Butter Knife binding for the web clipper dialog. It assigns the five required views found under
 * the given root to the activity's fields, and unbind clears them again. A second unbind throws
 * IllegalStateException. No click listeners are bound here.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class WebClipperDialogActivity_ViewBinding implements Unbinder {
    private WebClipperDialogActivity target;

    @UiThread
    public WebClipperDialogActivity_ViewBinding(WebClipperDialogActivity target) {
        // The decor view is used as the root, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public WebClipperDialogActivity_ViewBinding(WebClipperDialogActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.cancelTv = Utils.findRequiredViewAsType(source, R.id.web_clipper_cancel_tv, "field 'cancelTv'", TextView.class);
        target.saveTv = Utils.findRequiredViewAsType(source, R.id.web_clipper_save_tv, "field 'saveTv'", TextView.class);
        target.titleEt = Utils.findRequiredViewAsType(source, R.id.web_clipper_title_et, "field 'titleEt'", EditText.class);
        target.remainingTv = Utils.findRequiredViewAsType(source, R.id.web_clipper_remaining_tv, "field 'remainingTv'", TextView.class);
        target.bodyRl = Utils.findRequiredViewAsType(source, R.id.web_clipper_body_rl, "field 'bodyRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebClipperDialogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields are cleared, so a repeated unbind fails at the check
        // above.
        this.target = null;

        target.cancelTv = null;
        target.saveTv = null;
        target.titleEt = null;
        target.remainingTv = null;
        target.bodyRl = null;
    }
}
