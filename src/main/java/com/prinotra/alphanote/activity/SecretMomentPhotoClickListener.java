/*
 * Click handler that opens the photo browser over the moment's images, starting at the first one.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class SecretMomentPhotoClickListener implements View.OnClickListener {

    final SecretMomentDetailActivity activity;

    SecretMomentPhotoClickListener(SecretMomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The list must have at least one URL, because get(0) is used as the start image.
        PhotoBrowserActivity.launch(view.getContext(), activity.singleImageUrls, activity.singleImageUrls.get(0));
    }
}
