/*
 * Rx mapping step that turns a raw image path into a saved cropped-file record. It decodes the
 * file and undoes any EXIF rotation, then saves an unfiltered copy. It then applies the activity's
 * selected filter to the bitmap and saves the result. Both files go into the activity's dirPath
 * under the timestamp given at construction. The results are also written to the activity's
 * oriImage and croppedFileItem fields.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.FilterType;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.ScanFilterUtil;

class BitmapCropFunction implements io.reactivex.functions.Function<String, CroppedFileItem> {
    final ScanFolderRescanActivity activity;
    final long timestamp;

    BitmapCropFunction(ScanFolderRescanActivity activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public CroppedFileItem apply(String rawFilePath) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(rawFilePath);

        // A rotation of 0 means the image is stored upright, so the rotate step and its extra
        // bitmap are skipped.
        int oriRotation = BitmapUtils.readExifRotation(rawFilePath);
        
        if (oriRotation != 0 ) {
            bitmap = BitmapUtils.rotateBitmap(bitmap,oriRotation,true);
        }

        // Both sides must be at least 2000 px for quality 60: 3000x2200 saves at 60, while
        // 3000x1500 saves at 85.
        int quality = (bitmap.getWidth() >= 2000 && bitmap.getHeight() >= 2000) ? 60 : 85;

        activity.oriImage = BitmapUtils.saveOriginalBitmapToDir(bitmap,activity.dirPath,timestamp,quality);
        
        AppLogUtil.debug("bitmapSize",bitmap.getWidth()+"*"+bitmap.getHeight());
        
        // The filter runs only after the original has been written, so the saved original keeps
        // the unfiltered pixels.
        ScanFilterUtil.applyFilter(activity.filterType,bitmap);

        activity.croppedFileItem = BitmapUtils.saveCroppedBitmapToDir(bitmap,activity.dirPath,timestamp,FilterType.SOURCE,quality);

        // The bitmap is recycled here, so only the saved files and the returned item outlive this
        // call.
        bitmap.recycle();
        return activity.croppedFileItem;
    }
}
