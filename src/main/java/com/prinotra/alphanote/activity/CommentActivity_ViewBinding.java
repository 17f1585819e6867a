/*
 * Binds CommentActivity's refresh layout, list and empty-state text, and adds a click listener on
 * the top-bar plus button, on top of the base TopBarActivity bindings. The constructor looks up
 * each view in the source view and assigns it to the activity's fields. unbind undoes this in the
 * same order and then unbinds the base.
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

public class CommentActivity_ViewBinding extends TopBarActivity_ViewBinding {
    private CommentActivity target;

    private View plusView;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or of another type, naming the field
        // in its message.
        target.commentPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_pulltorefresh_layout, "field 'commentPullToRefreshLayout'", PullToRefreshLayout.class);
        target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_list_rv, "field 'commentRecyclerView'", RecyclerView.class);
        target.bgTv = Utils.findRequiredViewAsType(source, R.id.bg_comment_activity_no_data_tv, "field 'bgTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.top_bar_plus_iv, "method 'onViewClicked'");
        plusView = view;
        view.setOnClickListener(new CommentBackClickListener(this, target));
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentPullToRefreshLayout = null;
        target.commentRecyclerView = null;
        target.bgTv = null;

        // Removing the listener stops the plus view from holding references to the binding and the
        // activity.
        plusView.setOnClickListener(null);
        plusView = null;

        super.unbind();
    }
}
