/*
 * Binds BoxFolderSearchResultActivity's views. The constructor looks up each required view in the
 * source and stores it in the activity's field, and it attaches a click listener to the back
 * button. The one-argument form uses the window's decor view as the source. unbind reverses all of
 * this and may run only once.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.SearchEditText;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class BoxFolderSearchResultActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it to mark the bindings as cleared.
     */
    private BoxFolderSearchResultActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View viewBackBtn;

    @UiThread
    public BoxFolderSearchResultActivity_ViewBinding(BoxFolderSearchResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoxFolderSearchResultActivity_ViewBinding(final BoxFolderSearchResultActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife throws if an id is missing or of another type, and the quoted text names the
        // field in that error.
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.box_folder_search_search_et, "field 'searchEditText'", SearchEditText.class);
        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.box_folder_search_pulltorefresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.box_folder_search_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.bgTv = Utils.findRequiredViewAsType(source, R.id.box_folder_search_bg, "field 'bgTv'", TextView.class);
        target.folderTv = Utils.findRequiredViewAsType(source, R.id.box_folder_search_folder_tv, "field 'folderTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.box_folder_search_back_btn_iv, "method 'onViewClick'");
        viewBackBtn = view;
        view.setOnClickListener(new BoxFolderSearchResultClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxFolderSearchResultActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEditText = null;
        target.pullToRefreshLayout = null;
        target.recyclerView = null;
        target.bgTv = null;
        target.folderTv = null;

        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
