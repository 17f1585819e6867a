/*
 * Links MultipleShareDialog's three view fields to views found by id and routes the cancel
 * button's clicks back to the dialog. unbind undoes all of this.
 */
package com.prinotra.alphanote.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class MultipleShareDialog_ViewBinding implements Unbinder {
  private MultipleShareDialog target;

  private View cancelView;

  /**
   * Searches the dialog window's decor view, so the dialog's content view must already be set.
   */
  @UiThread
  public MultipleShareDialog_ViewBinding(MultipleShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultipleShareDialog_ViewBinding(final MultipleShareDialog target, View source) {
    this.target = target;

    target.appShareRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_share_rv, "field 'appShareRecyclerView'", RecyclerView.class);
    target.actionShareRecyclerView = Utils.findRequiredViewAsType(source, R.id.action_share_rv, "field 'actionShareRecyclerView'", RecyclerView.class);
    View view;
    // The cancel view is also kept in its own field, so unbind can remove its click listener after
    // target.cancelBtn has been cleared.
    view = Utils.findRequiredView(source, R.id.multiple_dialog_cancel, "field 'cancelBtn' and method 'onViewClick'");
    target.cancelBtn = Utils.castView(view, R.id.multiple_dialog_cancel, "field 'cancelBtn'", Button.class);
    cancelView = view;
    view.setOnClickListener(new ViewClickListener(this, target));
  }

  /**
   * Works once only: target is nulled first, so a second call finds it null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MultipleShareDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.appShareRecyclerView = null;
    target.actionShareRecyclerView = null;
    target.cancelBtn = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
