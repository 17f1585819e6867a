/*
 * Saves the image of one photo pager page when the menu's save option is tapped. After closing the
 * menu and checking storage permission, it shows a loading dialog. It then either enqueues an
 * OkHttp download handled by ShareImageDownloadCallback, or decodes the local file and writes it
 * to the gallery at once. The owner chain supplies the adapter's activity and paths, the page
 * position and the container's context.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.ImageSaver;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Save-image option: checks storage permission, then saves a local image or downloads a remote
 * one.
 */
class PhotoPagerSaveImageClickListener implements View.OnClickListener {
    final PhotoPagerLongClickListener owner;
    final CustomLongClickDialog dialog;

    /**
     * Holds the long-press listener, for reaching the adapter, container and position, and the
     * menu dialog to dismiss.
     */
    PhotoPagerSaveImageClickListener(PhotoPagerLongClickListener imageLongClickListener, CustomLongClickDialog customLongClickDialog) {
        this.owner = imageLongClickListener;
        this.dialog = customLongClickDialog;
    }

    @Override
    public void onClick(View view) {
        // The menu is dismissed whether or not permission is granted.
        this.dialog.dismiss();
        // Without permission, this only requests it; the user must tap save again afterwards.
        if (PermissionDialogFragment.hasStoragePermission(this.owner.callbackHolder.activity)) {
            FreshLoadingDialogUtil.getInstance().show(this.owner.callbackHolder.activity, "保存图片中...");
            PhotoPagerLongClickListener photoPagerLongClickListener = this.owner;
            // The path is read at tap time from the adapter's current list at the stored position;
            // List.get throws if the list has shrunk below that index.
            String str = photoPagerLongClickListener.callbackHolder.paths.get(photoPagerLongClickListener.position);
            // Only an https prefix downloads; the save then finishes in
            // ShareImageDownloadCallback.
            if (str.startsWith("https")) {
                // enqueue returns at once and runs the call off the main thread, so onClick ends
                // with the loading dialog still showing.
                new OkHttpClient().newCall(new Request.Builder().url(str).build()).enqueue(new ShareImageDownloadCallback(this));
            } else {
                // Local images are decoded and saved synchronously on the click thread.
                Bitmap decodeFileSampled = BitmapUtils.decodeFileSampled(str);
                ImageSaver.saveToGallery(this.owner.parentGroup.getContext(), decodeFileSampled);
                // Dismissed here only on the local path; the remote path dismisses in
                // PhotoPagerSaveImageRunnable.
                FreshLoadingDialogUtil.dismiss();
                // Shown only after saveToGallery returns without throwing.
                ToastUtil.showShortToastRes(this.owner.callbackHolder.activity, R.string.toast_save_image_successful);
            }
        } else {
            PermissionDialogFragment.requestStoragePerm(this.owner.callbackHolder.activity);
        }
    }
}
