/*
 * Binds PickUpActivity's views: it looks up the pager, seek bar and toolbar views by id, stores
 * them in the activity's fields, and attaches click listeners to the reset, undo, previous, next
 * and export views. Each clicked view is also kept in a field here so unbind can remove its
 * listener and drop every reference, after which the binding cannot be used again.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;
import com.prinotra.alphanote.widget.pickup.NoScrollPickUpViewPager;

public class PickUpActivity_ViewBinding extends TopBarActivity_ViewBinding {
  private PickUpActivity target;

  private View resetClickView;

  private View undoClickView;

  private View prevClickView;

  private View nextClickView;

  private View exportClickView;

  @UiThread
  public PickUpActivity_ViewBinding(PickUpActivity target) {
    // With no root given, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickUpActivity_ViewBinding(final PickUpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and its typed variant throw when the id is missing or the type does not
    // match, so the layout must contain every view listed here.
    target.imageViewPager = Utils.findRequiredViewAsType(source, R.id.pickupview_view_pager, "field 'imageViewPager'", NoScrollPickUpViewPager.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.progress_seek_bar_pickup, "field 'seekBar'", SeekBar.class);
    target.toolbarRelativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_pickup, "field 'toolbarRelativeLayout'", RelativeLayout.class);
    // Reset and undo are both stored on the activity and made clickable; previous, next and export
    // only get listeners.
    view = Utils.findRequiredView(source, R.id.toolbar_reset_layout_pickup, "field 'resetView' and method 'onViewClicked'");
    target.resetView = Utils.castView(view, R.id.toolbar_reset_layout_pickup, "field 'resetView'", RelativeLayout.class);
    resetClickView = view;
    view.setOnClickListener(new PickUpResetClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.toolbar_undo_layout_pickup, "field 'undoView' and method 'onViewClicked'");
    target.undoView = Utils.castView(view, R.id.toolbar_undo_layout_pickup, "field 'undoView'", RelativeLayout.class);
    undoClickView = view;
    view.setOnClickListener(new PickUpBindingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.progress_pre_pickup, "method 'onViewClicked'");
    prevClickView = view;
    view.setOnClickListener(new PickUpViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.progress_next_pickup, "method 'onViewClicked'");
    nextClickView = view;
    view.setOnClickListener(new PickUpNextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.toolbar_export_layout_pickup, "method 'onViewClicked'");
    exportClickView = view;
    view.setOnClickListener(new PickUpExportClickListener(this, target));
  }

  @Override
  public void unbind() {
    PickUpActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPager = null;
    target.seekBar = null;
    target.toolbarRelativeLayout = null;
    target.resetView = null;
    target.undoView = null;

    // Removing the listeners keeps the click classes, which were given the target, from firing
    // after unbind.
    resetClickView.setOnClickListener(null);
    resetClickView = null;
    undoClickView.setOnClickListener(null);
    undoClickView = null;
    prevClickView.setOnClickListener(null);
    prevClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    exportClickView.setOnClickListener(null);
    exportClickView = null;

    super.unbind();
  }
}
