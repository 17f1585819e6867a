/*
 * Looks up ScanActivity's views in its layout, stores them in the activity's fields and attaches
 * one click listener to each of six views. Each listener is built with this binding and the
 * activity. The clickable views are also kept in private fields so unbind can detach their
 * listeners after it nulls the activity's fields. All lookups happen in the constructor, so it
 * must run after the layout is set.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prinotra.alphanote.widget.EdgeRecognitionView;
import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

/**
 * Binds the views of ScanActivity and routes their clicks to onViewClicked; unbind may run once.
 */
public class ScanActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null here means the bindings are already cleared.
     */
    private ScanActivity target;

    /**
     * Kept only so unbind can remove this view's listener; the activity's own field is nulled
     * separately.
     */
    private View captureImageButtonView;

    private View doneImageButtonView;

    private View switchModeLinearLayoutView;

    private View selectImageButtonView;

    private View filterTypeLinearLayoutView;

    /**
     * The back image has no activity field, so this is the only reference to it.
     */
    private View imageviewBackView;

    @UiThread
    public ScanActivity_ViewBinding(ScanActivity target) {
        // Binds from the window's decor view, which holds the content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanActivity_ViewBinding(final ScanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message, so layout mismatches surface at bind time.
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        target.scanRecyclerView = Utils.findRequiredViewAsType(source, R.id.scan_temp_recyclerview, "field 'scanRecyclerView'", RecyclerView.class);
        target.edgeRecognitionView = Utils.findRequiredViewAsType(source, R.id.edgeRecognitionView, "field 'edgeRecognitionView'", EdgeRecognitionView.class);
        // Clickable views are found once, cast into the activity's field, kept here and given a
        // listener; the lookup message names both the field and onViewClicked.
        view = Utils.findRequiredView(source, R.id.scan_capture_img, "field 'captureImageButton' and method 'onViewClicked'");
        target.captureImageButton = Utils.castView(view, R.id.scan_capture_img, "field 'captureImageButton'", ImageButton.class);
        captureImageButtonView = view;
        // Each clickable view gets its own listener class, and all six receive this binding and
        // the target activity.
        view.setOnClickListener(new ScanActivityBindClickAction(this, target));
        view = Utils.findRequiredView(source, R.id.scan_done_img, "field 'doneImageButton' and method 'onViewClicked'");
        target.doneImageButton = Utils.castView(view, R.id.scan_done_img, "field 'doneImageButton'", ImageButton.class);
        doneImageButtonView = view;
        view.setOnClickListener(new ScanActivityClickAction(this, target));
        view = Utils.findRequiredView(source, R.id.switchModeLinearLayout, "field 'switchModeLinearLayout' and method 'onViewClicked'");
        target.switchModeLinearLayout = Utils.castView(view, R.id.switchModeLinearLayout, "field 'switchModeLinearLayout'", LinearLayout.class);
        switchModeLinearLayoutView = view;
        view.setOnClickListener(new ScanClick(this, target));
        // The mode icon and label are only looked up, with no listener.
        target.switchModeImageView = Utils.findRequiredViewAsType(source, R.id.switchModeImageView, "field 'switchModeImageView'", ImageView.class);
        target.switchModeTextView = Utils.findRequiredViewAsType(source, R.id.switchModeTextView, "field 'switchModeTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.scan_select_img, "field 'selectImageButton' and method 'onViewClicked'");
        target.selectImageButton = Utils.castView(view, R.id.scan_select_img, "field 'selectImageButton'", ImageButton.class);
        selectImageButtonView = view;
        view.setOnClickListener(new ScanClickListener(this, target));
        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.scan_empty_tip, "field 'emptyTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.filterTypeLinearLayout, "field 'filterTypeLinearLayout' and method 'onViewClicked'");
        target.filterTypeLinearLayout = Utils.castView(view, R.id.filterTypeLinearLayout, "field 'filterTypeLinearLayout'", LinearLayout.class);
        filterTypeLinearLayoutView = view;
        view.setOnClickListener(new ScanFilterTypeClickListener(this, target));
        target.filterTypeTextView = Utils.findRequiredViewAsType(source, R.id.filterTypeTextView, "field 'filterTypeTextView'", TextView.class);
        target.frameLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.frameLayout_toolBar, "field 'frameLayoutToolbar'", FrameLayout.class);
        target.scanViewpager = Utils.findRequiredViewAsType(source, R.id.scan_viewpager, "field 'scanViewpager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.scan_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.scanFrameLayout = Utils.findRequiredViewAsType(source, R.id.scan_tool_bar_layout, "field 'scanFrameLayout'", FrameLayout.class);
        target.filterRecyclerview = Utils.findRequiredViewAsType(source, R.id.scan_filter_recyclerview, "field 'filterRecyclerview'", RecyclerView.class);
        target.cameraRelativelayout = Utils.findRequiredViewAsType(source, R.id.camera_relativelayout, "field 'cameraRelativelayout'", RelativeLayout.class);
        // Only a listener is attached here; the activity gets no field for this view.
        view = Utils.findRequiredView(source, R.id.imageView_back, "method 'onViewClicked'");
        imageviewBackView = view;
        view.setOnClickListener(new ScanBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before anything else makes a repeated unbind throw instead of running
        // twice.
        ScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so code running after unbind must check
        // them.
        target.surfaceView = null;
        target.scanRecyclerView = null;
        target.edgeRecognitionView = null;
        target.captureImageButton = null;
        target.doneImageButton = null;
        target.switchModeLinearLayout = null;
        target.switchModeImageView = null;
        target.switchModeTextView = null;
        target.selectImageButton = null;
        target.emptyTextView = null;
        target.filterTypeLinearLayout = null;
        target.filterTypeTextView = null;
        target.frameLayoutToolbar = null;
        target.scanViewpager = null;
        target.magicIndicator = null;
        target.scanFrameLayout = null;
        target.filterRecyclerview = null;
        target.cameraRelativelayout = null;
        // Each listener is detached and the view dropped, so the views no longer reference
        // listeners that hold this binding and the activity.
        captureImageButtonView.setOnClickListener(null);
        captureImageButtonView = null;
        doneImageButtonView.setOnClickListener(null);
        doneImageButtonView = null;
        switchModeLinearLayoutView.setOnClickListener(null);
        switchModeLinearLayoutView = null;
        selectImageButtonView.setOnClickListener(null);
        selectImageButtonView = null;
        filterTypeLinearLayoutView.setOnClickListener(null);
        filterTypeLinearLayoutView = null;
        imageviewBackView.setOnClickListener(null);
        imageviewBackView = null;
    }
}
