/*
 * Handles the reply to a download-link request for the image at one list position. It stores the
 * returned link as that entry's path in both the content list and the image path list. When the
 * link is http or https, it loads the link with Glide as a bitmap into the given target, with full
 * disk caching. Failures do nothing.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import java.util.Map;

class ImageLoadCallback extends NoteResultCallback<NoteResult> {
    final PreViewImageActivity activity;
    final int position;
    final Context context2;
    final com.bumptech.glide.request.target.SimpleTarget target;
    ImageLoadCallback(PreViewImageActivity activity, Context context, int position, Context context2, com.bumptech.glide.request.target.SimpleTarget target) {
        super(context);
        this.activity=activity;
        this.position=position;
        this.context2=context2;
        this.target=target;
    }

    @Override
    protected void onSuccess(Object result) {
        Map<String, String> stringStringMap = (Map<String, String>) result;
        String filePath = stringStringMap.get("downloadLink").toString();
        activity.contentList.get(position).setPath(filePath);
        activity.imagePaths.set(position, filePath);
        // A link with any other scheme is still kept as the path but is not loaded here.
        if (activity.imagePaths.get(position).startsWith("https://")
                || activity.imagePaths.get(position).startsWith("http://")) {
            Glide.with(context2).load(activity.imagePaths.get(position)).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
        }
    }

    @Override
    protected void onFailure(NoteResult result) {

    }
}
