/*
 * Binds the about screen: it fills the activity's version TextView field and gives the back icon a
 * click listener built with this binding and the activity. unbind undoes both and may run only
 * once.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class AboutNoteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared mark.
   */
  private AboutNoteActivity target;

  private View viewBack;

  @UiThread
  public AboutNoteActivity_ViewBinding(AboutNoteActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutNoteActivity_ViewBinding(AboutNoteActivity target, View source) {
    this.target = target;
    // Throws at bind time if the id is missing or the view is not a TextView.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.about_note_version_tv, "field 'versionTv'", TextView.class);
    viewBack = Utils.findRequiredView(source, R.id.about_note_back_iv, "method 'onViewClick'");
    viewBack.setOnClickListener(new AboutNoteClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.versionTv = null;
    // The listener is removed before the reference is dropped, so the icon no longer calls into
    // the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
