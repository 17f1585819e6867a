/*
 * Wires ScanFolderListActivity's layout views into its fields and attaches click listeners, then
 * clears both on unbind. Views are looked up by resource id under a root view. The seven clickable
 * ones are also kept in private View fields so their listeners can be removed later. The listener
 * class differs between views, and the back and share views each receive a separate instance of
 * the same class. Construction must finish before unbind, and unbind may run only once.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class ScanFolderListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on null to detect a repeated call.
   */
  private ScanFolderListActivity target;

  private View backButtonView;

  private View selectMoreView;

  private View shareButtonView;

  private View folderNameAndEditView;

  private View newFolderNameConfirmView;

  private View scanFolderAddButtonView;

  private View closeMaskGuideView;

  @UiThread
  public ScanFolderListActivity_ViewBinding(ScanFolderListActivity target) {
    // The decor view is the search root, so setContentView must already have run, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanFolderListActivity_ViewBinding(final ScanFolderListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.maskFrameLayout = Utils.findRequiredViewAsType(source, R.id.mask_frame, "field 'maskFrameLayout'", FrameLayout.class);
    // Field and listener share one lookup: the view is found as a View, cast to ImageView for
    // doBackBtnIv, and kept in backButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.doc_display_back_btn_iv, "field 'doBackBtnIv' and method 'onViewClick'");
    target.doBackBtnIv = Utils.castView(view, R.id.doc_display_back_btn_iv, "field 'doBackBtnIv'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new ScanFolderClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.select_more_tv, "field 'selectMoreTv' and method 'onViewClick'");
    target.selectMoreTv = Utils.castView(view, R.id.select_more_tv, "field 'selectMoreTv'", TextView.class);
    selectMoreView = view;
    view.setOnClickListener(new ScanFolderListClick(this, target));
    view = Utils.findRequiredView(source, R.id.top_bar_share_iv, "field 'shareBtn' and method 'onViewClick'");
    target.shareBtn = Utils.castView(view, R.id.top_bar_share_iv, "field 'shareBtn'", ImageView.class);
    shareButtonView = view;
    view.setOnClickListener(new ScanFolderClickListener(this, target));
    // The whole name-and-edit row takes the click; the text and icon inside it are bound
    // separately below without listeners.
    view = Utils.findRequiredView(source, R.id.folder_name_and_edit_rl, "field 'folderNameAndEditRl' and method 'onViewClick'");
    target.folderNameAndEditRl = Utils.castView(view, R.id.folder_name_and_edit_rl, "field 'folderNameAndEditRl'", RelativeLayout.class);
    folderNameAndEditView = view;
    view.setOnClickListener(new ScanFolderListClick(this, target));
    target.folderNameTv = Utils.findRequiredViewAsType(source, R.id.folder_name_tv, "field 'folderNameTv'", TextView.class);
    target.editNameIconIv = Utils.findRequiredViewAsType(source, R.id.edit_name_icon_iv, "field 'editNameIconIv'", ImageView.class);
    target.newFolderNameRl = Utils.findRequiredViewAsType(source, R.id.new_folder_name_rl, "field 'newFolderNameRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.new_folder_name_confirm_tv, "field 'newFolderNameConfirmTv' and method 'onViewClick'");
    target.newFolderNameConfirmTv = Utils.castView(view, R.id.new_folder_name_confirm_tv, "field 'newFolderNameConfirmTv'", TextView.class);
    newFolderNameConfirmView = view;
    view.setOnClickListener(new ScanFolderListOnClick(this, target));
    // The edit text is bound without a listener; only the confirm view bound above gets a click
    // handler.
    target.newFolderNameEt = Utils.findRequiredViewAsType(source, R.id.new_folder_name_et, "field 'newFolderNameEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.scan_folder_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.scan_folder_add_btn, "field 'scanFolderAddBtn' and method 'onViewClick'");
    target.scanFolderAddBtn = Utils.castView(view, R.id.scan_folder_add_btn, "field 'scanFolderAddBtn'", Button.class);
    scanFolderAddButtonView = view;
    view.setOnClickListener(new ScanFolderListAddButtonClickListener(this, target));
    target.scanFolderListTopBar = Utils.findRequiredViewAsType(source, R.id.scan_folder_list_top_bar, "field 'scanFolderListTopBar'", RelativeLayout.class);
    target.maskGuideAnimRl = Utils.findRequiredViewAsType(source, R.id.mask_guide_anim_rl, "field 'maskGuideAnimRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close_mask_guide_btn_tv, "field 'closeMaskGuideBtnTv' and method 'onViewClick'");
    target.closeMaskGuideBtnTv = Utils.castView(view, R.id.close_mask_guide_btn_tv, "field 'closeMaskGuideBtnTv'", TextView.class);
    closeMaskGuideView = view;
    view.setOnClickListener(new ScanFolderListClickAction(this, target));
    // The two guide circle images are plain field bindings with no listeners, so unbind only nulls
    // them.
    target.scanGuideCircleGrayIv = Utils.findRequiredViewAsType(source, R.id.scan_guide_circle_gray_iv, "field 'scanGuideCircleGrayIv'", ImageView.class);
    target.scanGuideCircleWhiteIv = Utils.findRequiredViewAsType(source, R.id.scan_guide_circle_white_iv, "field 'scanGuideCircleWhiteIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanFolderListActivity target = this.target;
    // This guard fires on a repeated unbind, because target is cleared just below before the
    // fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound. Any view added to the constructor also
    // needs a matching line here, or the activity keeps a reference to it.
    target.frameLayout = null;
    target.maskFrameLayout = null;
    target.doBackBtnIv = null;
    target.selectMoreTv = null;
    target.shareBtn = null;
    target.folderNameAndEditRl = null;
    target.folderNameTv = null;
    target.editNameIconIv = null;
    target.newFolderNameRl = null;
    target.newFolderNameConfirmTv = null;
    target.newFolderNameEt = null;
    target.recyclerView = null;
    target.scanFolderAddBtn = null;
    target.scanFolderListTopBar = null;
    target.maskGuideAnimRl = null;
    target.closeMaskGuideBtnTv = null;
    target.scanGuideCircleGrayIv = null;
    target.scanGuideCircleWhiteIv = null;

    // Each stored clickable view loses its listener before its reference is dropped, so the views
    // stop pointing at listeners that were built with this binding and the target.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    selectMoreView.setOnClickListener(null);
    selectMoreView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    folderNameAndEditView.setOnClickListener(null);
    folderNameAndEditView = null;
    newFolderNameConfirmView.setOnClickListener(null);
    newFolderNameConfirmView = null;
    scanFolderAddButtonView.setOnClickListener(null);
    scanFolderAddButtonView = null;
    closeMaskGuideView.setOnClickListener(null);
    closeMaskGuideView = null;
  }
}
