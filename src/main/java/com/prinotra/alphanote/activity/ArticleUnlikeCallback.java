/*
 * Handles the reply to an unlike request for the article in ArticleWebViewActivity, writing the
 * outcome straight into that activity's model field, icon and like counter.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

class ArticleUnlikeCallback extends NoteResultCallback<NoteResult<String>> {

    final ArticleWebViewActivity activity;

    ArticleUnlikeCallback(final ArticleWebViewActivity articleWebViewActivity, final Context context) {
        super(context);
        this.activity = articleWebViewActivity;
    }

    @Override
    protected void onFailure(final NoteResult<String> stringNoteResult) {
        // On failure only a toast appears; the article flag, the icon and the counter keep their
        // current values.
        ToastUtil.showToastRes(activity, R.string.toast_unlike_error, 1);
    }

    @Override
    protected void onSuccess(final Object result) {
        // The model is marked not liked before the views change, so the activity's article state
        // matches what the server accepted.
        activity.article.setIsMyLike("false");
        // The decoded heart bitmap is also stored in shareBitmap, so later reads of that field see
        // this icon.
        activity.shareBitmap = BitmapFactory.decodeResource(AlphaNoteApplication.appContext.getResources(), R.mipmap.heart);
        activity.likeImageView.setImageBitmap(activity.shareBitmap);
        String like = activity.likeTextView.getText().toString();
        // The counter is read back from its label and lowered by one, e.g. "12" becomes "11"; the
        // label must hold a plain integer, or Integer.parseInt throws NumberFormatException.
        activity.likeTextView.setText(String.valueOf(Integer.parseInt(like) - 1));
    }

}
