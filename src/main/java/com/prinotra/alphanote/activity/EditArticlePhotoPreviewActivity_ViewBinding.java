/*
 * Binds an EditArticlePhotoPreviewActivity to its layout by looking up ten required views under a
 * root view, storing them in the activity's fields and attaching click listeners to four buttons;
 * unbind clears them all again. It has no superclass binding to call. The four clickable views are
 * also kept in fields here so unbind can detach their listeners, and a second unbind call fails at
 * once.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.ImageSelectorViewPager;
import com.prinotra.alphanote.widget.SlideCloseLayout;

public class EditArticlePhotoPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a repeated call.
     */
    private EditArticlePhotoPreviewActivity activity;

    private View backView;
    private View shareView;
    private View beforeView;
    private View nextView;

    @UiThread
    public EditArticlePhotoPreviewActivity_ViewBinding(EditArticlePhotoPreviewActivity activity) {
        // Searches from the decor view, so ids anywhere in the window's view tree are found.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        EditArticlePhotoPreviewActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Activity fields are cleared first, so null checks in the activity, such as those in
        // hideBars and showBars, see the views as gone.
        activity.backBtn = null;
        activity.photoNumTv = null;
        activity.shareBtn = null;
        activity.beforeBtn = null;
        activity.nextBtn = null;
        activity.photoVp = null;
        activity.rlTopBar = null;
        activity.rlBottomBar = null;
        activity.baseLayout = null;
        activity.slideCloseLayout = null;

        // Listeners are removed before the view references are dropped, because each listener
        // holds this binding and the activity.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        beforeView.setOnClickListener(null);
        beforeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }

    @UiThread
    public EditArticlePhotoPreviewActivity_ViewBinding(EditArticlePhotoPreviewActivity activity, View view) {
        this.activity = activity;
        // Looked up as a plain View for the click listener and then cast for the typed field; a
        // missing id makes the lookup fail.
        View backView = Utils.findRequiredView(view, R.id.back_btn, "field 'backBtn' and method 'onClick'");
        activity.backBtn = Utils.castView(backView, R.id.back_btn, "field 'backBtn'", ImageView.class);
        this.backView = backView;
        // Back and previous use one listener class, share and next another; each button still gets
        // its own instance built from this binding and the activity.
        backView.setOnClickListener(new EditArticlePhotoClickListener(this, activity));

        activity.photoNumTv = Utils.findRequiredViewAsType(view, R.id.photo_num_tv, "field 'photoNumTv'", TextView.class);
        View shareView = Utils.findRequiredView(view, R.id.share_btn, "field 'shareBtn' and method 'onClick'");
        activity.shareBtn = Utils.castView(shareView, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        this.shareView = shareView;
        shareView.setOnClickListener(new EditArticlePhotoPreviewClick(this, activity));

        View beforeView = Utils.findRequiredView(view, R.id.before_iv, "field 'beforeBtn' and method 'onClick'");
        activity.beforeBtn = Utils.castView(beforeView, R.id.before_iv, "field 'beforeBtn'", ImageView.class);
        this.beforeView = beforeView;
        beforeView.setOnClickListener(new EditArticlePhotoClickListener(this, activity));

        View nextView = Utils.findRequiredView(view, R.id.next_iv, "field 'nextBtn' and method 'onClick'");
        activity.nextBtn = Utils.castView(nextView, R.id.next_iv, "field 'nextBtn'", ImageView.class);
        this.nextView = nextView;
        nextView.setOnClickListener(new EditArticlePhotoPreviewClick(this, activity));

        // The remaining views are stored in fields only and get no listener.
        activity.photoVp = Utils.findRequiredViewAsType(view, R.id.photo_viewpager, "field 'photoVp'", ImageSelectorViewPager.class);
        activity.rlTopBar = Utils.findRequiredViewAsType(view, R.id.top_bar_rl, "field 'rlTopBar'", RelativeLayout.class);
        activity.rlBottomBar = Utils.findRequiredViewAsType(view, R.id.rl_next_and_before, "field 'rlBottomBar'", RelativeLayout.class);
        activity.baseLayout = Utils.findRequiredViewAsType(view, R.id.photo_browser_base_layout, "field 'baseLayout'", RelativeLayout.class);
        activity.slideCloseLayout = Utils.findRequiredViewAsType(view, R.id.slide_close_layout, "field 'slideCloseLayout'", SlideCloseLayout.class);
    }
}
