/*
 * Reactive Streams subscriber that renders one thumbnail for each FilterInfo. For every item it
 * makes a fresh bitmap shaped like the activity's crop, draws the crop into it with the shared
 * matrix and paint, applies the filter in place, stores the bitmap on the FilterInfo and refreshes
 * that item's adapter row on the UI thread.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.prinotra.alphanote.entity.FilterInfo;
import com.prinotra.alphanote.util.ScanFilterUtil;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Draws the cropped page once per filter, with that filter applied, and shows each thumbnail as it
 * is done. Canvas, matrix and paint are shared, so the filters run one after another.
 */
class FilterThumbSubscriber implements Subscriber<FilterInfo> {
    final ImageActivity activity;
    final Canvas canvas;
    final Matrix matrix;
    final Paint paint;

    FilterThumbSubscriber(ImageActivity activity, Canvas canvas, Matrix matrix, Paint paint) {
        this.activity = activity;
        this.canvas = canvas;
        this.matrix = matrix;
        this.paint = paint;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // Requests Long.MAX_VALUE, so the publisher sends every filter without any further
        // request.
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(FilterInfo filterInfo) {
        Bitmap source = activity.cropBitmap;
        // A new bitmap for each item, with the same width, height and config as the crop, so
        // earlier thumbnails are not drawn over.
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        // Points the shared canvas at this bitmap; the next item points it elsewhere, so the
        // canvas is only valid for this bitmap inside this call.
        canvas.setBitmap(bitmap);
        canvas.drawBitmap(source, matrix, paint);
        ScanFilterUtil.applyFilter(filterInfo.getFilterType(), bitmap);
        filterInfo.setFilterBitmap(bitmap);
        // Looked up in filterInfos and computed before posting, so the lambda captures a fixed
        // position.
        int position = activity.filterInfos.indexOf(filterInfo);
        activity.runOnUiThread(() -> activity.filterAdapter.notifyItemChanged(position));
    }

    @Override
    public void onError(Throwable t) {
        // Errors are only printed; thumbnails already drawn stay, and after onError no further
        // items are delivered.
        t.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
