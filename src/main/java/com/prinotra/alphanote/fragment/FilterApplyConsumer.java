/*
 * Decodes the cropped item's ".ori" image file, straightens it to the saved polygon when there is
 * one, stores the result in the fragment's bitmap field and hands it to ScanFilterUtil.applyFilter
 * with the chosen filter type. It reads croppedFileItem from ImagePreviewFragment and writes its
 * bitmap field, so it has an effect only after croppedFileItem has been set.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.prinotra.alphanote.entity.FilterType;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.ScanFilterUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

class FilterApplyConsumer implements Consumer<FilterType> {

    final ImagePreviewFragment fragment;

    FilterApplyConsumer(ImagePreviewFragment imagePreviewFragment) {
        this.fragment = imagePreviewFragment;
    }

    @Override
    public void accept(FilterType filterType) throws Exception {
        long startTime = System.currentTimeMillis();
        // With no cropped item the consumer does nothing and the fragment's bitmap is left as it
        // was.
        if (this.fragment.croppedFileItem != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel instead of four for ARGB_8888, which halves the
            // memory for large scans at the cost of the alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeFile(this.fragment.croppedFileItem.getLocalPath() + ".ori", options);
            if (this.fragment.croppedFileItem.getPolygonList() != null) {
                List<PointF> points = new ArrayList<>();
                for (int i = 0; i < this.fragment.croppedFileItem.getPolygonList().size(); i++) {
                    PointF point = new PointF();
                    // Polygon points are fractions of the image size, so they are scaled to pixels
                    // here; for example x = 0.25 on a 2000-pixel-wide bitmap becomes 500.
                    point.x = ((PointF) this.fragment.croppedFileItem.getPolygonList().get(i)).x * bitmap.getWidth();
                    point.y = ((PointF) this.fragment.croppedFileItem.getPolygonList().get(i)).y * bitmap.getHeight();
                    points.add(point);
                }
                this.fragment.bitmap = BitmapUtils.correctPerspective(points, bitmap);
                // Releases the decoded source; only the bitmap returned by correctPerspective is
                // kept on the fragment.
                bitmap.recycle();
            } else {
                this.fragment.bitmap = bitmap;
            }
            long filterStartTime = System.currentTimeMillis();
            ScanFilterUtil.applyFilter(filterType, this.fragment.bitmap);
            // Logs the filter time first and then the total time since accept began, both in
            // milliseconds.
            AppLogUtil.log("filterScan", System.currentTimeMillis() - filterStartTime + "filterScan" + (System.currentTimeMillis() - startTime));
        }
    }
}
