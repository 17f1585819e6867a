/*
 * Fills the three ButterKnife-bound view fields of an ArticleFragment from its root view and
 * clears them again. The constructor looks up each id with findRequiredViewAsType, which fails
 * when a view is missing or has the wrong type. unbind sets the fields to null and may run only
 * once per binding.
 */
package com.prinotra.alphanote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  @UiThread
  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    this.target = target;

    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.article_pulltorefresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.article_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_article_fragment_bg, "field 'emptyRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshLayout = null;
    target.recyclerView = null;
    target.emptyRelativeLayout = null;
  }
}
