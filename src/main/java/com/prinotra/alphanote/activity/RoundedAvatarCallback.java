/*
 * Glide target that shows the loaded avatar bitmap as a circle. It wraps the bitmap in a circular
 * RoundedBitmapDrawable and sets it on the activity's avatarIv, not on the view passed to the
 * constructor.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class RoundedAvatarCallback extends BitmapImageViewTarget {

    final SecretMomentAskQuestionActivity activity;

    RoundedAvatarCallback(SecretMomentAskQuestionActivity activity,
                          ImageView iv
    ) {
        super(iv);
        this.activity = activity;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        // Skipped when avatarIv is null, so a load that finishes after the view is gone does
        // nothing.
        if (activity.avatarIv != null) {
            activity.avatarIv.setImageDrawable(circularBitmapDrawable);
        }
    }

}
