/*
 * Handles a target chosen in the share dialog. It asks PreViewImageActivity to load the image on
 * the view pager's current page for its shareDialog, passing the clicked view's id, then dismisses
 * the long-press dialog held by ShareDialogClickListener.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ShareImageClickListener implements View.OnClickListener {
    final ShareDialogClickListener clickHandler;
    ShareImageClickListener(ShareDialogClickListener shareDialogClickListener){
        this.clickHandler = shareDialogClickListener;
    }

    @Override
    public void onClick(View view){
        PreViewImageActivity previewImageActivity = this.clickHandler.owner.adapter.activity;
        // getCurrentItem is read at click time, so the shared image is whichever page is showing
        // when the target is tapped.
        previewImageActivity.loadShareImage(previewImageActivity.mPhotoviewViewPager.getCurrentItem(), this.clickHandler.owner.adapter.activity.shareDialog, view.getId());
        this.clickHandler.dialog.dismiss();
    }
}
