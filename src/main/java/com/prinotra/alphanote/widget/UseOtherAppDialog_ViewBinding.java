/*
 * Binds UseOtherAppDialog's RecyclerView and cancel button from a view hierarchy and attaches a
 * UseOtherAppDialogCancelListener to the button. The one-argument constructor searches the dialog
 * window's decor view. unbind reverses the binding by clearing both fields and the click listener.
 */
package com.prinotra.alphanote.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class UseOtherAppDialog_ViewBinding implements Unbinder {
    private UseOtherAppDialog target;

    private View cancelView;

    @UiThread
    public UseOtherAppDialog_ViewBinding(UseOtherAppDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UseOtherAppDialog_ViewBinding(final UseOtherAppDialog target, View source) {
        this.target = target;

        View view;
        // Both lookups are required: a missing or wrongly typed view fails here, and the error
        // names the quoted field or method.
        target.appShareRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_share_rv, "field 'appShareRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.use_other_dialog_cancel, "field 'cancelButton' and method 'onViewClick'");
        target.cancelButton = Utils.castView(view, R.id.use_other_dialog_cancel, "field 'cancelButton'", Button.class);
        // Kept only so that unbind can remove the click listener.
        cancelView = view;
        view.setOnClickListener(new UseOtherAppDialogCancelListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        UseOtherAppDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind call throw.
        this.target = null;

        target.appShareRecyclerView = null;
        target.cancelButton = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
