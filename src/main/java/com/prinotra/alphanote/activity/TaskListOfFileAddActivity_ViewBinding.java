/*
 * ButterKnife view binding for TaskListOfFileAddActivity. It writes the search box, list and
 * background view into the activity's fields and gives the back button a
 * TaskListOfFileAddClickListener. unbind clears the fields and that listener, and it fails if
 * called a second time.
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

public class TaskListOfFileAddActivity_ViewBinding implements Unbinder {
  private TaskListOfFileAddActivity target;

  /**
   * Held so unbind can remove the back button's listener.
   */
  private View view2131297435;

  @UiThread
  public TaskListOfFileAddActivity_ViewBinding(TaskListOfFileAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskListOfFileAddActivity_ViewBinding(final TaskListOfFileAddActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes findRequiredViewAsType throw, with the quoted field
    // name in the message.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.task_list_search_et, "field 'searchEditText'", SearchEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.task_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.bgTv = Utils.findRequiredViewAsType(source, R.id.task_list_bg, "field 'bgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_list_back_btn_iv, "method 'onViewClick'");
    view2131297435 = view;
    view.setOnClickListener(new TaskListOfFileAddClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListOfFileAddActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.recyclerView = null;
    target.bgTv = null;

    view2131297435.setOnClickListener(null);
    view2131297435 = null;
  }
}
