/*
 * Connects BottomSheetFragment's fields to the views in its layout and attaches the close click
 * handler. The constructor runs once per inflated view. It fills the fragment's fields from the
 * source view and stops at the first missing id. unbind reverses this: it clears the fields and
 * the listener so the views no longer reach the fragment.
 */
package com.prinotra.alphanote.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

/**
 * Binds the views of BottomSheetFragment and routes their clicks to onViewClick; unbind may run once.
 */
public class BottomSheetFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already cleared.
     */
    private BottomSheetFragment target;

    /**
     * Kept only so that unbind can remove the click listener it attached.
     */
    private View closeFrameLayoutView;

    @UiThread
    public BottomSheetFragment_ViewBinding(final BottomSheetFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.closeFrameLayout, "field 'closeFrameLayout' and method 'onViewClick'");
        target.closeFrameLayout = Utils.castView(view, R.id.closeFrameLayout, "field 'closeFrameLayout'", FrameLayout.class);
        closeFrameLayoutView = view;
        // The listener is given both this binding and the fragment.
        view.setOnClickListener(new BottomSheetClickListener(this, target));
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.hintTextView = Utils.findRequiredViewAsType(source, R.id.hintTextView, "field 'hintTextView'", TextView.class);
        target.modifyRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.modifyRecordRecyclerView, "field 'modifyRecordRecyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomSheetFragment target = this.target;
        // A second call to unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeFrameLayout = null;
        target.linearLayout = null;
        target.hintTextView = null;
        target.modifyRecordRecyclerView = null;
        target.progressBar = null;
        // The listener is removed last, so the close view stops holding the fragment.
        closeFrameLayoutView.setOnClickListener(null);
        closeFrameLayoutView = null;
    }
}
