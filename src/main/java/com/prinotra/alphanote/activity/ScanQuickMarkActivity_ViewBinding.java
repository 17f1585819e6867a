/*
 * Butter Knife binding for ScanQuickMarkActivity. The constructor looks up barcodeView and the
 * back button under the given root and attaches ScanQuickMarkClickListener to the back button.
 * unbind clears the field and that listener, and may run only once.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.prinotra.alphanote.R;

/**
 * Binds the views of ScanQuickMarkActivity and routes their clicks to onClick; unbind may run once.
 */
public class ScanQuickMarkActivity_ViewBinding implements Unbinder {
    private ScanQuickMarkActivity target;

    private View quickMarkBackIvView;

    @UiThread
    public ScanQuickMarkActivity_ViewBinding(ScanQuickMarkActivity target) {
        // With no root given, lookups search the window's decor view, so the content view must be
        // set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanQuickMarkActivity_ViewBinding(final ScanQuickMarkActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException when the view is missing or is not a DecoratedBarcodeView.
        target.barcodeView = Utils.findRequiredViewAsType(source, R.id.quick_mark_barcode_view, "field 'barcodeView'", DecoratedBarcodeView.class);
        // The back button has no field in the activity; it is kept only in quickMarkBackIvView so
        // that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.quick_mark_back_iv, "method 'onClick'");
        quickMarkBackIvView = view;
        view.setOnClickListener(new ScanQuickMarkClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanQuickMarkActivity target = this.target;
        // A second unbind throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barcodeView = null;
        quickMarkBackIvView.setOnClickListener(null);
        quickMarkBackIvView = null;
    }
}
