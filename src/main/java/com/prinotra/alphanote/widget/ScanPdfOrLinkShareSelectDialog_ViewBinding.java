/*
 * Finds the dialog's two rows by id, assigns them to its fields and clears them on unbind. A
 * missing id or wrong view type makes binding fail, and a second unbind throws
 * IllegalStateException.
 */
package com.prinotra.alphanote.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.prinotra.alphanote.R;

public class ScanPdfOrLinkShareSelectDialog_ViewBinding implements Unbinder {
  private ScanPdfOrLinkShareSelectDialog target;

  @UiThread
  public ScanPdfOrLinkShareSelectDialog_ViewBinding(ScanPdfOrLinkShareSelectDialog target) {
    // Looks the views up from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanPdfOrLinkShareSelectDialog_ViewBinding(ScanPdfOrLinkShareSelectDialog target,
      View source) {
    this.target = target;

    target.shareLinkBtnRl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.link_select_btn_rl, "field 'shareLinkBtnRl'", RelativeLayout.class);
    target.sharePdfFileBtnRl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pdf_select_btn_rl, "field 'sharePdfFileBtnRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanPdfOrLinkShareSelectDialog target = this.target;
    // A null target means the binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareLinkBtnRl = null;
    target.sharePdfFileBtnRl = null;
  }
}
