/*
 * Connects a LikeFragment to its inflated layout. The constructor finds the pull-to-refresh
 * container, the list and the empty-state text by id and stores them in the fragment's fields, and
 * unbind clears them again. Binding must happen after the layout exists, and unbind may run only
 * once per binding.
 */
package com.prinotra.alphanote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class LikeFragment_ViewBinding implements Unbinder {
    private LikeFragment target;

    @UiThread
    public LikeFragment_ViewBinding(LikeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type.
        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.like_pulltorefresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
        target.likeRecyclerView = Utils.findRequiredViewAsType(source, R.id.like_recycler_view, "field 'likeRecyclerView'", RecyclerView.class);
        target.bgTv = Utils.findRequiredViewAsType(source, R.id.bg_like_no_data_tv, "field 'bgTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LikeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pullToRefreshLayout = null;
        target.likeRecyclerView = null;
        target.bgTv = null;
    }
}
