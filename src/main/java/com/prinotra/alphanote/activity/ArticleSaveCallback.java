/*
 * Handles the server's reply when EditArticleActivity saves an article. On success it reads the
 * article id from the reply and deletes the local draft rows and draft parts stored under the
 * activity's articleId from Realm. It then broadcasts that the draft was deleted, and, when a
 * userId is set, opens the article view and finishes the editor. On failure it saves a draft,
 * broadcasts a clear message on the same action and shows an error toast. The loading dialog is
 * dismissed on both paths.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.db.ArticleDbContent;
import com.prinotra.alphanote.db.ArticleDbPartContent;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.LoadingDialogUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ArticleSaveCallback extends NoteResultCallback<NoteResult<Object>> {
    final EditArticleActivity activity;

    ArticleSaveCallback(EditArticleActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object result) {
        String articleId = null;
        try {
            // If the reply is not JSON or has no "id" field, the exception is only logged and
            // articleId stays null; that null is still passed to NewArtWebViewActivity.launch
            // below.
            articleId = new JSONObject(result.toString()).getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both queries match on the activity's own articleId, not on the id just parsed from the
        // reply.
        io.realm.RealmResults dbList = activity.realm.where(ArticleDbContent.class).equalTo("id", activity.articleId).findAll();
        io.realm.RealmResults partDbList = activity.realm.where(ArticleDbPartContent.class).equalTo("articleId", activity.articleId).findAll();
        LoadingDialogUtil.dismissLoading();
        if (dbList.size() > 0) {
            try {
                activity.realm.beginTransaction();
                dbList.deleteAllFromRealm();
                activity.realm.commitTransaction();
            } catch (Exception e) {
                if (activity.realm.isInTransaction()) {
                    activity.realm.cancelTransaction();
                }
                e.printStackTrace();
            }
            // The deleted broadcast is sent whenever a draft row existed, even if the delete above
            // was cancelled.
            Intent intent = new Intent(Constants.actionDraft);
            intent.putExtra("msg", "" + Constants.actionDraftDeleted);
            activity.sendBroadcast(intent);
        }
        if (partDbList.size() > 0) {
            // Draft parts are a separate Realm class keyed by articleId, so they are removed in
            // their own transaction.
            activity.realm.beginTransaction();
            partDbList.deleteAllFromRealm();
            activity.realm.commitTransaction();
        }
        // With a known user, the saved article is shown and the editor closes.
        if (StringUtil.isNotEmpty(activity.userId)) {
            NewArtWebViewActivity.launch(activity, articleId, activity.titleEditText.getText().toString(), "article_type_article", activity.userId, activity.visitType, activity.articleContent);
            activity.finish();
        }
    }

    @Override
    protected void onFailure(NoteResult<Object> result) {
        // Failure keeps the user's work by saving it as a draft before telling listeners to clear.
        activity.saveDraft();
        Intent intent = new Intent(Constants.actionDraft);
        intent.putExtra("msg", "" + Constants.actionClear);
        activity.sendBroadcast(intent);
        LoadingDialogUtil.dismissLoading();
        ToastUtil.showLongToastRes(activity, R.string.toast_save_article_error);
    }
}
