/*
 * Finds the search field, tab strip and pager of ScanSearchActivity under a root view and stores
 * them in the activity's fields. It also hooks the back icon to a SearchViewClickListener that
 * carries both this binding and the activity. unbind later clears those fields and detaches the
 * listener.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

/**
 * Binds the views of ScanSearchActivity and routes their clicks to onViewClicked; unbind may run once.
 */
public class ScanSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value here is how a second unbind call
     * is detected.
     */
    private ScanSearchActivity target;

    /**
     * Kept only so unbind can detach the click listener it set on the back icon.
     */
    private View scanSearchBackIvView;

    @UiThread
    public ScanSearchActivity_ViewBinding(ScanSearchActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanSearchActivity_ViewBinding(final ScanSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.scan_search_et, "field 'searchEditText'", EditText.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.scan_search_tab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.scan_search_viewpager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.scan_search_back_iv, "method 'onViewClicked'");
        scanSearchBackIvView = view;
        view.setOnClickListener(new SearchViewClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEditText = null;
        target.tabLayout = null;
        target.viewPager = null;
        // The listener is removed before the reference is dropped, so the view no longer points at
        // this binding or the activity.
        scanSearchBackIvView.setOnClickListener(null);
        scanSearchBackIvView = null;
    }
}
