/*
 * Connects the note search layout to NoteSearchActivity's view fields and its back button handler.
 * The constructor looks up each required view under a root view and assigns it to the activity.
 * unbind reverses this, nulling every field and detaching the click listener, and it may run only
 * once per binding.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.SearchEditText;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.sevenheaven.segmentcontrol.SegmentControl;

public class NoteSearchActivity_ViewBinding implements Unbinder {
  private NoteSearchActivity target;

  /**
   * Held so that unbind can remove the click listener from the back button.
   */
  private View backButton;

  @UiThread
  public NoteSearchActivity_ViewBinding(NoteSearchActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteSearchActivity_ViewBinding(final NoteSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // text names the field in that error.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.note_search_search_search_et, "field 'searchEditText'", SearchEditText.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.note_search_type_tab, "field 'segmentControl'", SegmentControl.class);
    target.searchResultRl = Utils.findRequiredViewAsType(source, R.id.note_search_result_rl, "field 'searchResultRl'", RelativeLayout.class);
    target.searchResultCountTv = Utils.findRequiredViewAsType(source, R.id.note_search_result_count_tv, "field 'searchResultCountTv'", TextView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.note_search_result_pulltorefresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_search_result_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.bgRl = Utils.findRequiredViewAsType(source, R.id.note_search_result_bg, "field 'bgRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.note_search_back_btn_iv, "method 'onViewClick'");
    backButton = view;
    // The back button click is debounced and then passed to the activity's onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteSearchActivity target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeat call fails at the check above
    // and does not reach the field-clearing code.
    this.target = null;

    target.searchEditText = null;
    target.segmentControl = null;
    target.searchResultRl = null;
    target.searchResultCountTv = null;
    target.pullToRefreshLayout = null;
    target.recyclerView = null;
    target.bgRl = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
