/*
 * Saves a bitmap to the gallery, dismisses the loading dialog and shows a success toast. The
 * context and activity are reached through the owner's click listener chain.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.ImageSaver;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

//保存图片并提示结果的任务
class SaveImageRunnable implements Runnable {
    final ContentPagerSaveDownloadCallback owner;
    final Bitmap bitmap;

    SaveImageRunnable(ContentPagerSaveDownloadCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A null bitmap only dismisses the loading dialog; nothing is saved and no toast is shown.
        if (bitmap == null) {
            FreshLoadingDialogUtil.dismiss();
            return;
        }
        // Steps run in order: save, dismiss, then toast. No result from saveToGallery is checked,
        // so the success toast shows whenever the bitmap is non-null.
        ImageSaver.saveToGallery(owner.clickListener.longPressListener.container.getContext(), bitmap);
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showShortToastRes(owner.clickListener.longPressListener.pagerAdapter.activity, R.string.toast_save_image_successful);
    }
}
