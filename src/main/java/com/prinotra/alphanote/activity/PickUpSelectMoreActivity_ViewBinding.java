/*
 * Binds PickUpSelectMoreActivity's title, save, count, confirm, cancel and recycler views. The
 * constructor fills the target's fields from the source view tree and attaches click handlers,
 * built from both the binding and the target, to confirm and cancel. unbind reverses this, then
 * calls the base unbind.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;

public class PickUpSelectMoreActivity_ViewBinding extends TopBarActivity_ViewBinding {
  private PickUpSelectMoreActivity target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public PickUpSelectMoreActivity_ViewBinding(PickUpSelectMoreActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickUpSelectMoreActivity_ViewBinding(final PickUpSelectMoreActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_bar_title_view, "field 'titleView'", TextView.class);
    target.saveView = Utils.findRequiredViewAsType(source, R.id.top_bar_save_tv, "field 'saveView'", TextView.class);
    target.bottomCountView = Utils.findRequiredViewAsType(source, R.id.selectmore_bottom_count_tv, "field 'bottomCountView'", TextView.class);
    // Confirm and cancel are found as plain Views so one reference can be cast into the target
    // field, kept for unbind and given a listener. A missing id makes the lookup throw, with the
    // quoted text naming the field.
    view = Utils.findRequiredView(source, R.id.selectmore_bottom_confirm_tv, "field 'bottomConfirmView' and method 'onViewClicked'");
    target.bottomConfirmView = Utils.castView(view, R.id.selectmore_bottom_confirm_tv, "field 'bottomConfirmView'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new PickUpSelectMoreConfirmClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.selectmore_bottom_cancel_tv, "field 'bottomCancelView' and method 'onViewClicked'");
    target.bottomCancelView = Utils.castView(view, R.id.selectmore_bottom_cancel_tv, "field 'bottomCancelView'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new PickUpSelectMoreClick(this, target));
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.selectmore_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PickUpSelectMoreActivity target = this.target;
    // Guards against a second unbind: the first call nulls target, so a repeat fails instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.saveView = null;
    target.bottomCountView = null;
    target.bottomConfirmView = null;
    target.bottomCancelView = null;
    target.recyclerView = null;

    // The click listeners are removed from the kept views so those views stop holding the binding
    // and the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
