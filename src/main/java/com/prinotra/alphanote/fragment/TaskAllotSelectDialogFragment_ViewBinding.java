/*
 * Binds the task allot dialog's views to the fragment's fields and wires its three buttons to
 * click listeners. Each button is first looked up as a plain View, so the same view can be cast
 * into the field and given its listener, and that view is also kept in this binding. unbind nulls
 * the fragment's fields, then uses the kept views to remove each listener, since the fragment's
 * own references are gone by then. A second unbind throws.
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

/**
 * A set of injection bindings for {@link TaskAllotSelectDialogFragment}.
 */
public class TaskAllotSelectDialogFragment_ViewBinding implements Unbinder {
    /**
     * Kept, like the other two button views, so unbind can detach listeners after the fragment's
     * fields are cleared.
     */
    private View okView;

    private View headerCancelView;

  private TaskAllotSelectDialogFragment target;
    private View cancelView;

  @UiThread
  public TaskAllotSelectDialogFragment_ViewBinding(TaskAllotSelectDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing; the message names the field and its click method.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onClick'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", TextView.class);
    cancelView=view;
    // Each listener gets both this binding and the fragment; which fragment method runs is decided
    // in its own class.
    view.setOnClickListener(new TaskAllotClickListener(TaskAllotSelectDialogFragment_ViewBinding.this, target));
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", TextView.class);
    okView=view;
    view.setOnClickListener(new TaskAllotSubmitClickListener(TaskAllotSelectDialogFragment_ViewBinding.this, target));
    // These views have no click handling, so they are looked up and cast in one step.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.task_user_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.headerCommSearchInputEt = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'headerCommSearchInputEt'", SearchEditText.class);
    view = Utils.findRequiredView(source, R.id.header_comm_search_cancel_tv, "field 'headerCommSearchCancelTv' and method 'onClick'");
    target.headerCommSearchCancelTv = Utils.castView(view, R.id.header_comm_search_cancel_tv, "field 'headerCommSearchCancelTv'", TextView.class);
    headerCancelView=view;
    view.setOnClickListener(new TaskAllotCancelClickListener(TaskAllotSelectDialogFragment_ViewBinding.this, target));
    target.headerCommSearchInputLl = Utils.findRequiredViewAsType(source, R.id.header_comm_search_input_ll, "field 'headerCommSearchInputLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAllotSelectDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btCancel = null;
    target.btOk = null;
    target.recyclerview = null;
    target.headerCommSearchInputEt = null;
    target.headerCommSearchCancelTv = null;
    target.headerCommSearchInputLl = null;

      // Runs after the fields are nulled and relies only on the kept view references; the target
      // check above already stops this block from running twice on null views.
      cancelView.setOnClickListener(null);
      cancelView = null;
      okView.setOnClickListener(null);
      okView = null;
      headerCancelView.setOnClickListener(null);
      headerCancelView = null;
  }
}
