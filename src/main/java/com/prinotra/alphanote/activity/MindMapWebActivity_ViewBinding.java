/*
 * View binding for MindMapWebActivity. The constructor looks up the back button, share icon,
 * WebView and segment control and writes them into the activity's fields; unbind sets them back to
 * null.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.sevenheaven.segmentcontrol.SegmentControl;

public class MindMapWebActivity_ViewBinding implements Unbinder {
    private MindMapWebActivity target;

    @UiThread
    public MindMapWebActivity_ViewBinding(MindMapWebActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when binding happens.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MindMapWebActivity_ViewBinding(MindMapWebActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a layout
        // mismatch fails at bind time instead of later.
        target.mindmapBackBtn = Utils.findRequiredViewAsType(source, R.id.mindmap_top_back_btn, "field 'mindmapBackBtn'", ImageView.class);
        target.mindmapShareBtn = Utils.findRequiredViewAsType(source, R.id.mindmap_top_share_icon, "field 'mindmapShareBtn'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.mind_map_webv, "field 'webView'", WebView.class);
        target.mindMapTabs = Utils.findRequiredViewAsType(source, R.id.mindmap_tabs, "field 'mindMapTabs'", SegmentControl.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MindMapWebActivity target = this.target;
        // A second unbind throws. target is cleared before the fields so that any later call
        // detects this.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mindmapBackBtn = null;
        target.mindmapShareBtn = null;
        target.webView = null;
        target.mindMapTabs = null;
    }
}
