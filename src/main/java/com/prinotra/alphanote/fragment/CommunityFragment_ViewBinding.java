/*
 * Connects the recycler view, the empty-state layout and the pull-to-refresh layout of
 * CommunityFragment to its fields by id, and nulls them again on unbind. The fragment binds in
 * onCreateView and unbinds in onDestroyView, so updateEmptyState checks bgLl for null before using
 * it.
 */
package com.prinotra.alphanote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  @UiThread
  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    // If an id is absent or has the wrong view type, lookup fails, and the quoted field name
    // appears in the error.
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.community_fragment_rv, "field 'recyclerView'", RecyclerView.class);
    target.bgLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_community_fragment_bg, "field 'bgLl'", LinearLayout.class);
    target.pullToRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.community_pulltorefresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // target is cleared on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bgLl = null;
    target.pullToRefreshLayout = null;
  }
}
