/*
 * ButterKnife binding for ImagePreviewFragment. The constructor looks up the required PhotoView
 * and assigns it to the fragment, and unbind nulls that field again.
 */
package com.prinotra.alphanote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.prinotra.alphanote.R;

public class ImagePreviewFragment_ViewBinding implements Unbinder {
  private ImagePreviewFragment target;

  @UiThread
  public ImagePreviewFragment_ViewBinding(ImagePreviewFragment target, View source) {
    this.target = target;

    // Fails when the layout lacks the photoView id or the view has the wrong type.
    target.photoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the view field is cleared, so any later unbind call throws
    // instead of running twice.
    this.target = null;

    target.photoView = null;
  }
}
