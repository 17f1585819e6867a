/*
 * RxJava mapping step that turns an image file path into a CroppedFileItem. It decodes the file
 * and corrects its EXIF rotation. It then saves an unfiltered original, applies the activity's
 * filter and saves the result as the crop, linking the crop to the original's path. Both files
 * share one timestamp, and the original is also appended to the activity's oriImages.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.ScanFilterUtil;

import io.reactivex.functions.Function;

/**
 * 读取图片文件，保存原图以及经过滤镜处理后的裁剪图
 */
class CroppedFileItemMapper implements Function<String, CroppedFileItem> {
    final ScanFolderAddActivity activity;
    /**
     * Single-element array: each apply writes the current time to index 0 and uses that value for
     * both saved files, and any holder of the same array sees the latest value.
     */
    final long[] timestamps;

    CroppedFileItemMapper(ScanFolderAddActivity activity, long[] timestamps) {
        this.activity = activity;
        this.timestamps = timestamps;
    }

    @Override
    public CroppedFileItem apply(String s) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(s);

        int orientation = BitmapUtils.readExifRotation(s);
        // Zero means no rotation; otherwise the bitmap is replaced by a rotated copy.
        if (orientation != 0)
            bitmap = BitmapUtils.rotateBitmap(bitmap, orientation, true);

        timestamps[0] = System.currentTimeMillis();

        int quality;

        // Large images get a lower quality: 3000×2500 gets 60, but 3000×1500 gets 85, because both
        // sides must reach 2000.
        if (bitmap.getWidth() >= 2000 && bitmap.getHeight() >= 2000)
            quality = 60;
        else
            quality = 85;

        // The original is saved before the filter runs, so it stays unfiltered.
        OriImage oriImage = BitmapUtils.saveOriginalBitmapToDir(bitmap, activity.tempDirPath, timestamps[0], quality);
        AppLogUtil.debug("bitmapSize",bitmap.getWidth() + "*" + bitmap.getHeight());
        if (null != activity.oriImages)
            activity.oriImages.add(oriImage);

        // The return value is not used; the crop is saved from this same bitmap object.
        ScanFilterUtil.applyFilter(activity.filterType, bitmap);

        CroppedFileItem croppedFileItem = BitmapUtils.saveCroppedBitmapToDir(bitmap, activity.tempDirPath, timestamps[0], activity.filterType, quality);

        // Links the crop to its original only when both were saved and the original has a path.
        if (null != croppedFileItem && null != oriImage && null != oriImage.getPath())
            croppedFileItem.setOriLocalPath(oriImage.getPath());

        // Recycled only after both saves, since both read the bitmap.
        if (!bitmap.isRecycled())
            bitmap.recycle();
        return croppedFileItem;
    }
}
