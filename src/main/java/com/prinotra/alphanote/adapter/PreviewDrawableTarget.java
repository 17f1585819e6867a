/*
 * Glide target used by CroppedImagePagerAdapter pages: when the drawable is ready it is put into
 * the PhotoView, and then the owner's listener, if set at that moment, is told which path
 * finished. The listener is read when loading ends, not when the target is built, so one attached
 * after loading starts is still called.
 */
package com.prinotra.alphanote.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.github.chrisbanes.photoview.PhotoView;

class PreviewDrawableTarget
        extends com.bumptech.glide.request.target.SimpleTarget<GlideDrawable> {

    final String localPath;
    final CroppedImagePagerAdapter owner;
    final PhotoView photoView;

    PreviewDrawableTarget(CroppedImagePagerAdapter owner,
                          PhotoView photoView,
                          String localPath) {
        super();
        this.owner = owner;
        this.photoView = photoView;
        this.localPath = localPath;
    }

    /**
     * Only the ready callback is overridden, so a failed load neither changes the view nor calls
     * the listener.
     */
    @Override
    public void onResourceReady(GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super GlideDrawable> transition) {
        photoView.setImageDrawable(resource);
        if (owner.listener != null) {
            owner.listener.onImageLoaded(localPath);
        }
    }
}
