/*
 * RxJava mapping step that decodes an image file path into a Bitmap, subsampled against the
 * screen's width and height to save memory.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.util.DensityUtil;

/**
 * 后台解码图片路径为Bitmap
 */
class ImageCropBitmapDecoder implements io.reactivex.functions.Function<String, Bitmap> {
    final ImageCropFragment fragment;

    ImageCropBitmapDecoder(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Bitmap apply(String path) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass only reads the image dimensions into options; no pixels are decoded.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = ImageCropFragment.calculateInSampleSize(options, DensityUtil.getScreenWidth(fragment.getContext()), DensityUtil.getScreenHeight(fragment.getContext()));
        // The second pass decodes the pixels, using the sample size computed from those
        // dimensions.
        options.inJustDecodeBounds = false;
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }
}
