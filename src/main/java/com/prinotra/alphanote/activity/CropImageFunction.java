/*
 * Maps an image file path to a saved, filtered scan page. It decodes the file, rotates it upright
 * from its EXIF rotation, saves an unfiltered original, applies the activity's current filter,
 * saves the filtered copy and links the copy to the original's path. The shared timestamps array
 * carries the save time back to the caller, and the same time value is passed to both save calls.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.ScanFilterUtil;

import io.reactivex.functions.Function;

class CropImageFunction implements Function<String, CroppedFileItem> {
    final ScanActivity activity;
    /**
     * One-element array used as a mutable out-value; slot 0 is overwritten on every apply.
     */
    final long[] timestamps;

    CropImageFunction(ScanActivity activity, long[] jArr) {
        this.activity = activity;
        this.timestamps = jArr;
    }

    @Override
    public CroppedFileItem apply(String path) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int rotate = BitmapUtils.readExifRotation(path);
        if (rotate != 0) {
            bitmap = BitmapUtils.rotateBitmap(bitmap, rotate, true);
        }
        this.timestamps[0] = System.currentTimeMillis();
        // Large images are saved with a lower quality
        int quality = (bitmap.getWidth() < 2000 || bitmap.getHeight() < 2000) ? 85 : 60;
        OriImage oriImage = BitmapUtils.saveOriginalBitmap(bitmap, this.activity.scanType, this.timestamps[0], quality);
        // The original goes to oriPages or oriPhotos depending on scan type; any other scan type
        // records it in neither list.
        if (this.activity.scanType == Constants.listModeDefault) {
            if (this.activity.oriPages != null) {
                this.activity.oriPages.add(oriImage);
            }
        } else if (this.activity.scanType == Constants.listModeGrid && this.activity.oriPhotos != null) {
            this.activity.oriPhotos.add(oriImage);
        }
        // The filter runs only after the original has been saved, so the saved original is
        // unfiltered.
        ScanFilterUtil.applyFilter(this.activity.currentFilterType, bitmap);
        CroppedFileItem croppedFileItem = BitmapUtils.saveCroppedBitmap(bitmap, this.activity.scanType, this.timestamps[0], this.activity.currentFilterType, quality);
        if (!(croppedFileItem == null || oriImage == null || oriImage.getPath() == null)) {
            croppedFileItem.setOriLocalPath(oriImage.getPath());
        }
        // The bitmap is recycled before returning, so nothing may use it after this call.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return croppedFileItem;
    }
}
