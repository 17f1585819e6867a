/*
 * Finds the five views the link web screen declares and assigns each to its field on the activity,
 * then clears them on unbind. Lookups start at the window's decor view unless a source view is
 * given. Each lookup throws if the id is absent or the view has another type, so the layout must
 * contain all five ids.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class SecretMomentLinkWebActivity_ViewBinding implements Unbinder {
    private SecretMomentLinkWebActivity target;

    @UiThread
    public SecretMomentLinkWebActivity_ViewBinding(SecretMomentLinkWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecretMomentLinkWebActivity_ViewBinding(SecretMomentLinkWebActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.secret_moment_webview_wv, "field 'webView'", WebView.class);
        target.topBarBackBtn = Utils.findRequiredViewAsType(source, R.id.top_bar_back_btn, "field 'topBarBackBtn'", ImageView.class);
        target.topBarTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title_view, "field 'topBarTitle'", TextView.class);
        target.shareBtnTv = Utils.findRequiredViewAsType(source, R.id.top_bar_save_tv, "field 'shareBtnTv'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretMomentLinkWebActivity target = this.target;
        // Unbinding twice throws. The target reference is dropped before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this line the activity's webView is null, which is why its onDestroy destroys the
        // WebView before unbinding.
        target.webView = null;
        target.topBarBackBtn = null;
        target.topBarTitle = null;
        target.shareBtnTv = null;
        target.progressBar = null;
    }
}
