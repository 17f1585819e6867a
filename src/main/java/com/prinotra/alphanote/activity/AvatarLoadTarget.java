/*
 * Glide target that turns a loaded avatar bitmap into a circular RoundedBitmapDrawable and shows
 * it in the activity's avatarIv field.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

class AvatarLoadTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final SecretMomentAnswerQuestionActivity activity;

    AvatarLoadTarget(SecretMomentAnswerQuestionActivity activity, ImageView imageView) {
        super(imageView);
        this.activity = activity;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        // The drawable is always built, but it is set on activity.avatarIv rather than on the
        // ImageView given to the constructor. Nothing is shown when that field is null.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(this.activity.getResources(), bitmap);
        circularBitmapDrawable.setCircular(true);
        if (this.activity.avatarIv != null) {
            this.activity.avatarIv.setImageDrawable(circularBitmapDrawable);
        }
    }
}
