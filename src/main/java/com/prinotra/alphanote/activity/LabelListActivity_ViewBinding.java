/*
 * Binds LabelListActivity's search box, label list and close text by view id when constructed, and
 * clears them on unbind. The top-bar views are bound and cleared by the superclass. The
 * one-argument constructor uses the window's decor view as the lookup root, and a second unbind
 * throws.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;
import com.prinotra.alphanote.widget.SearchEditText;

public class LabelListActivity_ViewBinding extends TopBarActivity_ViewBinding {
  private LabelListActivity target;

  @UiThread
  public LabelListActivity_ViewBinding(LabelListActivity target) {
    // Using the decor view as the root means the activity's content view must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelListActivity_ViewBinding(LabelListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.searchEditText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_list_search_et, "field 'searchEditText'", SearchEditText.class);
    target.tagRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_list_rv, "field 'tagRecyclerView'", RecyclerView.class);
    target.closeTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.top_bar_close_tv, "field 'closeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LabelListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // target is cleared before the fields, so any later unbind call hits the null check above.
    this.target = null;

    target.searchEditText = null;
    target.tagRecyclerView = null;
    target.closeTv = null;

    // The superclass clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
