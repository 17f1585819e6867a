/*
 * Callback for the article save request made by NewArtWebViewActivity. On failure, it closes the
 * loading dialog and shows an error toast. On success, it broadcasts a draft refresh, sets the
 * enter flag through PreferenceHelper, then branches on the activity's releaseMode before
 * finishing.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Handles the result of saving an article, either as a preview or as a full publish.
 */
class NewArtWebViewSaveCallback extends NoteResultCallback<NoteResult<Object>> {

    final NewArtWebViewActivity activity;

    NewArtWebViewSaveCallback(NewArtWebViewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onFailure(NoteResult<Object> result) {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToastRes(activity, R.string.toast_save_article_error);
    }

    @Override
    protected void onSuccess(Object o) {
        // The broadcast tells draft listeners to refresh after the save.
        Intent intent = new Intent(Constants.actionDraft);
        // The refresh constant is sent as a String, made by prefixing an empty string, so
        // receivers must read it with getStringExtra.
        intent.putExtra("msg", "" + Constants.actionRefresh);
        activity.sendBroadcast(intent);
        PreferenceHelper.setEnterAtril(activity, true);
        // Release mode 2 only shows a toast. This branch does not close the loading dialog.
        if (activity.releaseMode == 2) {
            ToastUtil.showShortToast(activity.getApplicationContext(), activity.getString(R.string.article_preview_success));
        } else {
            // Any releaseMode other than 2 opens the article with the activity's url, title and
            // visit type and the stored user's id; getUserInfo must return a user here.
            ArticleWebViewActivity.start(activity, activity.articleUrl, activity.articleTitle,
                    "article_type_article", PreferenceHelper.getUserInfo(activity).getUserId(), activity.visitType);
            FreshLoadingDialogUtil.dismiss();
        }
        // The editor closes in both modes.
        activity.finish();
    }
}
