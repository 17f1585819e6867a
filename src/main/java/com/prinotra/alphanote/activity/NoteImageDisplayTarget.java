/*
 * Glide target that receives a downloaded image file and shows it in the activity's subsampling
 * image view. It decodes the file once just to learn its size and compares that with the screen
 * size. Long images are shown scaled to the screen width from the top-left; other images use the
 * custom minimum scale with immediate centre double-tap zoom. The probe bitmap is recycled at the
 * end.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.view.WindowManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/**
 * <p>笔记相关，显示</p>
 */
class NoteImageDisplayTarget extends SimpleTarget<File> {

    final NoteImageDisplayActivity activity;

    NoteImageDisplayTarget(NoteImageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(File file, GlideAnimation<? super File> transition) {
        final ImageSource imageSource = ImageSource.uri(Uri.fromFile(file));
        //图片高宽
        final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // Requires the file to decode as an image, since the decoded bitmap's size is read
        // directly.
        final int imageWidth = bitmap.getWidth();
        final int imageHeight = bitmap.getHeight();

        //屏幕尺寸
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager both sizes are 0, which makes the scale fall back to 1.
        int screenHeight = wm != null ? wm.getDefaultDisplay().getHeight() : 0;
        int screenWidth = wm != null ? wm.getDefaultDisplay().getWidth() : 0;

        //宽度缩放比例
        float scale = (imageWidth != 0) & (screenWidth != 0) ? (float) screenWidth / imageWidth : 1f;
        //如果是长图(高度大于屏幕高度 && 高宽比大于3)
        if (imageHeight >= screenHeight && imageHeight / imageWidth >= 3) {
            // The aspect test uses integer division: a 1000x3200 image gives 3 and counts as long,
            // while 1000x2999 gives 2. On a 1080-pixel-wide screen, a 1000-wide long image gets
            // scale 1.08 and is anchored at the top-left.
            activity.noteImageDisplayIv.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            activity.noteImageDisplayIv.setImage(imageSource, new ImageViewState(scale, new PointF(0, 0), 0));
        } else {
            activity.noteImageDisplayIv.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            activity.noteImageDisplayIv.setImage(imageSource);
            activity.noteImageDisplayIv.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE);
        }
        // The view reads the file through imageSource, not this bitmap, so recycling only frees
        // the size probe.
        bitmap.recycle();
    }

}
