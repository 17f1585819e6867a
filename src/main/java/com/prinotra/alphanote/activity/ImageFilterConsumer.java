/*
 * Takes the filtered bitmap for the page at the activity's currentIndex and saves it. It records
 * the color mode on that FileItem, writes the original and the filtered image into the archive's
 * user picture directory, and passes both results with the FileItem to applyCrop. currentIndex is
 * read several times, so it must stay unchanged while accept runs.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.FilterType;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.fragment.ImageFragment;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.ScanFilterUtil;

import io.reactivex.functions.Consumer;

class ImageFilterConsumer implements Consumer<Bitmap> {
    final ImageActivity activity;
    final ImageFragment fragment;

    ImageFilterConsumer(ImageActivity imageActivity, ImageFragment imageFragment) {
        this.activity = imageActivity;
        this.fragment = imageFragment;
    }

    @Override
    public void accept(Bitmap bitmap) throws Exception {
        // A null filter type from the fragment means no filter, so the color mode falls back to
        // FilterType.SOURCE's mode.
        if (this.fragment.getFilterType() != null) {
            ((FileItem) this.activity.fileItems.get(this.activity.currentIndex)).setColorMode(ScanFilterUtil.toColorMode(this.fragment.getFilterType()));
        } else {
            ((FileItem) this.activity.fileItems.get(this.activity.currentIndex)).setColorMode(FilterType.SOURCE.getColorMode());
        }
        // One timestamp is passed to both saves, so the original and the filtered file are written
        // with the same time value.
        long currentTimeMillis = System.currentTimeMillis();
        // The directory comes from the archive's dir name; both files go into that same path.
        String ensureUserPicturePath = FileUtils.ensureUserPicturePath(this.activity.scanArchive.getDirName());
        Bitmap bitmap2 = null;
        try {
            // The original is decoded again from the FileItem's local path. If decoding throws,
            // bitmap2 stays null and is still passed to saveOriginalBitmapToDir.
            bitmap2 = BitmapFactory.decodeFile(((FileItem) this.activity.fileItems.get(this.activity.currentIndex)).getOriLocalPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        OriImage saveOriginalBitmapToDir = BitmapUtils.saveOriginalBitmapToDir(bitmap2, ensureUserPicturePath, currentTimeMillis, 60);
        // The fragment's filter type is passed here unchanged, so it may be null as well; both
        // saves receive the same value, 60, as their last argument.
        CroppedFileItem saveCroppedBitmapToDir = BitmapUtils.saveCroppedBitmapToDir(bitmap, ensureUserPicturePath, currentTimeMillis, this.fragment.getFilterType(), 60);
        this.activity.applyCrop(saveOriginalBitmapToDir, saveCroppedBitmapToDir, (FileItem) this.activity.fileItems.get(this.activity.currentIndex));
    }
}
