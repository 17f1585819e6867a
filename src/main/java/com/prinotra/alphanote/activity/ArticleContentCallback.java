/*
 * Loads an existing article into EditArticleActivity from the server reply. On success it
 * dismisses the loading dialog and shows a resized cover image. It then copies the music id, cover
 * URL, id and password into the activity's own articleContent, fills the content list and
 * refreshes its adapter, and starts auto-save. When the article has a positive music id it also
 * fetches the music list for MusicListCallback, bound to the activity's lifecycle. On failure it
 * only dismisses the loading dialog.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.ArticleContent;
import com.prinotra.alphanote.entity.Content;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.api.ShareNoteApi;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.RetrofitFactory;

import java.util.ArrayList;

class ArticleContentCallback
            extends NoteResultCallback<NoteResult<ArticleContent>> {
    final EditArticleActivity activity;

    ArticleContentCallback(EditArticleActivity editArticleActivity, Context context) {
        super(context);
        activity = editArticleActivity;
    }

    @Override
    protected void onFailure(NoteResult<ArticleContent> result) {
        FreshLoadingDialogUtil.dismiss();
    }

    @Override
    protected void onSuccess(Object data) {
        FreshLoadingDialogUtil.dismiss();
      
        ArticleContent articleContent = (ArticleContent) data;
      
        // A cover URL that already carries the jpg format step gets the resize put before it, e.g.
        // "a.png?x-oss-process=image/format,jpg" becomes
        // "a.png?x-oss-process=image/resize,h_400/format,jpg"; any other URL gets the resize
        // parameter appended.
        if (articleContent.getCoverImgUrl().contains("?x-oss-process=image/format,jpg")) {
          int i = articleContent.getCoverImgUrl().lastIndexOf("?x-oss-process=image/format,jpg");
          String temp = articleContent.getCoverImgUrl().substring(0, i) + "?x-oss-process=image/resize,h_400/format,jpg";
          com.bumptech.glide.Glide.with(activity).load(temp).into(activity.coverImageView);
        } else {
          com.bumptech.glide.Glide.with(activity).load(articleContent.getCoverImgUrl() + "?x-oss-process=image/resize,h_400").into(activity.coverImageView);
        }
        activity.articleContent.setMusicId(articleContent.getMusicId());
        activity.articleContent.setCoverImgUrl(articleContent.getCoverImgUrl());
        activity.articleContent.setId(articleContent.getId());
        activity.articleContent.setPassword(articleContent.getPassword());

        activity.visitType = articleContent.getVisitType();
        ArrayList<Content> contentsList = articleContent.getContent();
        // addAll appends without clearing first, and the adapter only shows the new items after
        // notifyDataSetChanged.
        activity.contents.addAll(contentsList);
        activity.contentAdapter.notifyDataSetChanged();

        // A music id of zero or less means no background music, so no list is fetched.
        if (articleContent.getMusicId() > 0) {
            RetrofitFactory.buildQuaternaryRetrofit()
                    .create(ShareNoteApi.class).getMusicList()
                    .compose(activity.bindToLifecycle())
                    .compose(new LoadingTransformer<>(activity, false))
                    .subscribe(new MusicListCallback(this, activity, articleContent));
        }

        // Auto-save starts only once the fields above are filled, and never on failure.
        activity.startAutoSave();
    }
}
