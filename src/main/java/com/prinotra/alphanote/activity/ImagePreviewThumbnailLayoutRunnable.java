/*
 * Sets up the opening zoom of the image preview. The thumbnail bounds are read from the activity's
 * currentViewInfo, and slideCloseLayout is shrunk and shifted onto them. Both bars are hidden and
 * the window background is cleared. Nothing happens until both the info and the layout exist.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Color;

import com.prinotra.alphanote.entity.ImageViewInfo;
import com.prinotra.alphanote.util.DensityUtil;

/**
 * Places the preview over the thumbnail it was opened from, with the bars faded out, so that
 * onImageTapped can grow it to full screen once the image is loaded.
 */
class ImagePreviewThumbnailLayoutRunnable implements Runnable {
    final ImagePreviewActivity activity;

    ImagePreviewThumbnailLayoutRunnable(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageViewInfo info = activity.currentViewInfo;
        if (info == null || activity.slideCloseLayout == null) {
            return;
        }
        int width = DensityUtil.getScreenWidth(activity);
        int height = DensityUtil.getScreenHeight(activity);
        // Same geometry as the close animation in animateClose, run the other way.
        activity.slideCloseLayout.setScaleX((float) info.getWidth() / width);
        activity.slideCloseLayout.setScaleY((float) info.getHeight() / height);
        // The translation moves the view's centre onto the thumbnail's centre. On a 1080-wide
        // screen, a 270-wide thumbnail at left 100 gives 100 - 540 + 135 = -305, with a scale of
        // 270/1080 = 0.25.
        activity.slideCloseLayout.setTranslationX(info.getLeft() - width / 2f + info.getWidth() / 2f);
        activity.slideCloseLayout.setTranslationY(info.getTop() - height / 2f + info.getHeight() / 2f);
        activity.frameLayoutToolBar.setAlpha(0);
        activity.filerToolbarLinearLayout.setAlpha(0);
        activity.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }
}
