/*
 * Opens the image menu when a photo pager page is long-pressed. The listener records the adapter,
 * the pager container and the page index. It then passes itself and the new dialog to the share
 * and save listeners, which reach the image path and the contexts through these fields.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.prinotra.alphanote.widget.CustomLongClickDialog;

/**
 * 图片长按目标监听
 */
class PhotoPagerLongClickListener implements View.OnLongClickListener {
    final PhotoPagerAdapter callbackHolder;
    final ViewGroup parentGroup;
    /**
     * Index into the adapter's paths list, fixed when the page's listener was built.
     */
    final int position;

    PhotoPagerLongClickListener(PhotoPagerAdapter photoPagerAdapter, ViewGroup viewGroup, int i) {
        this.callbackHolder = photoPagerAdapter;
        this.parentGroup = viewGroup;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View view) {
        CustomLongClickDialog customLongClickDialog = new CustomLongClickDialog(this.parentGroup.getContext());
        // Shown before the listeners are attached; the listeners are set immediately afterwards on
        // the same thread.
        customLongClickDialog.show();
        customLongClickDialog.setShareImageListener(new ShowShareDialogListener(this, customLongClickDialog));
        customLongClickDialog.setSaveImageListener(new PhotoPagerSaveImageClickListener(this, customLongClickDialog));
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
