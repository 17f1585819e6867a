/*
 * Assigns the search content layout's progress bar, count text and list to the fragment's fields
 * when constructed, and nulls them on unbind.
 */
package com.prinotra.alphanote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class SearchContentFragment_ViewBinding implements Unbinder {
    private SearchContentFragment target;

    @UiThread
    public SearchContentFragment_ViewBinding(SearchContentFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing from source or is not of the given type, and
        // names the field in the message.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.searchCountTextView = Utils.findRequiredViewAsType(source, R.id.search_count_textView, "field 'searchCountTextView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchContentFragment target = this.target;
        // The target is cleared on the first unbind, so a second call fails here instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.searchCountTextView = null;
        target.recyclerView = null;
    }
}
