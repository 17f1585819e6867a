/*
 * Binds LikeActivity's refresh layout, like list, empty-state text and title view by view id when
 * constructed, and clears them on unbind. The superclass handles the remaining top-bar bindings.
 * The one-argument constructor looks views up from the window's decor view, and unbinding twice
 * throws.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class LikeActivity_ViewBinding extends TopBarActivity_ViewBinding {
  private LikeActivity target;

  @UiThread
  public LikeActivity_ViewBinding(LikeActivity target) {
    // The decor view is the lookup root, so the layout must already be set on the activity when
    // this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeActivity_ViewBinding(LikeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws at once if its id is missing or has another view type, and the quoted
    // field name is used in that error message.
    target.pullToRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.like_activity_pulltorefresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.likeRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.like_activity_recycler_view, "field 'likeRecyclerView'", RecyclerView.class);
    target.bgTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bg_like_activity_no_data_tv, "field 'bgTv'", TextView.class);
    target.titleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.top_bar_title_view, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target first makes any repeated unbind fail at the null check above.
    this.target = null;

    target.pullToRefreshLayout = null;
    target.likeRecyclerView = null;
    target.bgTv = null;
    target.titleView = null;

    // The superclass bindings are cleared last, after the subclass fields are nulled.
    super.unbind();
  }
}
