/*
 * Binds NoteLabelScrollView's input field by id and clears it on unbind. NoteLabelScrollView uses
 * the two-argument form, passing its inflated container as the source.
 */
package com.prinotra.alphanote.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class NoteLabelScrollView_ViewBinding implements Unbinder {
  private NoteLabelScrollView target;

  /**
   * Uses the scroll view itself as the root to search.
   */
  @UiThread
  public NoteLabelScrollView_ViewBinding(NoteLabelScrollView target) {
    this(target, target);
  }

  @UiThread
  public NoteLabelScrollView_ViewBinding(NoteLabelScrollView target, View source) {
    this.target = target;

    target.inputLabelEt = Utils.findRequiredViewAsType(source, R.id.input_label_et, "field 'inputLabelEt'", EditText.class);
  }

  /**
   * Throws IllegalStateException on a second call.
   */
  @Override
  @CallSuper
  public void unbind() {
    NoteLabelScrollView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.inputLabelEt = null;
  }
}
