/*
 * Wires ScanFolderAddActivity's layout views into its fields and attaches click listeners, then
 * undoes both on unbind. The constructor looks up each view by resource id under a root view and
 * casts it to the field's declared type. For clickable views it keeps the plain View in a private
 * field, so unbind can detach the listener later without a second lookup. The binding holds the
 * target until unbind, which clears every field it set and the six listener references. Unbind may
 * run only once per binding.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.EdgeRecognitionView;

public class ScanFolderAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the bindings as already
   * cleared.
   */
  private ScanFolderAddActivity target;

  /**
   * Each of these View fields keeps a clickable view found in the constructor, so unbind can
   * remove its listener directly.
   */
  private View filterTypeView;

  private View switchModeView;

  private View selectImageButtonView;

  private View captureImageButtonView;

  private View doneImageButtonView;

  private View backButtonView;

  @UiThread
  public ScanFolderAddActivity_ViewBinding(ScanFolderAddActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanFolderAddActivity_ViewBinding(final ScanFolderAddActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks the id up under source and casts the view; a missing id or
    // a wrong type throws, with the quoted description in the message.
    target.frameLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.frameLayout_toolBar, "field 'frameLayoutToolbar'", FrameLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.edgeRecognitionView = Utils.findRequiredViewAsType(source, R.id.edgeRecognitionView, "field 'edgeRecognitionView'", EdgeRecognitionView.class);
    target.cameraRelativelayout = Utils.findRequiredViewAsType(source, R.id.camera_relativelayout, "field 'cameraRelativelayout'", RelativeLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.scan_empty_tip, "field 'emptyTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.top_bar_title_view_add, "field 'titleTextView'", TextView.class);
    // A clickable view is found once as a plain View and then cast for the field. That same object
    // is kept for unbind and given its own listener, built from this binding and the target.
    view = Utils.findRequiredView(source, R.id.filterTypeLinearLayout, "field 'filterTypeLinearLayout' and method 'onViewClicked'");
    target.filterTypeLinearLayout = Utils.castView(view, R.id.filterTypeLinearLayout, "field 'filterTypeLinearLayout'", LinearLayout.class);
    filterTypeView = view;
    view.setOnClickListener(new ScanFolderAddClick(this, target));
    target.filterTypeTextView = Utils.findRequiredViewAsType(source, R.id.filterTypeTextView, "field 'filterTypeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switchModeLinearLayout, "field 'switchModeLinearLayout' and method 'onViewClicked'");
    target.switchModeLinearLayout = Utils.castView(view, R.id.switchModeLinearLayout, "field 'switchModeLinearLayout'", LinearLayout.class);
    switchModeView = view;
    view.setOnClickListener(new ScanFolderAddOnClick(this, target));
    target.switchModeTextView = Utils.findRequiredViewAsType(source, R.id.switchModeTextView, "field 'switchModeTextView'", TextView.class);
    target.switchModeImageView = Utils.findRequiredViewAsType(source, R.id.switchModeImageView, "field 'switchModeImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.scan_select_img, "field 'selectImageButton' and method 'onViewClicked'");
    target.selectImageButton = Utils.castView(view, R.id.scan_select_img, "field 'selectImageButton'", ImageButton.class);
    selectImageButtonView = view;
    view.setOnClickListener(new ScanFolderAddClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.scan_capture_img, "field 'captureImageButton' and method 'onViewClicked'");
    target.captureImageButton = Utils.castView(view, R.id.scan_capture_img, "field 'captureImageButton'", ImageButton.class);
    captureImageButtonView = view;
    view.setOnClickListener(new ScanFolderAddClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.scan_done_img, "field 'doneImageButton' and method 'onViewClicked'");
    target.doneImageButton = Utils.castView(view, R.id.scan_done_img, "field 'doneImageButton'", ImageButton.class);
    doneImageButtonView = view;
    view.setOnClickListener(new ScanFolderAddBindClickAction(this, target));
    target.scanFrameLayout = Utils.findRequiredViewAsType(source, R.id.scan_tool_bar_layout, "field 'scanFrameLayout'", FrameLayout.class);
    target.scanRecyclerView = Utils.findRequiredViewAsType(source, R.id.scan_temp_recyclerview, "field 'scanRecyclerView'", RecyclerView.class);
    target.filterRecyclerview = Utils.findRequiredViewAsType(source, R.id.scan_filter_recyclerview, "field 'filterRecyclerview'", RecyclerView.class);
    // The back button has no field on the activity, so only the listener reference is kept here.
    view = Utils.findRequiredView(source, R.id.scan_back_btn, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new ScanFolderAddBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanFolderAddActivity target = this.target;
    // A second unbind call lands here, because the first call nulls target just below before
    // clearing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayoutToolbar = null;
    target.surfaceView = null;
    target.edgeRecognitionView = null;
    target.cameraRelativelayout = null;
    target.emptyTextView = null;
    target.titleTextView = null;
    target.filterTypeLinearLayout = null;
    target.filterTypeTextView = null;
    target.switchModeLinearLayout = null;
    target.switchModeTextView = null;
    target.switchModeImageView = null;
    target.selectImageButton = null;
    target.captureImageButton = null;
    target.doneImageButton = null;
    target.scanFrameLayout = null;
    target.scanRecyclerView = null;
    target.filterRecyclerview = null;

    // Listeners are detached before the references are dropped, so the views stop pointing at
    // listener objects that were built with this binding and the target.
    filterTypeView.setOnClickListener(null);
    filterTypeView = null;
    switchModeView.setOnClickListener(null);
    switchModeView = null;
    selectImageButtonView.setOnClickListener(null);
    selectImageButtonView = null;
    captureImageButtonView.setOnClickListener(null);
    captureImageButtonView = null;
    doneImageButtonView.setOnClickListener(null);
    doneImageButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
