/*
 * Fills the alert dialog's eight view fields from a view tree by id and clears them all in unbind.
 * Each lookup is a required lookup, so layout ids and view types must match the field
 * declarations. A binding can be cleared only once.
 */
package com.prinotra.alphanote.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinotra.alphanote.R;

public class BaseAlertDialog_ViewBinding implements Unbinder {
  private BaseAlertDialog target;

  @UiThread
  public BaseAlertDialog_ViewBinding(BaseAlertDialog target) {
    // With no explicit root, the lookup starts at the window's decor view, which holds the content
    // only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAlertDialog_ViewBinding(BaseAlertDialog target, View source) {
    this.target = target;

    target.titleTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'titleTv'", TextView.class);
    target.messageTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_message_tv, "field 'messageTv'", TextView.class);
    target.negativeBtnLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_negative_btn_ll, "field 'negativeBtnLl'", LinearLayout.class);
    target.negativeBtnTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_negative_btn_tv, "field 'negativeBtnTv'", TextView.class);
    target.positiveBtnTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_positive_btn_tv, "field 'positiveBtnTv'", TextView.class);
    target.positiveAndNegativeLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.positive_and_negative_ll, "field 'positiveAndNegativeLl'", LinearLayout.class);
    target.contentViewLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.content_view_ll, "field 'contentViewLl'", LinearLayout.class);
    // lineView is declared as a plain View, so it uses the untyped lookup and needs no cast.
    target.lineView = butterknife.internal.Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAlertDialog target = this.target;
    // Clearing target before nulling the fields makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.messageTv = null;
    target.negativeBtnLl = null;
    target.negativeBtnTv = null;
    target.positiveBtnTv = null;
    target.positiveAndNegativeLl = null;
    target.contentViewLl = null;
    target.lineView = null;
  }
}
