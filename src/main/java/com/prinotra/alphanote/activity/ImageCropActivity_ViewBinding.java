/*
 * Binds the views of ImageCropActivity's layout to its fields and gives each clickable view a
 * click listener, then undoes both in unbind. The constructor looks each view up by resource id
 * under a root view and assigns the typed ones into the activity. It also keeps every clickable
 * view in a field of its own, so unbind can detach that listener later. unbind may run only once,
 * and the binding holds the activity until it does.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinotra.alphanote.R;

public class ImageCropActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private ImageCropActivity target;

  /**
   * Clickable views are held only so unbind can clear their listeners. For progress_pre,
   * progress_next, cancelTextView and confirmTextView the activity has no field, so these are the
   * only references to them.
   */
  private View selectAllView;

  private View rotateView;

  private View recommendView;

  private View progressPreView;

  private View progressNextView;

  private View cancelView;

  private View confirmView;

  @UiThread
  public ImageCropActivity_ViewBinding(ImageCropActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's content
    // view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageCropActivity_ViewBinding(final ImageCropActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.frameLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.titleTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.seekBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_seek_bar, "field 'seekBar'", SeekBar.class);
    target.cropToolbarLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_toolbar_image_crop, "field 'cropToolbarLinearLayout'", LinearLayout.class);
    // For clickable views the lookup and the cast are split, so the untyped View can be stored for
    // unbind and given a listener. Each view gets its own new listener instance built from this
    // binding and the activity.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.toolbar_select_all_layout, "field 'selectAllRelativeLayout' and method 'onViewClicked'");
    target.selectAllRelativeLayout = butterknife.internal.Utils.castView(view, R.id.toolbar_select_all_layout, "field 'selectAllRelativeLayout'", RelativeLayout.class);
    selectAllView = view;
    view.setOnClickListener(new ImageCropBindingClickListener(this, target));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.toolbar_rotate_layout, "field 'rotateRelativeLayout' and method 'onViewClicked'");
    target.rotateRelativeLayout = butterknife.internal.Utils.castView(view, R.id.toolbar_rotate_layout, "field 'rotateRelativeLayout'", RelativeLayout.class);
    rotateView = view;
    view.setOnClickListener(new ImageCropBindingClickListener(this, target));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.toolbar_recommend_layout, "field 'recommendRelativeLayout' and method 'onViewClicked'");
    target.recommendRelativeLayout = butterknife.internal.Utils.castView(view, R.id.toolbar_recommend_layout, "field 'recommendRelativeLayout'", RelativeLayout.class);
    recommendView = view;
    view.setOnClickListener(new ImageCropViewClickListener(this, target));
    // These four ids get only a click listener and no field on the activity.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.progress_pre, "method 'onViewClicked'");
    progressPreView = view;
    view.setOnClickListener(new ImageCropViewClickListener(this, target));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.progress_next, "method 'onViewClicked'");
    progressNextView = view;
    view.setOnClickListener(new ImageCropNextOrCancelClickListener(this, target));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cancelTextView, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new ImageCropNextOrCancelClickListener(this, target));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.confirmTextView, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new ImageCropClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageCropActivity target = this.target;
    // Checking and clearing target first makes a repeated unbind fail at once instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.titleTextView = null;
    target.seekBar = null;
    target.cropToolbarLinearLayout = null;
    target.selectAllRelativeLayout = null;
    target.rotateRelativeLayout = null;
    target.recommendRelativeLayout = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity once the bindings are cleared.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    progressPreView.setOnClickListener(null);
    progressPreView = null;
    progressNextView.setOnClickListener(null);
    progressNextView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
