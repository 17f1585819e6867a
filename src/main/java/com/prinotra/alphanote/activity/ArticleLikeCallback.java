/*
 * Handles the server reply to liking an article. A failure shows a long error toast. A success
 * marks the article as liked, shows the large liked icon and adds one to the displayed like count.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

class ArticleLikeCallback extends NoteResultCallback<NoteResult<String>> {

    final ArticleWebViewActivity activity;

    ArticleLikeCallback(ArticleWebViewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onFailure(NoteResult<String> result) {
        ToastUtil.showToastRes(activity, R.string.toast_like_error, Toast.LENGTH_LONG);
    }

    @Override
    protected void onSuccess(Object o) {
        activity.article.setIsMyLike("true");
        // The decoded bitmap is kept in the activity's shareBitmap field as well as being shown in
        // the like image view.
        activity.shareBitmap = BitmapFactory.decodeResource(AlphaNoteApplication.appContext.getResources(), R.mipmap.like_my_large);
        activity.likeImageView.setImageBitmap(activity.shareBitmap);
        String likeCount = activity.likeTextView.getText().toString();
        // The count is read back from the label text, so that text must be a plain integer: "12"
        // becomes "13", and non-numeric text makes parseInt throw.
        activity.likeTextView.setText(String.valueOf(Integer.parseInt(likeCount) + 1));
    }
}
