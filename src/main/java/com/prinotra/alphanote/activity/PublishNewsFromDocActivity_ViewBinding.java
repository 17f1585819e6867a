/*
 * Butter Knife view binding for PublishNewsFromDocActivity. The constructor looks up each required
 * view in the source tree, stores it on the activity's fields, and wires the back button and top
 * bar to debounced listeners that call the activity's onClick. unbind reverses this: it nulls the
 * fields, detaches both listeners and drops the target, so it may run only once.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.SearchEditText;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class PublishNewsFromDocActivity_ViewBinding implements Unbinder {
  private PublishNewsFromDocActivity target;

  /**
   * The views that carry click listeners are kept here so that unbind can detach them.
   */
  private View backBtnView;

  private View topBarView;

  @UiThread
  public PublishNewsFromDocActivity_ViewBinding(PublishNewsFromDocActivity target) {
    // This form binds against the window's decor view, so the content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishNewsFromDocActivity_ViewBinding(PublishNewsFromDocActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.publish_news_from_doc_back_btn_iv, "field 'backBtnIv' and method 'onClick'");
    target.backBtnIv = Utils.castView(view, R.id.publish_news_from_doc_back_btn_iv, "field 'backBtnIv'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.publish_news_from_doc_search_et, "field 'searchEditText'", SearchEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.publish_news_from_doc_recycview, "field 'recyclerView'", RecyclerView.class);
    target.bgTv = Utils.findRequiredViewAsType(source, R.id.bg_tv, "field 'bgTv'", TextView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.publish_news_from_doc_prl, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.top_bar_of_publish_news_from_doc_rl, "field 'topBarRl' and method 'onClick'");
    target.topBarRl = Utils.castView(view, R.id.top_bar_of_publish_news_from_doc_rl, "field 'topBarRl'", RelativeLayout.class);
    topBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishNewsFromDocActivity target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnIv = null;
    target.searchEditText = null;
    target.recyclerView = null;
    target.bgTv = null;
    target.pullToRefreshLayout = null;
    target.topBarRl = null;

    // The listeners are cleared so that the views no longer reference the activity after
    // unbinding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    topBarView.setOnClickListener(null);
    topBarView = null;
  }
}
