/*
 * Builds the filtered page image for an ImageFragment. It decodes the stored original file,
 * optionally straightens it to four clip corners, stores the result in the fragment's bitmap field
 * and applies the chosen filter to that bitmap. ImageFilterObserver reads the same field to put
 * the image on the photo view.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;

import com.prinotra.alphanote.entity.FilterType;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.ScanFilterUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

class ImageFilterConsumer implements Consumer<FilterType> {
    final ImageFragment imageFragment;

    /**
     * Constructor
     *
     * @param imageFragment
     */
    ImageFilterConsumer(ImageFragment imageFragment) {
        this.imageFragment = imageFragment;
    }

    @Override
    public void accept(FilterType filterType) throws Exception {
        long startTime = System.currentTimeMillis();
        // With no file item there is nothing to decode, so the fragment's bitmap is left
        // unchanged.
        if (imageFragment.fileItem == null) {
            return;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 takes two bytes per pixel instead of four and has no alpha, which halves the
        // memory used by the decoded page.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // Decoding the ".ori" file each time means every filter starts from the unfiltered image
        // rather than from a previous result.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFragment.fileItem.getLocalPath() + ".ori", opt);
        if (!TextUtils.isEmpty(imageFragment.fileItem.getClipInfo())) {
            List<PointF> pointFS = new ArrayList<>();
            // clip info holds four corner points as relative x,y pairs
            String[] pointStrs = imageFragment.fileItem.getClipInfo().split(",");
            // Only exactly eight values are used. They are fractions in x,y order, scaled by the
            // bitmap size: "0.5" on a 1000-pixel-wide image gives x 500. Any other count leaves
            // the list empty, but correctPerspective is still called.
            if (pointStrs.length == 8) {
                for (int i = 0; i < pointStrs.length; i++) {
                    // An even index begins a pair, so reading i + 1 stays within the array.
                    if (i % 2 == 0) {
                        PointF p = new PointF();
                        p.x = Float.parseFloat(pointStrs[i]) * bitmap.getWidth();
                        p.y = Float.parseFloat(pointStrs[i + 1]) * bitmap.getHeight();

                        pointFS.add(p);
                    }
                }
            }

            imageFragment.bitmap = BitmapUtils.correctPerspective(pointFS, bitmap);
            // Once the corrected bitmap is stored, the decoded bitmap is recycled. The branch
            // without clip info keeps the decoded bitmap as the result.
            bitmap.recycle();
        } else {
            imageFragment.bitmap = bitmap;
        }

        long st = System.currentTimeMillis();
        // The return value is not used, so the filter takes effect only through changes to the
        // bitmap passed in.
        ScanFilterUtil.applyFilter(filterType, imageFragment.bitmap);
        AppLogUtil.log("filterScan", (System.currentTimeMillis() - st) + "filterScan" + (System.currentTimeMillis() - startTime));
    }
}
