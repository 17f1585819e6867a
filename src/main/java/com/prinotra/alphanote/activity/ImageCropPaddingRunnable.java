/*
 * Sets the crop screen's container padding to 56 dp at the top and 112 dp at the bottom, each
 * passed through DensityUtil.dp2px; left and right stay 0.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.util.DensityUtil;

class ImageCropPaddingRunnable implements Runnable {

    final ImageCropEditSingleActivity cropActivity;

    ImageCropPaddingRunnable(ImageCropEditSingleActivity cropActivity){
        this.cropActivity = cropActivity;
    }

    @Override
    public void run() {
        cropActivity.frameLayoutContainer.setPadding(0, DensityUtil.dp2px(AlphaNoteApplication.appContext,56), 0, DensityUtil.dp2px(AlphaNoteApplication.appContext,112));
    }
}
