/*
 * Binds NoteShareDialog's annotated view fields by id and clears them again, keeping the two
 * clickable views so their listeners can be removed on unbind. The one-argument constructor
 * searches the dialog window's decor view, and the two-argument form takes any root view. Each
 * lookup fails if the id is absent or the view has the wrong type. A binding can be released only
 * once: a second unbind throws IllegalStateException.
 */
package com.prinotra.alphanote.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinotra.alphanote.R;

public class NoteShareDialog_ViewBinding implements Unbinder {
  private NoteShareDialog target;

  /**
   * Held only so unbind can detach the click listener set on it.
   */
  private View linkLimitSelectView;

  private View cancelView;

  @UiThread
  public NoteShareDialog_ViewBinding(NoteShareDialog target) {
    // Searches the whole dialog window, so the dialog's layout must already be set for the lookups
    // to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteShareDialog_ViewBinding(final NoteShareDialog target, View source) {
    this.target = target;

    View view;
    target.noteShareLinkLimitTypeTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.note_share_link_limit_type_tv, "field 'noteShareLinkLimitTypeTv'", TextView.class);
    target.noteShareLinkLimitDesTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.note_share_link_limit_des_tv, "field 'noteShareLinkLimitDesTv'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.note_link_limit_select_btn_rl, "field 'noteLinkLimitSelectBtnRl' and method 'onViewClick'");
    target.noteLinkLimitSelectBtnRl = butterknife.internal.Utils.castView(view, R.id.note_link_limit_select_btn_rl, "field 'noteLinkLimitSelectBtnRl'", RelativeLayout.class);
    linkLimitSelectView = view;
    // Each clickable view gets its own NoteShareCancelClickListener, built from this binding and
    // the dialog.
    view.setOnClickListener(new NoteShareCancelClickListener(this, target));
    target.shareLinkIconIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.share_link_icon_iv, "field 'shareLinkIconIv'", ImageView.class);
    target.actionShareRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.action_share_rv, "field 'actionShareRecyclerView'", RecyclerView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.multiple_dialog_cancel, "field 'cancelBtn' and method 'onViewClick'");
    target.cancelBtn = butterknife.internal.Utils.castView(view, R.id.multiple_dialog_cancel, "field 'cancelBtn'", Button.class);
    cancelView = view;
    view.setOnClickListener(new NoteShareCancelClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteShareDialog target = this.target;
    // target doubles as the bound flag: null means the binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteShareLinkLimitTypeTv = null;
    target.noteShareLinkLimitDesTv = null;
    target.noteLinkLimitSelectBtnRl = null;
    target.shareLinkIconIv = null;
    target.actionShareRecyclerView = null;
    target.cancelBtn = null;

    // Listeners are cleared so the views no longer hold the listeners built for this binding.
    linkLimitSelectView.setOnClickListener(null);
    linkLimitSelectView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
