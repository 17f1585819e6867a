/*
 * Rx consumer that receives a filtered bitmap for the current preview page and saves it. It
 * records the fragment's filter type on the item at activity.currentIndex, falling back to
 * FilterType.SOURCE when none is set. It writes the bitmap over the cropped image, or over the
 * original local file when nothing is cropped yet. Only on a successful write does it store that
 * path and mark the item edited.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;

import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.FilterType;
import com.prinotra.alphanote.fragment.ImagePreviewFragment;
import com.prinotra.alphanote.util.BitmapUtils;

import io.reactivex.functions.Consumer;

class FilterApplyConsumer implements Consumer<Bitmap> {
    final ImagePreviewActivity activity;
    final ImagePreviewFragment fragment;

    FilterApplyConsumer(ImagePreviewActivity preview, ImagePreviewFragment fragment1) {
        activity = preview;
        fragment = fragment1;
    }

    @Override
    public void accept(Bitmap bitmap) throws Exception {
        if (fragment.getFilterType() != null) {
            activity.croppedFileItems.get(activity.currentIndex).setFilterType(fragment.getFilterType());
        } else {
            activity.croppedFileItems.get(activity.currentIndex).setFilterType(FilterType.SOURCE);
        }

        // With no cropped path, the bitmap overwrites the local photo itself, and that path then
        // becomes the cropped path.
        String targetPath = activity.croppedFileItems.get(activity.currentIndex).getCroppedImagePath() == null
                ? activity.croppedFileItems.get(activity.currentIndex).getLocalPath() : activity.croppedFileItems.get(activity.currentIndex).getCroppedImagePath();
        boolean success = BitmapUtils.compressBitmapToPath(bitmap, targetPath);
        if (success) {
            activity.croppedFileItems.get(activity.currentIndex).setCroppedImagePath(targetPath);
            activity.markCurrentItemEdited();
        }
    }
}
