/*
 * Attaches a NoteFragment to its inflated layout. The constructor looks up nine views by id and
 * writes them into the fragment's fields. It then wires the label icon and the search area to
 * listeners that call the fragment's onViewClicked. unbind reverses every step, clearing the
 * fields and detaching both listeners, and refuses a second call. Construct it on the UI thread
 * after the layout is inflated.
 */
package com.prinotra.alphanote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.SearchEditText;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class NoteFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks a binding that was already released.
     */
    private NoteFragment target;

    /**
     * Kept so unbind can remove the click listeners set on these two views.
     */
    private View view1;
    private View view2;

    @UiThread
    public NoteFragment_ViewBinding(final NoteFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the view is missing or has another
        // type. A layout without one of these ids therefore fails here rather than later.
        target.rootRelativeLayout = Utils.findRequiredViewAsType(source, R.id.note_root_rl, "field " +
                "'rootRelativeLayout'", RelativeLayout.class);
        target.mNoteListRecyclerView = Utils.findRequiredViewAsType(source, R.id.note_list_rlcv, "field " +
                "'mNoteListRecyclerView'", RecyclerView.class);
        target.noteListPullToRefresh = Utils.findRequiredViewAsType(source, R.id.mote_list_prl, "field " +
                "'noteListPullToRefresh'", PullToRefreshLayout.class);
        target.mNoteFragmentbg = Utils.findRequiredViewAsType(source, R.id.ll_note_fragment_bg, "field 'mNoteFragmentbg'", LinearLayout.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.note_search_et, "field 'searchEditText'",
                SearchEditText.class);
        target.searchRelativeLayout = Utils.findRequiredViewAsType(source, R.id.note_search_rl, "field " +
                "'searchRelativeLayout'", RelativeLayout.class);
        target.filterRelativeLayout = Utils.findRequiredViewAsType(source, R.id.note_filter_rl, "field " +
                "'filterRelativeLayout'", RelativeLayout.class);
        target.filterTextView = Utils.findRequiredViewAsType(source, R.id.note_filter_content, "field " +
                "'filterTextView'", TextView.class);
        target.clearImageView = Utils.findRequiredViewAsType(source, R.id.note_filter_clear, "field 'clearImageView'",
                ImageView.class);
        view1 = Utils.findRequiredView(source, R.id.label_list_iv, "method 'onViewClicked'");
        // Both listeners forward to onViewClicked, which switches on the view id. Each is a
        // debouncing listener, so rapid repeated taps are dropped.
        view1.setOnClickListener(new NoteViewClickListener(this, target));
        view2 = Utils.findRequiredView(source, R.id.search_click_fl, "method 'onViewClicked'");
        view2.setOnClickListener(new NoteFragmentClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind hits the exception above.
        this.target = null;

        target.rootRelativeLayout = null;
        target.mNoteListRecyclerView = null;
        target.noteListPullToRefresh = null;
        target.mNoteFragmentbg = null;
        target.searchEditText = null;
        target.searchRelativeLayout = null;
        target.filterRelativeLayout = null;
        target.filterTextView = null;
        target.clearImageView = null;

        // Removing the listeners drops their references to the fragment.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
