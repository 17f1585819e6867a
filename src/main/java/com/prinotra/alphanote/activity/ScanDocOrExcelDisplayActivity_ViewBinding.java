/*
 * Finds the views under the window's decor view, stores them in the activity's fields and gives
 * the two buttons their click listeners. unbind clears the fields and listeners again.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

/**
 * Binds the views of ScanDocOrExcelDisplayActivity and routes their clicks to onViewClick; unbind may run once.
 */
public class ScanDocOrExcelDisplayActivity_ViewBinding implements Unbinder {
    private ScanDocOrExcelDisplayActivity target;

    private View docDisplayBackBtnIvView;

    private View docDisplayMoreBtnIvView;

    @UiThread
    public ScanDocOrExcelDisplayActivity_ViewBinding(ScanDocOrExcelDisplayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanDocOrExcelDisplayActivity_ViewBinding(final ScanDocOrExcelDisplayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when an id is missing or has another type, so the layout
        // must contain all five ids.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.doc_display_title_tv, "field 'titleTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.doc_display_name_tv, "field 'nameTv'", TextView.class);
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.doc_display_icon_iv, "field 'iconIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.doc_display_back_btn_iv, "method 'onViewClick'");
        docDisplayBackBtnIvView = view;
        // Each button gets its own listener object, built from this binding and the activity.
        view.setOnClickListener(new ScanDocOrExcelDisplayClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.doc_display_more_btn_iv, "method 'onViewClick'");
        docDisplayMoreBtnIvView = view;
        view.setOnClickListener(new ScanDocOrExcelDisplayDebounceClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanDocOrExcelDisplayActivity target = this.target;
        // target is cleared first, so a second call fails at once instead of touching fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.nameTv = null;
        target.iconIv = null;
        // Removing the listeners stops the views from holding on to this binding and the activity.
        docDisplayBackBtnIvView.setOnClickListener(null);
        docDisplayBackBtnIvView = null;
        docDisplayMoreBtnIvView.setOnClickListener(null);
        docDisplayMoreBtnIvView = null;
    }
}
