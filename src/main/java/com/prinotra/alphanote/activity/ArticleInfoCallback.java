/*
 * Handles the article-detail response for ArticleWebViewActivity. It stores the returned Article
 * and its user id on the activity and refreshes the settings button. It then fills the like icon,
 * title, like count and comment count, in that order. Each view step returns early when its view
 * is null, so one missing view also skips every later step, including the cover download. The last
 * step passes the cover URL to CoverImageDownloadConsumer on the io scheduler.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.Article;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

class ArticleInfoCallback extends NoteResultCallback<NoteResult<Article>> {
    final ArticleWebViewActivity activity;

    ArticleInfoCallback(ArticleWebViewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object callBackObj) {
        // A null payload leaves the activity's article and views unchanged, and onFailure does
        // nothing either.
        if (callBackObj == null) {
            return;
        }
        this.activity.article = (Article) callBackObj;
        this.activity.articleUserId = this.activity.article.getUserId();
        this.activity.updateSettingButton();
        if (this.activity.likeImageView == null) {
            return;
        }
        // getIsMyLike is a string, and Boolean.parseBoolean treats anything but "true" (any case)
        // as false, which leaves the icon as it was; when true, the decoded bitmap is also kept in
        // shareBitmap.
        if (Boolean.parseBoolean(this.activity.article.getIsMyLike())) {
            this.activity.shareBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.like_my_large);
            this.activity.likeImageView.setImageBitmap(this.activity.shareBitmap);
        }
        if (((TopBarActivity) this.activity).titleView == null) {
            return;
        }
        ((TopBarActivity) this.activity).titleView.setText(this.activity.article.getTitle());
        if (this.activity.likeTextView == null) {
            return;
        }
        this.activity.likeTextView.setText("" + this.activity.article.getLikeNum());
        if (this.activity.commentTextView == null) {
            return;
        }
        this.activity.commentTextView.setText("" + this.activity.article.getCommentNum());
        // The cover work runs on an io thread because CoverImageDownloadConsumer blocks on Glide
        // and writes a file.
        io.reactivex.Observable.just(this.activity.article.getCoverImgUrl())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CoverImageDownloadConsumer(this));
    }

    @Override
    protected void onFailure(NoteResult<Article> bean) {
    }
}
