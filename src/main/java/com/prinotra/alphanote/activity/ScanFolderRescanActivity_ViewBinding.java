/*
 * Butter Knife view binding for ScanFolderRescanActivity. The constructor looks up every required
 * view under a root view and writes it into the activity's fields. Six clickable views each get
 * their own debounced listener, built with this binding and the activity. The views that carry
 * listeners are also kept here, so that unbind can clear both the activity's fields and those
 * listeners. Once unbind has run, target is null; a second unbind fails.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prinotra.alphanote.widget.EdgeRecognitionView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

/**
 * Binds the views of ScanFolderRescanActivity and routes their clicks to onViewClicked; unbind may run once.
 */
public class ScanFolderRescanActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks it to detect a second call.
     */
    private ScanFolderRescanActivity target;

    /**
     * The view fields below are kept only so that unbind can remove the listeners set on them.
     */
    private View doneImageButtonView;

    private View switchModeLinearLayoutView;

    private View captureImageButtonView;

    private View selectImageButtonView;

    private View filterTypeLinearLayoutView;

    private View scanBackBtnView;

    @UiThread
    public ScanFolderRescanActivity_ViewBinding(ScanFolderRescanActivity target) {
        // With no root given, lookups search the whole window through its decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanFolderRescanActivity_ViewBinding(final ScanFolderRescanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent. The description
        // string names the field and method that the error message reports.
        view = Utils.findRequiredView(source, R.id.scan_done_img, "field 'doneImageButton' and method 'onViewClicked'");
        // castView checks that the view is an ImageButton and throws IllegalStateException if it
        // is not.
        target.doneImageButton = Utils.castView(view, R.id.scan_done_img, "field 'doneImageButton'", ImageButton.class);
        doneImageButtonView = view;
        // Each clickable view gets its own listener instance; all of them receive this binding and
        // the target activity.
        view.setOnClickListener(new ScanFolderRescanClickAction(this, target));
        // Views bound only as fields, such as this one, get no listener and are not kept here.
        target.switchModeImageView = Utils.findRequiredViewAsType(source, R.id.switchModeImageView, "field 'switchModeImageView'", ImageView.class);
        target.switchModeTextView = Utils.findRequiredViewAsType(source, R.id.switchModeTextView, "field 'switchModeTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.switchModeLinearLayout, "field 'switchModeLinearLayout' and method 'onViewClicked'");
        target.switchModeLinearLayout = Utils.castView(view, R.id.switchModeLinearLayout, "field 'switchModeLinearLayout'", LinearLayout.class);
        switchModeLinearLayoutView = view;
        view.setOnClickListener(new ScanFolderRescanSwitchModeClickAction(this, target));
        view = Utils.findRequiredView(source, R.id.scan_capture_img, "field 'captureImageButton' and method 'onViewClicked'");
        target.captureImageButton = Utils.castView(view, R.id.scan_capture_img, "field 'captureImageButton'", ImageButton.class);
        captureImageButtonView = view;
        view.setOnClickListener(new ScanFolderRescanCaptureClickAction(this, target));
        // The camera surface and the edge recognition overlay are bound like any other view;
        // nothing here starts the camera.
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        target.edgeRecognitionView = Utils.findRequiredViewAsType(source, R.id.edgeRecognitionView, "field 'edgeRecognitionView'", EdgeRecognitionView.class);
        target.cameraRelativelayout = Utils.findRequiredViewAsType(source, R.id.camera_relativelayout, "field 'cameraRelativelayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.scan_select_img, "field 'selectImageButton' and method 'onViewClicked'");
        target.selectImageButton = Utils.castView(view, R.id.scan_select_img, "field 'selectImageButton'", ImageButton.class);
        selectImageButtonView = view;
        view.setOnClickListener(new ScanFolderRescanClickListener(this, target));
        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.scan_empty_tip, "field 'emptyTextView'", TextView.class);
        target.filterRecyclerview = Utils.findRequiredViewAsType(source, R.id.scan_filter_recyclerview, "field 'filterRecyclerview'", RecyclerView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.top_bar_title_view_add, "field 'titleTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.filterTypeLinearLayout, "field 'filterTypeLinearLayout' and method 'onViewClicked'");
        target.filterTypeLinearLayout = Utils.castView(view, R.id.filterTypeLinearLayout, "field 'filterTypeLinearLayout'", LinearLayout.class);
        filterTypeLinearLayoutView = view;
        view.setOnClickListener(new ScanFolderRescanViewClick(this, target));
        target.filterTypeTextView = Utils.findRequiredViewAsType(source, R.id.filterTypeTextView, "field 'filterTypeTextView'", TextView.class);
        // The back button is bound for its click only. It has no field in the activity, so only
        // scanBackBtnView keeps it.
        view = Utils.findRequiredView(source, R.id.scan_back_btn, "method 'onViewClicked'");
        scanBackBtnView = view;
        view.setOnClickListener(new ScanRescanClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanFolderRescanActivity target = this.target;
        // A second unbind fails fast here instead of nulling already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a re-entrant unbind also fails.
        this.target = null;

        // The activity's fields are nulled so that it no longer holds views after unbinding; code
        // reading them later sees null.
        target.doneImageButton = null;
        target.switchModeImageView = null;
        target.switchModeTextView = null;
        target.switchModeLinearLayout = null;
        target.captureImageButton = null;
        target.surfaceView = null;
        target.edgeRecognitionView = null;
        target.cameraRelativelayout = null;
        target.selectImageButton = null;
        target.emptyTextView = null;
        target.filterRecyclerview = null;
        target.titleTextView = null;
        target.filterTypeLinearLayout = null;
        target.filterTypeTextView = null;
        // Listeners are removed before the references are dropped, so the views no longer reach
        // this binding or the activity.
        doneImageButtonView.setOnClickListener(null);
        doneImageButtonView = null;
        switchModeLinearLayoutView.setOnClickListener(null);
        switchModeLinearLayoutView = null;
        captureImageButtonView.setOnClickListener(null);
        captureImageButtonView = null;
        selectImageButtonView.setOnClickListener(null);
        selectImageButtonView = null;
        filterTypeLinearLayoutView.setOnClickListener(null);
        filterTypeLinearLayoutView = null;
        scanBackBtnView.setOnClickListener(null);
        scanBackBtnView = null;
    }
}
