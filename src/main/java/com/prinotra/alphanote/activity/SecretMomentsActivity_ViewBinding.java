/*
 * ButterKnife binding for SecretMomentsActivity. The superclass binds first, then seven required
 * views are found by id under the root and written into the activity's fields. unbind nulls those
 * fields and then lets the superclass clear its own, the reverse of construction.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

/**
 * Adds this screen's list and its four action texts on top of the bindings the TopBarActivity
 * binding makes; the activity sets the texts' listeners itself.
 */
public class SecretMomentsActivity_ViewBinding extends TopBarActivity_ViewBinding {
    private SecretMomentsActivity target;

    @UiThread
    public SecretMomentsActivity_ViewBinding(SecretMomentsActivity target) {
        // Searches the window's decor view, so setContentView must already have been called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecretMomentsActivity_ViewBinding(SecretMomentsActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name only appears in that message.
        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.secret_moments_pulltorefresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.secret_moments_list_rv, "field 'recyclerView'", RecyclerView.class);
        target.nodataTv = Utils.findRequiredViewAsType(source, R.id.bg_no_data_tv, "field 'nodataTv'", TextView.class);
        target.answersTv = Utils.findRequiredViewAsType(source, R.id.secret_moments_answers_tv, "field 'answersTv'", TextView.class);
        target.askMeTv = Utils.findRequiredViewAsType(source, R.id.secret_moments_ask_me_tv, "field 'askMeTv'", TextView.class);
        target.myQuestionsTv = Utils.findRequiredViewAsType(source, R.id.secret_moments_my_questions_tv, "field 'myQuestionsTv'", TextView.class);
        target.inviteTv = Utils.findRequiredViewAsType(source, R.id.secret_moments_invite_tv, "field 'inviteTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SecretMomentsActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullToRefreshLayout = null;
        target.recyclerView = null;
        target.nodataTv = null;
        target.answersTv = null;
        target.askMeTv = null;
        target.myQuestionsTv = null;
        target.inviteTv = null;

        // Superclass bindings are released last, since super bound first in the constructor.
        super.unbind();
    }
}
