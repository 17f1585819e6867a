/*
 * Binds TopBarActivity's top bar fields to their views and releases them. The constructors look up
 * each view by resource id in the given root and assign it to the matching field; unbind sets
 * every field back to null. The one-argument constructor uses the window's decor view as the root,
 * so the content view must already be set.
 */
package com.prinotra.alphanote.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinotra.alphanote.R;

import butterknife.internal.Utils;

public class TopBarActivity_ViewBinding implements Unbinder {
  private TopBarActivity target;

  @UiThread
  public TopBarActivity_ViewBinding(TopBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopBarActivity_ViewBinding(TopBarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has another type, so all ten ids must be present in the layout.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.top_bar_back_btn, "field 'backBtn'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_bar_title_view, "field 'titleView'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.top_bar_right_icon, "field 'rightIcon'", ImageView.class);
    target.right2Icon = Utils.findRequiredViewAsType(source, R.id.top_bar_right_2_icon, "field 'right2Icon'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.alphanote_topbar_layout, "field 'topBar'", RelativeLayout.class);
    target.plusImageView = Utils.findRequiredViewAsType(source, R.id.top_bar_plus_iv, "field 'plusImageView'", ImageView.class);
    target.closeTextView = Utils.findRequiredViewAsType(source, R.id.top_bar_close_tv, "field 'closeTextView'", TextView.class);
    target.saveTextView = Utils.findRequiredViewAsType(source, R.id.top_bar_save_tv, "field 'saveTextView'", TextView.class);
    target.settingImageView = Utils.findRequiredViewAsType(source, R.id.top_bar_setting_iv, "field 'settingImageView'", ImageView.class);
    target.shareImageView = Utils.findRequiredViewAsType(source, R.id.top_bar_share_iv, "field 'shareImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopBarActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException, so each binding can
    // be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleView = null;
    target.rightIcon = null;
    target.right2Icon = null;
    target.topBar = null;
    target.plusImageView = null;
    target.closeTextView = null;
    target.saveTextView = null;
    target.settingImageView = null;
    target.shareImageView = null;
  }
}
