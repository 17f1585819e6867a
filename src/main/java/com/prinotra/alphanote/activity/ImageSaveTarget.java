/*
 * Glide target for one image in the preview list. When the bitmap loads, it saves a mutable copy
 * to the gallery and shows a toast. When loading fails, it can retry once through the activity's
 * downloadImage, and it otherwise shows a reload-failed toast.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.ImageSaver;
import com.prinotra.alphanote.util.NetworkUtils;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;

class ImageSaveTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final PreViewImageActivity activity;
    final int position;

    ImageSaveTarget(PreViewImageActivity activity_, int i) {
        this.activity = activity_;
        position = i;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation transition) {
        if (resource != null) {
            // The copy keeps the bitmap's own config, or uses ARGB_8888 when getConfig is null,
            // and is mutable, so the gallery save works on a separate bitmap from the one Glide
            // loaded.
            Bitmap bitmap = (resource.getConfig() != null) ? resource.copy(resource.getConfig(), true) : resource.copy(Bitmap.Config.ARGB_8888, true);
            ImageSaver.saveToGallery(activity, bitmap);
            ToastUtil.showToastRes(activity, R.string.toast_save_image_successful, 0);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        // Retry the load once when the network is available
        if (StringUtil.isNotEmpty(activity.contentList.get(position).getFileName()) && activity.reloadCount == 0) {
            // Without a network the retry is skipped silently: no toast and no count change, so a
            // later failure can still retry.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // Setting reloadCount from 0 to 1 before reloading makes a second failure take the
                // toast branch.
                activity.reloadCount++;
                activity.downloadImage(position);
            }
        } else {
            // Reached when the file name is empty or a retry was already made.
            ToastUtil.showLongToastRes(activity, R.string.text_scan_search_reload_fail);
        }
    }
}
