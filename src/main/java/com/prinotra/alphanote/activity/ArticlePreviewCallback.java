/*
 * Network callback for an article preview request. On a non-null success it shows a short toast on
 * the activity it holds, using the article_preview_shame_music string resource. On failure it does
 * nothing.
 */
package com.prinotra.alphanote.activity;

import android.annotation.SuppressLint;
import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.ArtWebCompleteEntity;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

class ArticlePreviewCallback extends NoteResultCallback<NoteResult<ArtWebCompleteEntity>> {
	final NewArtWebViewActivity activity;

	ArticlePreviewCallback(NewArtWebViewActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@SuppressLint("LongLogTag")
	@Override
	protected void onSuccess(Object result) {
		// A null result ends the call with no toast.
		if (result == null) {
			return;
		}
		ToastUtil.showShortToast(activity, activity.getResources().getString(R.string.article_preview_shame_music));
	}

	@Override
	protected void onFailure(NoteResult<ArtWebCompleteEntity> result) {

	}
}
