/*
 * Binds six views of SecretMomentDetailActivity by id to its fields and clears them again on
 * unbind. Each lookup is required and checked for its type, naming the field so a missing view is
 * easy to trace.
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

import com.prinotra.alphanote.R;

public class SecretMomentDetailActivity_ViewBinding implements Unbinder {
  private SecretMomentDetailActivity target;

  @UiThread
  public SecretMomentDetailActivity_ViewBinding(SecretMomentDetailActivity target) {
    // With no source given, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecretMomentDetailActivity_ViewBinding(SecretMomentDetailActivity target,
      View source) {
    this.target = target;

    target.backBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.top_bar_back_btn, "field 'backBtn'", ImageView.class);
    target.topBarTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.top_bar_title_view, "field 'topBarTitle'", TextView.class);
    target.momentCommentListRcv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.detail_comments_rcv, "field 'momentCommentListRcv'", RecyclerView.class);
    target.detailCommentRl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.detail_comment_rl, "field 'detailCommentRl'", RelativeLayout.class);
    target.detailAddCommentTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.detail_add_coment, "field 'detailAddCommentTv'", TextView.class);
    target.bgEmptyTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bg_empty_tv, "field 'bgEmptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretMomentDetailActivity target = this.target;
    // A second unbind throws, since the target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.topBarTitle = null;
    target.momentCommentListRcv = null;
    target.detailCommentRl = null;
    target.detailAddCommentTv = null;
    target.bgEmptyTv = null;
  }
}
