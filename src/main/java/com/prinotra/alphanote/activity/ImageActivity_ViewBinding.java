/*
 * Connects ImageActivity's view fields and its single click handler to the views of the inflated
 * layout. The two-argument constructor looks up each required view by id, casts it into the
 * matching activity field, and for clickable views installs a debouncing listener that forwards to
 * onViewClicked, keeping those views in private fields as well. unbind reverses this: it clears
 * the activity's fields, then detaches every stored listener and drops the references. A binding
 * can be released only once.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.ImageViewPager;

/**
 * Implements Unbinder so the activity can keep one object and release every binding with a single
 * unbind call.
 */
public class ImageActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; non-null from construction until unbind, and clearing it is what
     * makes a second unbind throw.
     */
    private ImageActivity target;

    @UiThread
    public ImageActivity_ViewBinding(ImageActivity target) {
        // Searches from the window's decor view, so ids resolve across the whole activity layout;
        // setContentView must already have run, otherwise the required lookups find nothing and
        // throw.
        this(target, target.getWindow().getDecorView());

    }

    /**
     * Each findRequiredView call throws IllegalStateException naming the field or method when the
     * id is absent, and castView throws when the view is not of the declared class, so a layout
     * change that breaks a binding fails here at startup rather than later at first use.
     */
    @UiThread
    public ImageActivity_ViewBinding(final ImageActivity target, View source) {
        this.target = target;

        // Reused holder for each view that needs both an activity field and a click listener.
        View view;
        // The quoted description is used only in the error message when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.imageView_back, "field 'backImageView' and method 'onViewClicked'");
        target.backImageView = Utils.castView(view, R.id.imageView_back, "field 'backImageView'", ImageView.class);
        // Kept privately because unbind nulls the activity fields first and still needs this
        // reference afterwards to remove the listener.
        this.backView = view;
        // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself
        // on the main thread after an earlier click from any view using it, so a rapid double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view routes to this one handler, which receives the clicked view
                // and has to tell the views apart by their ids.
                target.onViewClicked(p0);
            }
        });
        // Share button: same find, cast, store and listener pattern, cast to RelativeLayout this
        // time.
        view = Utils.findRequiredView(source, R.id.toolbar_share_layout, "field 'share' and method 'onViewClicked'");
        target.share = Utils.castView(view, R.id.toolbar_share_layout, "field 'share'", RelativeLayout.class);
        this.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Folder name row, clickable, so it gets both an activity field and a private reference
        // for later listener removal.
        view = Utils.findRequiredView(source, R.id.folder_name_and_edit_rl, "field 'folderNameAndEditRl' and method 'onViewClicked'");
        target.folderNameAndEditRl = Utils.castView(view, R.id.folder_name_and_edit_rl, "field 'folderNameAndEditRl'", RelativeLayout.class);
        this.folderNameAndEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views use findRequiredViewAsType, which combines the lookup and the cast;
        // no private reference is kept because there is no listener to remove.
        target.folderNameTv = Utils.findRequiredViewAsType(source, R.id.folder_name_tv, "field 'folderNameTv'", TextView.class);
        target.newFolderNameRl = Utils.findRequiredViewAsType(source, R.id.new_folder_name_rl, "field 'newFolderNameRl'", RelativeLayout.class);
        // Confirm control for the new folder name, bound as a field and as a click source.
        view = Utils.findRequiredView(source, R.id.new_folder_name_confirm_tv, "field 'newFolderNameConfirmTv' and method 'onViewClicked'");
        target.newFolderNameConfirmTv = Utils.castView(view, R.id.new_folder_name_confirm_tv, "field 'newFolderNameConfirmTv'", TextView.class);
        this.newFolderNameConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The text entered here is read by the activity, so it only needs the field.
        target.newFolderNameEt = Utils.findRequiredViewAsType(source, R.id.new_folder_name_et, "field 'newFolderNameEt'", EditText.class);
        // The cast requires the layout to declare the app's own ImageViewPager class at this id;
        // any other class makes castView throw.
        target.imageViewPager = Utils.findRequiredViewAsType(source, R.id.photoView_viewPager, "field 'imageViewPager'", ImageViewPager.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.progress_seek_bar, "field 'seekBar'", SeekBar.class);
        target.imageBottomBar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_image, "field 'imageBottomBar'", LinearLayout.class);
        // Edit control in the top bar, clickable.
        view = Utils.findRequiredView(source, R.id.top_bar_edit_image_tv, "field 'editImageTv' and method 'onViewClicked'");
        target.editImageTv = Utils.castView(view, R.id.top_bar_edit_image_tv, "field 'editImageTv'", TextView.class);
        this.editImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Container of the toolbar buttons, bound only as a field.
        target.buttonLinearLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_button_layout, "field 'buttonLinearLayout'", LinearLayout.class);
        // Pick-up control in the toolbar, clickable.
        view = Utils.findRequiredView(source, R.id.toolbar_pickup_layout, "field 'pickUpRelativeLayout' and method 'onViewClicked'");
        target.pickUpRelativeLayout = Utils.castView(view, R.id.toolbar_pickup_layout, "field 'pickUpRelativeLayout'", RelativeLayout.class);
        this.pickUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Text and container views bound as plain fields with no click handling.
        target.numChangeTv = Utils.findRequiredViewAsType(source, R.id.num_change_tv, "field 'numChangeTv'", TextView.class);
        target.imageTopBar = Utils.findRequiredViewAsType(source, R.id.scan_image_top_bar, "field 'imageTopBar'", LinearLayout.class);
        target.maskFrameLayout = Utils.findRequiredViewAsType(source, R.id.mask_frame, "field 'maskFrameLayout'", FrameLayout.class);
        target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", FrameLayout.class);
        target.filterToolbarFrameLayout = Utils.findRequiredViewAsType(source, R.id.filterToolbarFrameLayout, "field 'filterToolbarFrameLayout'", FrameLayout.class);
        // Cancel and confirm controls both forward clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.cancelTextView, "field 'cancelTextView' and method 'onViewClicked'");
        target.cancelTextView = Utils.castView(view, R.id.cancelTextView, "field 'cancelTextView'", TextView.class);
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmTextView, "field 'confirmTextView' and method 'onViewClicked'");
        target.confirmTextView = Utils.castView(view, R.id.confirmTextView, "field 'confirmTextView'", TextView.class);
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Container that switches between crop and filter content; a field only.
        target.cropOrFilterLinearLayout = Utils.findRequiredViewAsType(source, R.id.cropOrFilterLinearLayout, "field 'cropOrFilterLinearLayout'", LinearLayout.class);
        // Filter toolbar image buttons, crop, choose, previous and next, each clickable.
        view = Utils.findRequiredView(source, R.id.filterCropImageView, "field 'filterCropImageView' and method 'onViewClicked'");
        target.filterCropImageView = Utils.castView(view, R.id.filterCropImageView, "field 'filterCropImageView'", ImageView.class);
        this.filterCropView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filterChooseImageView, "field 'filterChooseImageView' and method 'onViewClicked'");
        target.filterChooseImageView = Utils.castView(view, R.id.filterChooseImageView, "field 'filterChooseImageView'", ImageView.class);
        this.filterChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filterPreImageView, "field 'filterPreImageView' and method 'onViewClicked'");
        target.filterPreImageView = Utils.castView(view, R.id.filterPreImageView, "field 'filterPreImageView'", ImageView.class);
        this.filterPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filterNextImageView, "field 'filterNextImageView' and method 'onViewClicked'");
        target.filterNextImageView = Utils.castView(view, R.id.filterNextImageView, "field 'filterNextImageView'", ImageView.class);
        this.filterNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Filter list, progress overlay and guide animation container, bound as fields only.
        target.filterRecyclerview = Utils.findRequiredViewAsType(source, R.id.scan_filter_recyclerview, "field 'filterRecyclerview'", RecyclerView.class);
        target.filterProgressFrameLayout = Utils.findRequiredViewAsType(source, R.id.filterProgressFrameLayout, "field 'filterProgressFrameLayout'", FrameLayout.class);
        target.maskGuideAnimRl = Utils.findRequiredViewAsType(source, R.id.mask_guide_anim_rl, "field 'maskGuideAnimRl'", RelativeLayout.class);
        // Control that closes the mask guide; clickable.
        view = Utils.findRequiredView(source, R.id.close_mask_guide_btn_tv, "field 'closeMaskGuideBtnTv' and method 'onViewClicked'");
        target.closeMaskGuideBtnTv = Utils.castView(view, R.id.close_mask_guide_btn_tv, "field 'closeMaskGuideBtnTv'", TextView.class);
        this.closeMaskGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Two guide images bound as fields for animation, with no click listener.
        target.scanGuideCircleGrayIv = Utils.findRequiredViewAsType(source, R.id.scan_guide_circle_gray_iv, "field 'scanGuideCircleGrayIv'", ImageView.class);
        target.scanGuideCircleWhiteIv = Utils.findRequiredViewAsType(source, R.id.scan_guide_circle_white_iv, "field 'scanGuideCircleWhiteIv'", ImageView.class);
        // Bound only for its click: the activity has no field for this view, so the private
        // reference below is the only handle unbind can use.
        view = Utils.findRequiredView(source, R.id.progress_pre, "method 'onViewClicked'");
        this.progressPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Next-page control, click-only like the previous one.
        view = Utils.findRequiredView(source, R.id.progress_next, "method 'onViewClicked'");
        this.progressNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // OCR toolbar entry, click-only.
        view = Utils.findRequiredView(source, R.id.toolbar_ocr_layout, "method 'onViewClicked'");
        this.toolbarOcrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Delete toolbar entry, click-only; last binding in the constructor.
        view = Utils.findRequiredView(source, R.id.toolbar_delete_layout, "method 'onViewClicked'");
        this.toolbarDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local and clears it before any other work, so a repeated call sees
        // null and throws instead of touching the views again.
        ImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's view references means the activity no longer holds the view
        // hierarchy once unbound.
        target.backImageView = null;
        target.share = null;
        target.folderNameAndEditRl = null;
        target.folderNameTv = null;
        target.newFolderNameRl = null;
        target.newFolderNameConfirmTv = null;
        target.newFolderNameEt = null;
        target.imageViewPager = null;
        target.seekBar = null;
        target.imageBottomBar = null;
        target.editImageTv = null;
        target.buttonLinearLayout = null;
        target.pickUpRelativeLayout = null;
        target.numChangeTv = null;
        target.imageTopBar = null;
        target.maskFrameLayout = null;
        target.baseLayout = null;
        target.filterToolbarFrameLayout = null;
        target.cancelTextView = null;
        target.confirmTextView = null;
        target.cropOrFilterLinearLayout = null;
        target.filterCropImageView = null;
        target.filterChooseImageView = null;
        target.filterPreImageView = null;
        target.filterNextImageView = null;
        target.filterRecyclerview = null;
        target.filterProgressFrameLayout = null;
        target.maskGuideAnimRl = null;
        target.closeMaskGuideBtnTv = null;
        target.scanGuideCircleGrayIv = null;
        target.scanGuideCircleWhiteIv = null;

        // Listeners are cleared because each anonymous listener captures the activity; leaving
        // them would keep the activity reachable from the views. The references are then dropped
        // as well.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.folderNameAndEditView.setOnClickListener(null);
        this.folderNameAndEditView = null;
        this.newFolderNameConfirmView.setOnClickListener(null);
        this.newFolderNameConfirmView = null;
        this.editImageView.setOnClickListener(null);
        this.editImageView = null;
        this.pickUpView.setOnClickListener(null);
        this.pickUpView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
        this.filterCropView.setOnClickListener(null);
        this.filterCropView = null;
        this.filterChooseView.setOnClickListener(null);
        this.filterChooseView = null;
        this.filterPreView.setOnClickListener(null);
        this.filterPreView = null;
        this.filterNextView.setOnClickListener(null);
        this.filterNextView = null;
        this.closeMaskGuideView.setOnClickListener(null);
        this.closeMaskGuideView = null;
        this.progressPreView.setOnClickListener(null);
        this.progressPreView = null;
        this.progressNextView.setOnClickListener(null);
        this.progressNextView = null;
        this.toolbarOcrView.setOnClickListener(null);
        this.toolbarOcrView = null;
        this.toolbarDeleteView.setOnClickListener(null);
        this.toolbarDeleteView = null;
    }

    /**
     * Views carrying click listeners, stored only so unbind can detach them; four of them, the
     * progress previous and next, OCR and delete views, have no field in the activity.
     */
    private View backView;
    private View shareView;
    private View folderNameAndEditView;
    private View newFolderNameConfirmView;
    private View editImageView;
    private View pickUpView;
    private View cancelView;
    private View confirmView;
    private View filterCropView;
    private View filterChooseView;
    private View filterPreView;
    private View filterNextView;
    private View closeMaskGuideView;
    private View progressPreView;
    private View progressNextView;
    private View toolbarOcrView;
    private View toolbarDeleteView;
}
