/*
 * Saves the image of one pager item to the gallery when its dialog action is tapped. A stored
 * local path is decoded and saved at once. Otherwise the image URL is downloaded with OkHttp and
 * saved in ContentPagerSaveDownloadCallback. The loading dialog is shown before either path, and
 * each path is meant to close it after saving.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.util.ImageSaver;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * "Save image" action of the long-press dialog for the pager item at the listener's position.
 */
class ContentPagerSaveImageClickListener implements View.OnClickListener {
    /**
     * Gives access to the pager adapter, the item position and the container view.
     */
    final ImageLongClickListener longPressListener;
    final CustomLongClickDialog dialog;

    ContentPagerSaveImageClickListener(ImageLongClickListener longPressListener, CustomLongClickDialog dialog) {
        this.longPressListener = longPressListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed first, so it is gone before the permission request or the loading
        // dialog.
        dialog.dismiss();
        if (PermissionDialogFragment.hasStoragePermission(longPressListener.pagerAdapter.activity)) {
            // Shown before the branch, so both the local save and the download run with the
            // loading dialog up.
            FreshLoadingDialogUtil.getInstance().show(longPressListener.pagerAdapter.activity, "保存图片中...");
            // A non-empty content is a local file path, decoded and saved right away on this
            // thread.
            if (StringUtil.isNotEmpty(longPressListener.pagerAdapter.contents.get(longPressListener.position).getContent())) {
                // The item is looked up by position again rather than being kept from the check
                // above.
                Bitmap bitmap = BitmapFactory.decodeFile(longPressListener.pagerAdapter.contents.get(longPressListener.position).getContent());
                // The container's context is used for saving, not the activity's.
                ImageSaver.saveToGallery(longPressListener.container.getContext(), bitmap);
                // The dialog is closed before the toast, and the toast always reports success in
                // this branch.
                FreshLoadingDialogUtil.dismiss();
                ToastUtil.showShortToastRes(longPressListener.container.getContext(), R.string.toast_save_image_successful);
            } else {
                // Without a local path the image is downloaded; the callback saves it and ends the
                // loading dialog.
                String imageUrl = longPressListener.pagerAdapter.contents.get(longPressListener.position).getImgUrl();
                // A new client is made for each save.
                OkHttpClient client = new OkHttpClient();
                // Request.Builder.url throws if the string is not an http or https URL, before any
                // request is queued.
                Request request = new Request.Builder().url(imageUrl).build();
                // enqueue returns at once, and the callback runs on an OkHttp worker thread.
                client.newCall(request).enqueue(new ContentPagerSaveDownloadCallback(this));
            }
        } else {
            // Without storage permission nothing is saved; the user must tap again after granting
            // it.
            PermissionDialogFragment.requestStoragePerm(longPressListener.pagerAdapter.activity);
        }
    }
}
