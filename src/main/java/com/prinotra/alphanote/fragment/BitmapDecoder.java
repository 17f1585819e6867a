/*
 * RxJava mapping step that decodes the image at a file path for the crop screen at reduced size. A
 * first pass reads only its dimensions, a sample size is picked from those and the screen size,
 * and a second pass decodes the pixels.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.util.DensityUtil;

class BitmapDecoder implements io.reactivex.functions.Function<String, Bitmap> {
    final ImageCropEditFragment fragment;

    BitmapDecoder(ImageCropEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Bitmap apply(String path) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = ImageCropEditFragment.calculateInSampleSize(options, DensityUtil.getScreenWidth(fragment.getContext()), DensityUtil.getScreenHeight(fragment.getContext()));
        options.inJustDecodeBounds = false;
        // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, options);
    }
}
