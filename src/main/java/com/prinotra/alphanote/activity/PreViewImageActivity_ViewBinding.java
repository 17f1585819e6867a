/*
 * Binds PreViewImageActivity's views: the constructor finds each required view in the source tree
 * and stores it in the target's fields. It gives share, before and next click handlers built from
 * both the binding and the target. unbind clears those fields and listeners, then defers to the
 * base binding.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;
import com.prinotra.alphanote.widget.ImageViewPager;

public class PreViewImageActivity_ViewBinding extends TopBarActivity_ViewBinding {
  private PreViewImageActivity target;

  private View shareClickView;

  private View beforeClickView;

  private View nextClickView;

  @UiThread
  public PreViewImageActivity_ViewBinding(PreViewImageActivity target) {
    // The one-argument form searches the activity's whole window by using the decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreViewImageActivity_ViewBinding(final PreViewImageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPhotoviewViewPager = Utils.findRequiredViewAsType(source, R.id.photoView_viewPager, "field 'mPhotoviewViewPager'", ImageViewPager.class);
    // Views with click handlers are also kept in fields so unbind can remove their listeners after
    // the target reference is gone. findRequiredView throws if the id is missing, with the quoted
    // text naming the field.
    view = Utils.findRequiredView(source, R.id.top_bar_share_iv, "field 'shareIv' and method 'onViewClick'");
    target.shareIv = Utils.castView(view, R.id.top_bar_share_iv, "field 'shareIv'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new PreViewImageShareClickListener(this, target));
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_next_and_before, "field 'rlBottomBar'", LinearLayout.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.alphanote_topbar_layout, "field 'rlTopBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.before_iv, "field 'beforeBtn' and method 'onViewClick'");
    target.beforeBtn = Utils.castView(view, R.id.before_iv, "field 'beforeBtn'", ImageView.class);
    beforeClickView = view;
    view.setOnClickListener(new PreViewImageClickHandler(this, target));
    view = Utils.findRequiredView(source, R.id.next_iv, "field 'nextBtn' and method 'onViewClick'");
    target.nextBtn = Utils.castView(view, R.id.next_iv, "field 'nextBtn'", ImageView.class);
    nextClickView = view;
    view.setOnClickListener(new PreViewImageNextClickListener(this, target));
  }

  @Override
  public void unbind() {
    PreViewImageActivity target = this.target;
    // A second unbind throws because target was nulled on the first call. The base unbind runs
    // last, after this class has cleared its own fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoviewViewPager = null;
    target.shareIv = null;
    target.rlBottomBar = null;
    target.rlTopBar = null;
    target.beforeBtn = null;
    target.nextBtn = null;

    shareClickView.setOnClickListener(null);
    shareClickView = null;
    beforeClickView.setOnClickListener(null);
    beforeClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;

    super.unbind();
  }
}
