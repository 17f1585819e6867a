/*
 * Butter Knife view binding for ImagePreviewActivity. The constructor looks up each required view
 * in the source view, assigns it to the activity's fields and attaches a debouncing click listener
 * to the clickable ones, recording those views in clickViews. unbind reverses this by clearing the
 * fields and removing each recorded listener, and it may run only once. The one-argument
 * constructor binds against the window's decor view, so the activity's layout must already be set.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.ImageViewPager;
import com.prinotra.alphanote.widget.SlideCloseLayout;

/**
 * Binds ImagePreviewActivity's views; every clickable view sends its clicks to onViewClicked.
 */
public class ImagePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there makes a second unbind throw IllegalStateException.
   */
  private ImagePreviewActivity target;

  /**
   * The views that got a listener, kept so unbind can clear exactly those listeners.
   */
  private View[] clickViews;

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout; the description string only
    // names the field and method in that error.
    View back = Utils.findRequiredView(source, R.id.imageView_back, "field 'backImageView' and method 'onViewClicked'");
    // castView checks the view against ImageView and reports a mismatch with the same field
    // description.
    target.backImageView = Utils.castView(back, R.id.imageView_back, "field 'backImageView'", ImageView.class);
    back.setOnClickListener(new ImagePreviewBackClickListener(this, target));
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'titleTextView'", TextView.class);
    target.imageCropViewPager = Utils.findRequiredViewAsType(source, R.id.imageCropViewPager, "field 'imageCropViewPager'", ImageViewPager.class);
    target.backFrameLayout = Utils.findRequiredViewAsType(source, R.id.backFrameLayout, "field 'backFrameLayout'", FrameLayout.class);
    target.frameLayoutToolBar = Utils.findRequiredViewAsType(source, R.id.frameLayout_toolBar, "field 'frameLayoutToolBar'", FrameLayout.class);
    target.filterToolbarFrameLayout = Utils.findRequiredViewAsType(source, R.id.filterToolbarFrameLayout, "field 'filterToolbarFrameLayout'", FrameLayout.class);
    target.filterProgressFrameLayout = Utils.findRequiredViewAsType(source, R.id.filterProgressFrameLayout, "field 'filterProgressFrameLayout'", FrameLayout.class);
    target.filterRecyclerview = Utils.findRequiredViewAsType(source, R.id.scan_filter_recyclerview, "field 'filterRecyclerview'", RecyclerView.class);
    target.filerToolbarLinearLayout = Utils.findRequiredViewAsType(source, R.id.cropOrFilterLinearLayout, "field 'filerToolbarLinearLayout'", LinearLayout.class);
    View choose = Utils.findRequiredView(source, R.id.filterChooseImageView, "field 'filterChooseImageView' and method 'onViewClicked'");
    target.filterChooseImageView = Utils.castView(choose, R.id.filterChooseImageView, "field 'filterChooseImageView'", ImageView.class);
    choose.setOnClickListener(new ImagePreviewClickAction(this, target));
    View next = Utils.findRequiredView(source, R.id.filterNextImageView, "field 'filterNextImageView' and method 'onViewClicked'");
    target.filterNextImageView = Utils.castView(next, R.id.filterNextImageView, "field 'filterNextImageView'", ImageView.class);
    next.setOnClickListener(new ImagePreviewFilterNextClickAction(this, target));
    View pre = Utils.findRequiredView(source, R.id.filterPreImageView, "field 'filterPreImageView' and method 'onViewClicked'");
    target.filterPreImageView = Utils.castView(pre, R.id.filterPreImageView, "field 'filterPreImageView'", ImageView.class);
    pre.setOnClickListener(new ImagePreviewClickListener(this, target));
    View crop = Utils.findRequiredView(source, R.id.filterCropImageView, "field 'filterCropImageView' and method 'onViewClicked'");
    target.filterCropImageView = Utils.castView(crop, R.id.filterCropImageView, "field 'filterCropImageView'", ImageView.class);
    crop.setOnClickListener(new ImagePreviewFilterCropClickListener(this, target));
    target.slideCloseLayout = Utils.findRequiredViewAsType(source, R.id.slideCloseLayout, "field 'slideCloseLayout'", SlideCloseLayout.class);
    // Share, cancel and confirm are bound only for clicks and have no field on the activity, so
    // unbind nulls nothing for them but still clears their listeners through clickViews.
    View share = Utils.findRequiredView(source, R.id.imageView_share, "method 'onViewClicked'");
    share.setOnClickListener(new ImagePreviewSaveClickListener(this, target));
    View cancel = Utils.findRequiredView(source, R.id.cancelTextView, "method 'onViewClicked'");
    // Cancel and confirm use the same listener class, with a separate instance each.
    cancel.setOnClickListener(new ImagePreviewActivityClickListener(this, target));
    View confirm = Utils.findRequiredView(source, R.id.confirmTextView, "method 'onViewClicked'");
    confirm.setOnClickListener(new ImagePreviewActivityClickListener(this, target));
    // Every view given a listener above must be listed here, or unbind would leave its listener
    // attached.
    clickViews = new View[]{back, choose, next, pre, crop, share, cancel, confirm};
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared before the activity's fields are released.
    ImagePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.imageCropViewPager = null;
    target.backFrameLayout = null;
    target.frameLayoutToolBar = null;
    target.filterToolbarFrameLayout = null;
    target.filterProgressFrameLayout = null;
    target.filterRecyclerview = null;
    target.filerToolbarLinearLayout = null;
    target.filterChooseImageView = null;
    target.filterNextImageView = null;
    target.filterPreImageView = null;
    target.filterCropImageView = null;
    target.slideCloseLayout = null;

    // clickViews is filled in the constructor, so it is non-null on the first and only allowed
    // unbind.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
