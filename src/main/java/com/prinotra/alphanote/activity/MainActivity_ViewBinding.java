/*
 * ButterKnife binder for MainActivity. The constructor finds each required view in the source
 * view, casts it, stores it in the activity's field, and attaches a click listener to each of the
 * six clickable views. Each of those views is also kept in a private field so that unbind can
 * detach its listener later. unbind works once: it drops the target, nulls every bound field on
 * the activity, then removes the listeners, and a second call throws IllegalStateException.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is null after unbind, which is how a repeated unbind is
     * detected.
     */
    private MainActivity target;

    /**
     * These six views are kept only so that unbind can remove their click listeners.
     */
    private View createNoteView;

    private View createOcrView;

    private View createArticleView;

    private View scanCommunityView;

    private View fabCreateView;

    private View fabView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Binds against the window's decor view, so the activity's content view must be set before
        // this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // view is reused for each clickable view in turn: it is found, cast to its field type,
        // saved for unbind and given its listener.
        View view;
        // findRequiredViewAsType throws when the id is missing or has another type; the quoted
        // string names the field in that error.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mFuzzyBgIv = Utils.findRequiredViewAsType(source, R.id.fuzzy_bg_iv, "field 'mFuzzyBgIv'", ImageView.class);
        // The description names both the field and the method because this view fills a field and
        // is also wired for clicks.
        view = Utils.findRequiredView(source, R.id.create_note_iv, "field 'mCreateNoteIv' and method 'onViewClicked'");
        target.mCreateNoteIv = Utils.castView(view, R.id.create_note_iv, "field 'mCreateNoteIv'", ImageView.class);
        createNoteView = view;
        // Each clickable view gets its own listener class, and each listener is built with this
        // binding and the target.
        view.setOnClickListener(new MainActivityCreateNoteClickAction(this, target));
        view = Utils.findRequiredView(source, R.id.create_ocr_iv, "field 'mCreateOcrIv' and method 'onViewClicked'");
        target.mCreateOcrIv = Utils.castView(view, R.id.create_ocr_iv, "field 'mCreateOcrIv'", ImageView.class);
        createOcrView = view;
        view.setOnClickListener(new MainActivityClickHandler(this, target));
        view = Utils.findRequiredView(source, R.id.create_article_iv, "field 'mCreateArticleIv' and method 'onViewClicked'");
        target.mCreateArticleIv = Utils.castView(view, R.id.create_article_iv, "field 'mCreateArticleIv'", ImageView.class);
        createArticleView = view;
        view.setOnClickListener(new MainActivityCreateArticleClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.scan_community_iv, "field 'mScanCommunityIv' and method 'onViewClicked'");
        target.mScanCommunityIv = Utils.castView(view, R.id.scan_community_iv, "field 'mScanCommunityIv'", ImageView.class);
        scanCommunityView = view;
        view.setOnClickListener(new ScanCommunityClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fab_create_rl, "field 'mFabCreateRl' and method 'onViewClicked'");
        target.mFabCreateRl = Utils.castView(view, R.id.fab_create_rl, "field 'mFabCreateRl'", RelativeLayout.class);
        fabCreateView = view;
        view.setOnClickListener(new MainActivityClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onViewClicked'");
        target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", ImageView.class);
        fabView = view;
        view.setOnClickListener(new MainActivityClickAction(this, target));
        // The views from here on are bound to fields only and get no listeners, so unbind needs no
        // saved reference to them.
        target.mWebClipperProgress = Utils.findRequiredViewAsType(source, R.id.webclipper_uploading_progress, "field 'mWebClipperProgress'", ProgressBar.class);
        target.mWebClipperTv = Utils.findRequiredViewAsType(source, R.id.webclipper_uploading_tv, "field 'mWebClipperTv'", TextView.class);
        target.mWebClipperMessage = Utils.findRequiredViewAsType(source, R.id.webclipper_message_layout, "field 'mWebClipperMessage'", RelativeLayout.class);
        target.mainLayoutRl = Utils.findRequiredViewAsType(source, R.id.main_layout_rl, "field 'mainLayoutRl'", RelativeLayout.class);
        target.magicIndicatorLl = Utils.findRequiredViewAsType(source, R.id.magic_indicator_layout, "field 'magicIndicatorLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // The check runs before anything is cleared, so a second unbind fails without touching the
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The field is dropped first, and the local copy is used for the rest of the cleanup.
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mFuzzyBgIv = null;
        target.mCreateNoteIv = null;
        target.mCreateOcrIv = null;
        target.mCreateArticleIv = null;
        target.mScanCommunityIv = null;
        target.mFabCreateRl = null;
        target.mFab = null;
        target.mWebClipperProgress = null;
        target.mWebClipperTv = null;
        target.mWebClipperMessage = null;
        target.mainLayoutRl = null;
        target.magicIndicatorLl = null;

        // Removing the listeners means the views no longer hold objects that reference this
        // binding and the activity.
        createNoteView.setOnClickListener(null);
        createNoteView = null;
        createOcrView.setOnClickListener(null);
        createOcrView = null;
        createArticleView.setOnClickListener(null);
        createArticleView = null;
        scanCommunityView.setOnClickListener(null);
        scanCommunityView = null;
        fabCreateView.setOnClickListener(null);
        fabCreateView = null;
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
