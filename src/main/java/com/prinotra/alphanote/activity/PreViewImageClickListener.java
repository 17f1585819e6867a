/*
 * On a share-dialog click, loads the image on the ViewPager's current page for sharing, passing
 * the clicked view's id so loadShareImage knows which option was chosen.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class PreViewImageClickListener implements View.OnClickListener {

    final PreViewImageActivity activity;

    PreViewImageClickListener(final PreViewImageActivity preViewImageActivity) {
        this.activity = preViewImageActivity;
    }

    @Override
    public void onClick(final View view) {
        activity.loadShareImage(activity.mPhotoviewViewPager.getCurrentItem(), activity.shareDialog, view.getId());
    }

}
