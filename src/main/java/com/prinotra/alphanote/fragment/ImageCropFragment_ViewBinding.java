/*
 * ButterKnife binding for ImageCropFragment. The constructor looks up the frame, the crop view and
 * the magnifier in the inflated layout and assigns them to the fragment's package-private fields,
 * and unbind sets them back to null. findRequiredViewAsType throws if a view is missing or has the
 * wrong type, naming the field in the message.
 */
package com.prinotra.alphanote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.EdgeRecognitionImageView;
import com.prinotra.alphanote.widget.MagnifierView;

public class ImageCropFragment_ViewBinding implements Unbinder {
    private ImageCropFragment target;

    @UiThread
    public ImageCropFragment_ViewBinding(ImageCropFragment target, View source) {
        this.target = target;

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.edgeRecognitionImageView = Utils.findRequiredViewAsType(source, R.id.edgeRecognitionImageView, "field 'edgeRecognitionImageView'", EdgeRecognitionImageView.class);
        target.magnifierView = Utils.findRequiredViewAsType(source, R.id.magnifierView, "field 'magnifierView'", MagnifierView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once; after the first call the target is null and a repeat throws
        // IllegalStateException.
        ImageCropFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the references lets the old view tree be collected while the fragment
            // object lives on.
            this.target = null;
            target.frameLayout = null;
            target.edgeRecognitionImageView = null;
            target.magnifierView = null;
        }
    }
}
