/*
 * View binding for ImageCropEditSingleActivity. The constructor fills the activity's six view
 * fields and keeps its own references to the eight clickable views, each with its own debounced
 * listener, so unbind can detach those listeners later.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

/**
 * Binds the views of ImageCropEditSingleActivity and routes their clicks to onViewClicked; unbind may run once.
 */
public class ImageCropEditSingleActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is the check that rejects a second
     * unbind.
     */
    private ImageCropEditSingleActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; mask_frame is both a field
     * and a click target.
     */
    private View maskFrameLayoutView;

    private View topBarBackIvView;

    private View toolbarSelectAllLayoutView;

    private View toolbarRotateLayoutView;

    private View toolbarRecommendLayoutView;

    private View topBarConfirmTvView;

    private View folderNameAndEditRlView;

    private View newFolderNameConfirmTvView;

    @UiThread
    public ImageCropEditSingleActivity_ViewBinding(ImageCropEditSingleActivity target) {
        // Searches under the window's decor view, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageCropEditSingleActivity_ViewBinding(final ImageCropEditSingleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // string names the field in that message.
        target.frameLayoutContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayoutContainer'", FrameLayout.class);
        target.scanImageTopBar = Utils.findRequiredViewAsType(source, R.id.scan_image_top_bar, "field 'scanImageTopBar'", RelativeLayout.class);
        target.folderNameTv = Utils.findRequiredViewAsType(source, R.id.folder_name_tv, "field 'folderNameTv'", TextView.class);
        target.newFolderNameRl = Utils.findRequiredViewAsType(source, R.id.new_folder_name_rl, "field 'newFolderNameRl'", RelativeLayout.class);
        target.newFolderNameEt = Utils.findRequiredViewAsType(source, R.id.new_folder_name_et, "field 'newFolderNameEt'", EditText.class);
        // mask_frame is looked up once, cast to FrameLayout for the field and kept as a plain View
        // for its listener.
        view = Utils.findRequiredView(source, R.id.mask_frame, "field 'maskFrameLayout' and method 'onViewClicked'");
        target.maskFrameLayout = Utils.castView(view, R.id.mask_frame, "field 'maskFrameLayout'", FrameLayout.class);
        maskFrameLayoutView = view;
        // Each clickable view gets a new listener built with this binding and the activity.
        view.setOnClickListener(new ImageCropEditSingleCloseClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.top_bar_back_iv, "method 'onViewClicked'");
        topBarBackIvView = view;
        view.setOnClickListener(new ImageCropEditSingleBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.toolbar_select_all_layout, "method 'onViewClicked'");
        toolbarSelectAllLayoutView = view;
        view.setOnClickListener(new ImageCropClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.toolbar_rotate_layout, "method 'onViewClicked'");
        toolbarRotateLayoutView = view;
        view.setOnClickListener(new ImageCropEditSingleRotateClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.toolbar_recommend_layout, "method 'onViewClicked'");
        toolbarRecommendLayoutView = view;
        view.setOnClickListener(new ImageCropEditClickAction(this, target));
        view = Utils.findRequiredView(source, R.id.top_bar_confirm_tv, "method 'onViewClicked'");
        topBarConfirmTvView = view;
        view.setOnClickListener(new ImageCropEditSingleConfirmClickAction(this, target));
        view = Utils.findRequiredView(source, R.id.folder_name_and_edit_rl, "method 'onViewClicked'");
        folderNameAndEditRlView = view;
        view.setOnClickListener(new ImageCropAltClickAction(this, target));
        view = Utils.findRequiredView(source, R.id.new_folder_name_confirm_tv, "method 'onViewClicked'");
        newFolderNameConfirmTvView = view;
        view.setOnClickListener(new ImageCropEditSingleActivityClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageCropEditSingleActivity target = this.target;
        // A second call throws IllegalStateException, because target is already null after the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding is marked unbound first.
        this.target = null;

        // The activity's view fields are nulled, so it no longer holds the views.
        target.frameLayoutContainer = null;
        target.scanImageTopBar = null;
        target.folderNameTv = null;
        target.newFolderNameRl = null;
        target.newFolderNameEt = null;
        target.maskFrameLayout = null;
        // Each listener is removed before its reference is dropped, so the views no longer point
        // back at the activity.
        maskFrameLayoutView.setOnClickListener(null);
        maskFrameLayoutView = null;
        topBarBackIvView.setOnClickListener(null);
        topBarBackIvView = null;
        toolbarSelectAllLayoutView.setOnClickListener(null);
        toolbarSelectAllLayoutView = null;
        toolbarRotateLayoutView.setOnClickListener(null);
        toolbarRotateLayoutView = null;
        toolbarRecommendLayoutView.setOnClickListener(null);
        toolbarRecommendLayoutView = null;
        topBarConfirmTvView.setOnClickListener(null);
        topBarConfirmTvView = null;
        folderNameAndEditRlView.setOnClickListener(null);
        folderNameAndEditRlView = null;
        newFolderNameConfirmTvView.setOnClickListener(null);
        newFolderNameConfirmTvView = null;
    }
}
