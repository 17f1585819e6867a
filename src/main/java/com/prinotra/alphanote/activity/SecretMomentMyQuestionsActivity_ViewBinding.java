/*
 * Binds the pull-to-refresh layout and the RecyclerView of the questions screen on top of what
 * TopBarActivity_ViewBinding binds, and clears them on unbind. The superclass constructor runs
 * first. Each lookup throws if the id is missing or the view has another type.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class SecretMomentMyQuestionsActivity_ViewBinding extends TopBarActivity_ViewBinding {
    private SecretMomentMyQuestionsActivity target;

    @UiThread
    public SecretMomentMyQuestionsActivity_ViewBinding(SecretMomentMyQuestionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecretMomentMyQuestionsActivity_ViewBinding(SecretMomentMyQuestionsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_questions_pulltorefresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_questions_list_rv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SecretMomentMyQuestionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullToRefreshLayout = null;
        target.recyclerView = null;

        // This class's fields are cleared first, then the superclass releases its own. A second
        // unbind throws before reaching here.
        super.unbind();
    }
}
