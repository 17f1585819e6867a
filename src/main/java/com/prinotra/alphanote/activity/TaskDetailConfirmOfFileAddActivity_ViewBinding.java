/*
 * ButterKnife view binding for TaskDetailConfirmOfFileAddActivity. The constructor looks up every
 * bound view in the source view, writes it into the activity's fields, and attaches click
 * listeners to the back and confirm buttons. unbind reverses this by nulling the fields and
 * removing the listeners, and it may run only once.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class TaskDetailConfirmOfFileAddActivity_ViewBinding implements Unbinder {
  private TaskDetailConfirmOfFileAddActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131297411;

  private View view2131297410;

  @UiThread
  public TaskDetailConfirmOfFileAddActivity_ViewBinding(TaskDetailConfirmOfFileAddActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailConfirmOfFileAddActivity_ViewBinding(final TaskDetailConfirmOfFileAddActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view has another type, so a layout change shows up at bind time.
    target.taskDetailNameTv = Utils.findRequiredViewAsType(source, R.id.task_detail_name_tv, "field 'taskDetailNameTv'", TextView.class);
    target.taskDetailMatterNameTv = Utils.findRequiredViewAsType(source, R.id.task_detail_matter_name_tv, "field 'taskDetailMatterNameTv'", TextView.class);
    target.taskDetailParentFlowNameTv = Utils.findRequiredViewAsType(source, R.id.task_detail_parent_flow_name_tv, "field 'taskDetailParentFlowNameTv'", TextView.class);
    target.taskDetailEndTimeTv = Utils.findRequiredViewAsType(source, R.id.task_detail_end_time_tv, "field 'taskDetailEndTimeTv'", TextView.class);
    target.taskDetailFileTypeIv = Utils.findRequiredViewAsType(source, R.id.task_detail_file_type_iv, "field 'taskDetailFileTypeIv'", ImageView.class);
    target.taskDetailFileNameTv = Utils.findRequiredViewAsType(source, R.id.task_detail_file_name_tv, "field 'taskDetailFileNameTv'", TextView.class);
    target.taskDetailFileSizeTv = Utils.findRequiredViewAsType(source, R.id.task_detail_file_size_tv, "field 'taskDetailFileSizeTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.task_user_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The quoted method name is used only in the error message if the back button is missing.
    view = Utils.findRequiredView(source, R.id.task_detail_back_btn_iv, "method 'onViewClick'");
    view2131297411 = view;
    // Both listeners receive this binding and the target activity.
    view.setOnClickListener(new TaskDetailViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.task_detail_add_file_confirm_btn, "method 'onViewClick'");
    view2131297410 = view;
    view.setOnClickListener(new TaskFileAddClickAction(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailConfirmOfFileAddActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskDetailNameTv = null;
    target.taskDetailMatterNameTv = null;
    target.taskDetailParentFlowNameTv = null;
    target.taskDetailEndTimeTv = null;
    target.taskDetailFileTypeIv = null;
    target.taskDetailFileNameTv = null;
    target.taskDetailFileSizeTv = null;
    target.recyclerView = null;

    // Removing the listeners drops the views' references to them, and so to the binding and
    // activity those listeners hold.
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131297410.setOnClickListener(null);
    view2131297410 = null;
  }
}
