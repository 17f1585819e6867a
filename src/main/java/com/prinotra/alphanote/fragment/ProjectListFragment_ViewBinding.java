/*
 * Connects ProjectListFragment's five view fields to views found by id in the inflated layout,
 * wires the search cancel text to a ProjectListClickListener, and undoes both in unbind. The
 * cancel view is also kept in a field of its own so unbind can still clear its listener after the
 * fragment's fields are nulled.
 */
package com.prinotra.alphanote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.SearchEditText;

public class ProjectListFragment_ViewBinding implements Unbinder {
  private ProjectListFragment target;

  private View headerCancelView;

  @UiThread
  public ProjectListFragment_ViewBinding(final ProjectListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.headerCommSearchInputEt = Utils.findRequiredViewAsType(source, R.id.header_comm_search_input_et, "field 'headerCommSearchInputEt'", SearchEditText.class);
    // findRequiredView throws if the id is absent; the message names both the field and the
    // onClick method bound to that view.
    view = Utils.findRequiredView(source, R.id.header_comm_search_cancel_tv, "field 'headerCommSearchCancelTv' and method 'onClick'");
    target.headerCommSearchCancelTv = Utils.castView(view, R.id.header_comm_search_cancel_tv, "field 'headerCommSearchCancelTv'", TextView.class);
    headerCancelView = view;
    view.setOnClickListener(new ProjectListClickListener(this, target));
    target.headerCommSearchInputLl = Utils.findRequiredViewAsType(source, R.id.header_comm_search_input_ll, "field 'headerCommSearchInputLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectListFragment target = this.target;
    // target is cleared next, so any second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyLayout = null;
    target.headerCommSearchInputEt = null;
    target.headerCommSearchCancelTv = null;
    target.headerCommSearchInputLl = null;

    // Clearing the listener releases the ProjectListClickListener that was built with this binding
    // and the fragment.
    headerCancelView.setOnClickListener(null);
    headerCancelView = null;

  }
}
