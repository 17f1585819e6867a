/*
 * ButterKnife binding for ImageFragment. The constructor finds the required PhotoView in the
 * inflated view and assigns it to the fragment, and unbind clears that field. Because the target
 * is nulled on the first unbind, a second call throws IllegalStateException.
 */
package com.prinotra.alphanote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.prinotra.alphanote.R;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  @UiThread
  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    this.target = target;

    // The lookup fails if the layout has no view with this id or the view is not a PhotoView.
    target.photoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
