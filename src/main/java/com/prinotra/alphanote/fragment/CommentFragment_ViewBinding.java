/*
 * Connects the three views that CommentFragment marks with @BindView to that fragment's fields by
 * looking up each id in the inflated layout, and clears them again on unbind. ButterKnife.bind in
 * onCreateView returns this Unbinder, and onDestroyView calls unbind, so the fields are usable
 * only between those two calls.
 */
package com.prinotra.alphanote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // ButterKnife raises an error if the id is missing or the view has a different type; the
    // quoted field name identifies the field in that message.
    target.pullToRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.comment_pulltorefresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.commentRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.comment_recycler_view, "field 'commentRecyclerView'", RecyclerView.class);
    target.bgTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bg_comment_no_data_tv, "field 'bgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshLayout = null;
    target.commentRecyclerView = null;
    target.bgTv = null;
  }
}
