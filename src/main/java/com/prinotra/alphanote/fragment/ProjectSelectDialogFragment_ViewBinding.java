/*
 * Looks up ProjectSelectDialogFragment's title, pager and button views by id and gives each of the
 * three tappable views its own listener. The title back view gets ProjectSelectClickListener, the
 * cancel button ProjectSelectBackClickListener and the OK button ProjectSelectOkClickListener.
 * Those three views are stored here so unbind can detach their listeners after nulling the
 * fragment's five fields; unbind works once and throws on a repeat call.
 */
package com.prinotra.alphanote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.NoScrollViewPager;

public class ProjectSelectDialogFragment_ViewBinding implements Unbinder {
  private ProjectSelectDialogFragment target;

  /**
   * Kept only so unbind can reach these views after the fragment's own fields have been cleared.
   */
  private View titleBackView;

  private View cancelView;

  private View okView;

  @UiThread
  public ProjectSelectDialogFragment_ViewBinding(final ProjectSelectDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onClick'");
    // castView throws if the found view is not a TextView, naming the field in its message.
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new ProjectSelectClickListener(this, target));
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'titleContent'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onClick'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new ProjectSelectBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new ProjectSelectOkClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSelectDialogFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContent = null;
    target.viewPager = null;
    target.btCancel = null;
    target.btOk = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;

  }
}
