/*
 * Binds TaskCreateActivity's view fields to views looked up by ID in a source hierarchy, and gives
 * six clickable views a click listener. It keeps its own references to those six views so their
 * listeners can be removed later. A constructor must run before unbind. Unbind clears the
 * activity's fields and the listeners, and nulls target, so a second unbind call throws.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class TaskCreateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind also uses it as the "already cleared" flag.
   */
  private TaskCreateActivity target;

  /**
   * This and the five View fields below hold the clickable views separately from the activity's
   * fields, so unbind can still reach them after it has nulled the activity's fields.
   */
  private View backTvView;

  private View saveTvView;

  private View projectLayoutView;

  private View taskGroupLayoutView;

  private View duetimeLayoutView;

  private View owerLayoutView;

  @UiThread
  public TaskCreateActivity_ViewBinding(TaskCreateActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCreateActivity_ViewBinding(final TaskCreateActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if no view has this ID. The description string only
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.backTv, "field 'backBtn' and method 'onViewClick'");
    // castView throws if the found view is not a TextView, so a layout type mismatch fails here at
    // bind time rather than later.
    target.backBtn = Utils.castView(view, R.id.backTv, "field 'backBtn'", TextView.class);
    backTvView = view;
    // Each listener is built with both this binding and the activity, and the same pattern repeats
    // for the five other clickable views.
    view.setOnClickListener(new TaskCreateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.saveTv, "field 'saveBtn' and method 'onViewClick'");
    target.saveBtn = Utils.castView(view, R.id.saveTv, "field 'saveBtn'", TextView.class);
    saveTvView = view;
    view.setOnClickListener(new TaskCreateSaveClickListener(this, target));
    // Views that need no listener are found and cast in a single call and are not kept by the
    // binding.
    target.taskNameEt = Utils.findRequiredViewAsType(source, R.id.task_name_et, "field 'taskNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.project_layout, "field 'chooseProjectLl' and method 'onViewClick'");
    target.chooseProjectLl = Utils.castView(view, R.id.project_layout, "field 'chooseProjectLl'", LinearLayout.class);
    projectLayoutView = view;
    view.setOnClickListener(new TaskCreateClick(this, target));
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_group_layout, "field 'taskGroupLl' and method 'onViewClick'");
    target.taskGroupLl = Utils.castView(view, R.id.task_group_layout, "field 'taskGroupLl'", LinearLayout.class);
    taskGroupLayoutView = view;
    view.setOnClickListener(new TaskCreateTaskGroupClickListener(this, target));
    target.taskGroupNameTv = Utils.findRequiredViewAsType(source, R.id.task_group_name_tv, "field 'taskGroupNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.duetime_layout, "field 'chooseDeadLineLl' and method 'onViewClick'");
    target.chooseDeadLineLl = Utils.castView(view, R.id.duetime_layout, "field 'chooseDeadLineLl'", LinearLayout.class);
    duetimeLayoutView = view;
    view.setOnClickListener(new TaskCreateButtonListener(this, target));
    target.taskDuetimeTv = Utils.findRequiredViewAsType(source, R.id.task_duetime_tv, "field 'taskDuetimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ower_layout, "field 'chooseManagerLayout' and method 'onViewClick'");
    target.chooseManagerLayout = Utils.castView(view, R.id.ower_layout, "field 'chooseManagerLayout'", LinearLayout.class);
    owerLayoutView = view;
    view.setOnClickListener(new TaskCreateClickAction(this, target));
    target.taskOwerRecyclerview = Utils.findRequiredViewAsType(source, R.id.task_ower_recyclerview, "field 'taskOwerRecyclerview'", RecyclerView.class);
    target.checkItemLl = Utils.findRequiredViewAsType(source, R.id.check_item_ll, "field 'checkItemLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCreateActivity target = this.target;
    // Reading target into a local and then nulling the field makes any later call fail here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views once bindings are cleared.
    target.backBtn = null;
    target.saveBtn = null;
    target.taskNameEt = null;
    target.chooseProjectLl = null;
    target.projectNameTv = null;
    target.taskGroupLl = null;
    target.taskGroupNameTv = null;
    target.chooseDeadLineLl = null;
    target.taskDuetimeTv = null;
    target.chooseManagerLayout = null;
    target.taskOwerRecyclerview = null;
    target.checkItemLl = null;

    // The listeners are detached before the binding's own view references are dropped, since
    // afterward nothing could reach these views to detach them.
    backTvView.setOnClickListener(null);
    backTvView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
    projectLayoutView.setOnClickListener(null);
    projectLayoutView = null;
    taskGroupLayoutView.setOnClickListener(null);
    taskGroupLayoutView = null;
    duetimeLayoutView.setOnClickListener(null);
    duetimeLayoutView = null;
    owerLayoutView.setOnClickListener(null);
    owerLayoutView = null;
  }
}
