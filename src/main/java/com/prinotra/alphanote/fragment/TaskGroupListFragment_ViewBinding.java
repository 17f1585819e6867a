/*
 * Binds the fragment's recycler view and empty layout by id and clears them on unbind. Each view
 * is required, so a missing id or wrong type throws while binding. unbind may be called once; a
 * second call throws IllegalStateException.
 */
package com.prinotra.alphanote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.prinotra.alphanote.R;

public class TaskGroupListFragment_ViewBinding implements Unbinder {
  private TaskGroupListFragment target;

  @UiThread
  public TaskGroupListFragment_ViewBinding(TaskGroupListFragment target, View source) {
    this.target = target;

    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskGroupListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later unbind fail fast.
    this.target = null;

    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
