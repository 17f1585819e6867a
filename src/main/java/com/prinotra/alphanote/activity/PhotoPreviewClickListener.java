/*
 * Handles a share-option tap in the article photo preview. It shows a loading dialog and looks up
 * the photo at the activity's current position. A photo with a local path is decoded and shared at
 * once; otherwise the photo is fetched from its image URL and the download callback shares it. The
 * tapped view is passed through so that its id reaches the share dialog.
 */
package com.prinotra.alphanote.activity;

import android.graphics.BitmapFactory;
import android.view.View;

import com.prinotra.alphanote.entity.Content;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.StringUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Share-dialog click for the current photo: a local file is shared at once, a remote one is
 * downloaded first.
 */
class PhotoPreviewClickListener implements View.OnClickListener {
    final EditArticlePhotoPreviewActivity activity;

    PhotoPreviewClickListener(EditArticlePhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FreshLoadingDialogUtil.getInstance().show(activity, "图片解析中...");
        // currentPosition must be a valid index into the static photos list.
        Content content = EditArticlePhotoPreviewActivity.photos.get(activity.currentPosition);
        if (StringUtil.isNotEmpty(content.getContent())) {
            activity.shareDialog.share(BitmapFactory.decodeFile(content.getContent()), content.getContent(), view.getId(), true);
        } else {
            new OkHttpClient().newCall(new Request.Builder().url(content.getImgUrl()).build()).enqueue(new ShareBitmapHolder(this, view));
        }
    }
}
