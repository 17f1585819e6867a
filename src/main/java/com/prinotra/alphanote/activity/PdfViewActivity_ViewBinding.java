/*
 * Looks up the two views PdfViewActivity shows and the two buttons it handles, storing the views
 * in its fields and attaching click listeners to the buttons. unbind reverses this, clearing the
 * fields and listeners so the views no longer reference the activity through them.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

/**
 * Binds the views of PdfViewActivity and routes their clicks to onViewClick; unbind may run once.
 */
public class PdfViewActivity_ViewBinding implements Unbinder {
    private PdfViewActivity target;

    private View pdfViewBackIvView;

    private View pdfViewMoreIvView;

    @UiThread
    public PdfViewActivity_ViewBinding(PdfViewActivity target) {
        // Without an explicit root, views are looked up under the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PdfViewActivity_ViewBinding(final PdfViewActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.pdf_view_title_tv, "field 'titleTv'", TextView.class);
        target.pagesList = Utils.findRequiredViewAsType(source, R.id.pdf_view_pages_lv, "field 'pagesList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.pdf_view_back_iv, "method 'onViewClick'");
        pdfViewBackIvView = view;
        view.setOnClickListener(new PdfViewClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.pdf_view_more_iv, "method 'onViewClick'");
        pdfViewMoreIvView = view;
        view.setOnClickListener(new PdfViewActionClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PdfViewActivity target = this.target;
        // A second call finds target null and throws. The field is nulled before clearing, so that
        // still holds if a later step fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.pagesList = null;
        pdfViewBackIvView.setOnClickListener(null);
        pdfViewBackIvView = null;
        pdfViewMoreIvView.setOnClickListener(null);
        pdfViewMoreIvView = null;
    }
}
