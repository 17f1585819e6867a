/*
 * ButterKnife binding for SecretMomentOwnersQuestionsActivity. The superclass constructor binds
 * first, then three required views are found by id under the given root and stored in the
 * activity's fields. unbind works in reverse: it clears this class's fields, then lets the
 * superclass release its own.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

/**
 * Adds this screen's three views on top of the bindings the TopBarActivity binding makes.
 */
public class SecretMomentOwnersQuestionsActivity_ViewBinding extends TopBarActivity_ViewBinding {
    private SecretMomentOwnersQuestionsActivity target;

    @UiThread
    public SecretMomentOwnersQuestionsActivity_ViewBinding(SecretMomentOwnersQuestionsActivity target) {
        // The root is the window's decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecretMomentOwnersQuestionsActivity_ViewBinding(SecretMomentOwnersQuestionsActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name only appears in that error message.
        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_questions_pulltorefresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_questions_list_rv, "field 'recyclerView'", RecyclerView.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.bg_no_data_tv, "field 'noDataTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SecretMomentOwnersQuestionsActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullToRefreshLayout = null;
        target.recyclerView = null;
        target.noDataTv = null;

        // Base bindings are released last, the reverse of the constructor, where super binds
        // first.
        super.unbind();
    }
}
