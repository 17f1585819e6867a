/*
 * RxJava Consumer that renders one filter preview. For each emitted value, whose content is
 * ignored, it allocates a bitmap with the size and config of sourceBitmap and draws the source
 * into it through the shared canvas, matrix and paint. ScanFilterUtil then filters that bitmap in
 * place, and the result is stored on the FilterInfo.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.prinotra.alphanote.entity.FilterInfo;
import com.prinotra.alphanote.util.ScanFilterUtil;

import io.reactivex.functions.Consumer;

/**
 * Applies the item's filter to a new copy of the source bitmap and stores the result on the filter
 * item. The source bitmap itself is never drawn into.
 */
class ImagePreviewFilterRenderConsumer implements Consumer<String> {
    final Canvas canvas;
    final FilterInfo filterInfo;
    final Matrix matrix;
    final Paint paint;
    final ImagePreviewActivity activity;
    final Bitmap sourceBitmap;

    @Override
    public void accept(String s)
            throws Exception {
        // A new bitmap on every call means each call replaces the FilterInfo's bitmap rather than
        // reusing it.
        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        // The canvas is shared and retargeted to the new bitmap on every call.
        canvas.setBitmap(bitmap);
        canvas.drawBitmap(sourceBitmap, matrix, paint);
        // The filter runs after drawing, so it changes only the copy and not sourceBitmap.
        ScanFilterUtil.applyFilter(filterInfo.getFilterType(), bitmap);
        filterInfo.setFilterBitmap(bitmap);
    }

    ImagePreviewFilterRenderConsumer(ImagePreviewActivity activity, Bitmap sourceBitmap, Canvas canvas, Matrix matrix, Paint paint, FilterInfo filterInfo) {
        this.activity = activity;
        this.sourceBitmap = sourceBitmap;
        this.canvas = canvas;
        this.matrix = matrix;
        this.paint = paint;
        this.filterInfo = filterInfo;
    }
}
