/*
 * Wires PhotoBrowserActivity's layout into its fields and click handling. The constructor looks up
 * each required view by id, casts it into the matching field, and attaches a debounced listener to
 * the four clickable views. Those four views are also kept in clickViews so that unbind can detach
 * their listeners later. unbind must run once, after binding: it nulls every field it set, strips
 * the listeners, and throws if it is called a second time.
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

/**
 * Binds PhotoBrowserActivity's views; the four buttons send their clicks to onClick.
 */
public class PhotoBrowserActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null here marks the binding as already cleared.
     */
    private PhotoBrowserActivity target;

    /**
     * Holds the back, share, before and next views, in that order; unbind walks this array to
     * remove their listeners.
     */
    private View[] clickViews;

    @UiThread
    public PhotoBrowserActivity_ViewBinding(PhotoBrowserActivity target) {
        // Binds against the window's decor view, so every id must be found somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoBrowserActivity_ViewBinding(PhotoBrowserActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent; the text names the field and method for
        // that error message.
        View back = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(back, R.id.back_btn, "field 'backBtn'", ImageView.class);
        // Back gets the listener that forwards to the activity's onClick, which receives the view
        // and must branch on its id.
        back.setOnClickListener(new PhotoBrowserBackBeforeClickListener(this, target));
        target.photoNumTv = Utils.findRequiredViewAsType(source, R.id.photo_num_tv, "field 'photoNumTv'", TextView.class);
        View share = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onClick'");
        target.shareBtn = Utils.castView(share, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        share.setOnClickListener(new PhotoBrowserSecondaryClickListener(this, target));
        View before = Utils.findRequiredView(source, R.id.before_iv, "field 'beforeBtn' and method 'onClick'");
        target.beforeBtn = Utils.castView(before, R.id.before_iv, "field 'beforeBtn'", ImageView.class);
        before.setOnClickListener(new PhotoBrowserBackBeforeClickListener(this, target));
        View next = Utils.findRequiredView(source, R.id.next_iv, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = Utils.castView(next, R.id.next_iv, "field 'nextBtn'", ImageView.class);
        next.setOnClickListener(new PhotoBrowserSecondaryClickListener(this, target));
        target.photoVp = Utils.findRequiredViewAsType(source, R.id.photo_viewpager, "field 'photoVp'", ImageSelectorViewPager.class);
        target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar_rl, "field 'rlTopBar'", RelativeLayout.class);
        target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_next_and_before, "field 'rlBottomBar'", RelativeLayout.class);
        target.slideCloseLayout = Utils.findRequiredViewAsType(source, R.id.slide_close_layout, "field 'slideCloseLayout'", SlideCloseLayout.class);
        // Built only after every lookup has succeeded, so a missing view throws before any
        // listener is recorded here.
        clickViews = new View[]{back, share, before, next};
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoBrowserActivity target = this.target;
        // A second unbind fails here, before anything is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.photoNumTv = null;
        target.shareBtn = null;
        target.beforeBtn = null;
        target.nextBtn = null;
        target.photoVp = null;
        target.rlTopBar = null;
        target.rlBottomBar = null;
        target.slideCloseLayout = null;

        // Clearing the listeners drops their references to this binding and to the activity.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
