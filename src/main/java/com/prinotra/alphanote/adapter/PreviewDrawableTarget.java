package com.prinotra.alphanote.adapter;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Sets the loaded drawable on the page's PhotoView, then reports the path to the owner's listener.
 */
class PreviewDrawableTarget
        extends c.c.a.h.b.j_2<c.c.a.d.d.b.b_2> {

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

    @Override
    public void a(c.c.a.d.d.b.b_2 resource, c.c.a.h.a.c_2<? super c.c.a.d.d.b.b_2> transition) {
        photoView.setImageDrawable(resource);
        // The listener is read at callback time, so one set after the load started still receives
        // the call. A null listener skips the report.
        if (owner.listener != null) {
            owner.listener.onImageLoaded(localPath);
        }
    }
}
