/*
 * Binds DocDisplayActivity: the constructor finds three display views and two buttons in the
 * source view and writes the views into the activity's fields. Each button gets its own listener
 * object, built with this binding and the activity. unbind clears the fields, the listeners and
 * the target.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

/**
 * Binds the views of DocDisplayActivity and routes their clicks to onViewClick; unbind may run once.
 */
public class DocDisplayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared mark.
     */
    private DocDisplayActivity target;

    /**
     * The button views are kept so that unbind can detach their listeners.
     */
    private View docDisplayBackBtnIvView;

    private View docDisplayMoreBtnIvView;

    @UiThread
    public DocDisplayActivity_ViewBinding(DocDisplayActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocDisplayActivity_ViewBinding(final DocDisplayActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing or has the wrong type, so a layout change
        // shows up here at bind time.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.doc_display_title_tv, "field 'titleTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.doc_display_name_tv, "field 'nameTv'", TextView.class);
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.doc_display_icon_iv, "field 'iconIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.doc_display_back_btn_iv, "method 'onViewClick'");
        docDisplayBackBtnIvView = view;
        // The back and more buttons get two different listener classes, each built with this
        // binding and the target.
        view.setOnClickListener(new DocDisplayClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.doc_display_more_btn_iv, "method 'onViewClick'");
        docDisplayMoreBtnIvView = view;
        view.setOnClickListener(new DocDisplayClickAction(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        DocDisplayActivity target = this.target;
        // The field is read into a local first, so the null check and the clearing act on the same
        // value.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.nameTv = null;
        target.iconIv = null;
        // Listeners are removed before the references are dropped, so the buttons no longer call
        // into the activity.
        docDisplayBackBtnIvView.setOnClickListener(null);
        docDisplayBackBtnIvView = null;
        docDisplayMoreBtnIvView.setOnClickListener(null);
        docDisplayMoreBtnIvView = null;
    }
}
