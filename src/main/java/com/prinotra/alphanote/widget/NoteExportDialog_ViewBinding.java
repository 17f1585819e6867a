/*
 * Attaches a DialogClickListener to each of NoteExportDialog's three export rows, found by id in
 * the given view tree, and removes those listeners on unbind. No dialog fields are assigned,
 * because the dialog declares only click bindings.
 */
package com.prinotra.alphanote.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class NoteExportDialog_ViewBinding implements Unbinder {
  private NoteExportDialog target;

  private View pdfView;

  private View wordView;

  private View imageView;

  @UiThread
  public NoteExportDialog_ViewBinding(NoteExportDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteExportDialog_ViewBinding(final NoteExportDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so the export layout must
    // contain all three rows.
    view = Utils.findRequiredView(source, R.id.note_share_pdf_ll, "method 'onViewClick'");
    pdfView = view;
    view.setOnClickListener(new DialogClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.note_share_word_ll, "method 'onViewClick'");
    wordView = view;
    view.setOnClickListener(new DialogClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.note_share_image_ll, "method 'onViewClick'");
    imageView = view;
    view.setOnClickListener(new DialogClickListener(this, target));
  }

  /**
   * Throws if called a second time. Only the listeners and the held views are cleared, because the
   * dialog has no bound fields to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;


    pdfView.setOnClickListener(null);
    pdfView = null;

    wordView.setOnClickListener(null);
    wordView = null;

    imageView.setOnClickListener(null);
    imageView = null;
  }
}
