/*
 * Shows or hides the preview activity's bars on each tap from the content pager, with the
 * activity's useLightBackground flag choosing which of the two happens.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.adapter.ContentPagerAdapter;

class EditArticlePhotoToggleListener implements ContentPagerAdapter.TapListener {

    final EditArticlePhotoPreviewActivity activity;

    EditArticlePhotoToggleListener(EditArticlePhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTap() {
        if (activity.useLightBackground) {
            activity.hideBars();
        } else {
            activity.showBars();
        }
    }
}
