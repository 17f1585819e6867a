/*
 * Connects a DocLinkWebViewActivity to its layout. The title text and web view are looked up and
 * stored in the activity's fields, and the back and more icons get click listeners that lead to
 * onViewClick. The icon views are kept here so that unbind can detach those listeners and clear
 * every view reference.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

/**
 * Binds the views of DocLinkWebViewActivity and routes their clicks to onViewClick; unbind may run once.
 */
public class DocLinkWebViewActivity_ViewBinding implements Unbinder {
    private DocLinkWebViewActivity target;

    private View docLinkBackIvView;

    private View docLinkMoreIvView;

    @UiThread
    public DocLinkWebViewActivity_ViewBinding(DocLinkWebViewActivity target) {
        // Binds against the window's decor view, so the ids are searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocLinkWebViewActivity_ViewBinding(final DocLinkWebViewActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing or its view has the wrong type, so a
        // layout lacking these views fails at bind time.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.doc_link_title_tv, "field 'titleTv'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.doc_link_webview, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.doc_link_back_iv, "method 'onViewClick'");
        docLinkBackIvView = view;
        view.setOnClickListener(new DocLinkClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.doc_link_more_iv, "method 'onViewClick'");
        docLinkMoreIvView = view;
        view.setOnClickListener(new DocLinkWebViewClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        DocLinkWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.webView = null;
        docLinkBackIvView.setOnClickListener(null);
        docLinkBackIvView = null;
        docLinkMoreIvView.setOnClickListener(null);
        docLinkMoreIvView = null;
    }
}
