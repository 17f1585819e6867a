/*
 * Binds ImageCropEditActivity's layout views to its fields and gives each clickable view its own
 * click listener, then undoes both in unbind. The constructor looks every view up by resource id
 * under a root view. Each clickable view is also stored in a field here, so unbind can detach its
 * listener after clearing the activity's fields. unbind may be called only once.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinotra.alphanote.R;

public class ImageCropEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private ImageCropEditActivity target;

  /**
   * Clickable views are kept only for unbind. For progress_pre and progress_next these are the
   * only references, since the activity has no field for them.
   */
  private View selectAllView;

  private View rotateView;

  private View recommendView;

  private View confirmView;

  private View folderNameAndEditView;

  private View newFolderNameConfirmView;

  private View progressPreView;

  private View progressNextView;

  @UiThread
  public ImageCropEditActivity_ViewBinding(ImageCropEditActivity target) {
    // Without a root, lookups start from the window's decor view, so the content view must already
    // be set. The activity's onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageCropEditActivity_ViewBinding(final ImageCropEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field or method in that error. initData reads these fields,
    // so binding must finish before it runs.
    target.frameLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.seekBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_seek_bar, "field 'seekBar'", SeekBar.class);
    target.toolbarImageClipRelativeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_toolbar_image_crop, "field 'toolbarImageClipRelativeLayout'", RelativeLayout.class);
    // The untyped view is kept for unbind and gets a new listener built from this binding and the
    // activity.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.toolbar_select_all_layout, "field 'selectAllRelativeLayout' and method 'onViewClicked'");
    target.selectAllRelativeLayout = butterknife.internal.Utils.castView(view, R.id.toolbar_select_all_layout, "field 'selectAllRelativeLayout'", RelativeLayout.class);
    selectAllView = view;
    view.setOnClickListener(new ImageCropEditClickListener(this, target));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.toolbar_rotate_layout, "field 'rotateRelativeLayout' and method 'onViewClicked'");
    target.rotateRelativeLayout = butterknife.internal.Utils.castView(view, R.id.toolbar_rotate_layout, "field 'rotateRelativeLayout'", RelativeLayout.class);
    rotateView = view;
    view.setOnClickListener(new ImageCropEditViewClickListener(this, target));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.toolbar_recommend_layout, "field 'recommendRelativeLayout' and method 'onViewClicked'");
    target.recommendRelativeLayout = butterknife.internal.Utils.castView(view, R.id.toolbar_recommend_layout, "field 'recommendRelativeLayout'", RelativeLayout.class);
    recommendView = view;
    view.setOnClickListener(new ImageCropEditRecommendClickListener(this, target));
    // The non-clickable views are bound between the clickable ones; each lookup is independent, so
    // their order has no effect.
    target.buttonLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_button_layout, "field 'buttonLinearLayout'", LinearLayout.class);
    target.scanImageTopBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scan_image_top_bar, "field 'scanImageTopBar'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.top_bar_confirm_tv, "field 'confirmTextView' and method 'onViewClicked'");
    target.confirmTextView = butterknife.internal.Utils.castView(view, R.id.top_bar_confirm_tv, "field 'confirmTextView'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new ImageCropClickAction(this, target));
    target.folderNameTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.folder_name_tv, "field 'folderNameTv'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.folder_name_and_edit_rl, "field 'folderNameAndEditRl' and method 'onViewClicked'");
    target.folderNameAndEditRl = butterknife.internal.Utils.castView(view, R.id.folder_name_and_edit_rl, "field 'folderNameAndEditRl'", RelativeLayout.class);
    folderNameAndEditView = view;
    view.setOnClickListener(new ImageCropEditFolderNameClickAction(this, target));
    target.numChangeTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.num_change_tv, "field 'numChangeTv'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.new_folder_name_confirm_tv, "field 'newFolderNameConfirmTv' and method 'onViewClicked'");
    target.newFolderNameConfirmTv = butterknife.internal.Utils.castView(view, R.id.new_folder_name_confirm_tv, "field 'newFolderNameConfirmTv'", TextView.class);
    newFolderNameConfirmView = view;
    view.setOnClickListener(new ImageCropEditBindingClick(this, target));
    target.newFolderNameRl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.new_folder_name_rl, "field 'newFolderNameRl'", RelativeLayout.class);
    target.newFolderNameEt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.new_folder_name_et, "field 'newFolderNameEt'", EditText.class);
    target.maskFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mask_frame, "field 'maskFrame'", FrameLayout.class);
    // progress_pre and progress_next get a listener but no activity field.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.progress_pre, "method 'onViewClicked'");
    progressPreView = view;
    view.setOnClickListener(new ImageCropEditTapAction(this, target));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.progress_next, "method 'onViewClicked'");
    progressNextView = view;
    view.setOnClickListener(new ImageCropEditViewTapAction(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageCropEditActivity target = this.target;
    // Throwing on a second call stops unbind from clearing the fields or listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all sixteen fields the constructor set on the activity, so it no longer holds the
    // views.
    target.frameLayout = null;
    target.seekBar = null;
    target.toolbarImageClipRelativeLayout = null;
    target.selectAllRelativeLayout = null;
    target.rotateRelativeLayout = null;
    target.recommendRelativeLayout = null;
    target.buttonLinearLayout = null;
    target.scanImageTopBar = null;
    target.confirmTextView = null;
    target.folderNameTv = null;
    target.folderNameAndEditRl = null;
    target.numChangeTv = null;
    target.newFolderNameConfirmTv = null;
    target.newFolderNameRl = null;
    target.newFolderNameEt = null;
    target.maskFrame = null;

    // Listeners are detached before the views are dropped, so later clicks no longer reach the
    // activity through this binding.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    folderNameAndEditView.setOnClickListener(null);
    folderNameAndEditView = null;
    newFolderNameConfirmView.setOnClickListener(null);
    newFolderNameConfirmView = null;
    progressPreView.setOnClickListener(null);
    progressPreView = null;
    progressNextView.setOnClickListener(null);
    progressNextView = null;
  }
}
