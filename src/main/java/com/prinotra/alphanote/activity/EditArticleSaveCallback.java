/*
 * Handles the server's reply to saving an edited article. On failure it keeps the article as a
 * local draft, broadcasts actionDraft with the set-draft code and shows an error toast. On success
 * it deletes the Realm copies of the article and its parts, matched by the activity's articleId.
 * It sends the clear-draft broadcast when an article record existed. With a known user, it opens
 * the saved article and finishes the editor.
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
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;

class EditArticleSaveCallback extends NoteResultCallback<NoteResult<Object>> {

    final EditArticleActivity editArticleActivity;

    EditArticleSaveCallback(EditArticleActivity editArticleActivity, Context context){
        super(context);
        this.editArticleActivity = editArticleActivity;
    }

    @Override
    protected void onFailure(NoteResult<Object> result) {
        // The draft is saved first, then receivers are told through the actionDraft broadcast; the
        // code is turned into a string for the msg extra.
        editArticleActivity.saveDraft();
        Intent intent = new Intent(Constants.actionDraft);
        intent.putExtra("msg", "" + Constants.actionSetDraft);
        editArticleActivity.sendBroadcast(intent);
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToastRes(editArticleActivity, R.string.toast_save_article_error);
    }

    @Override
    protected void onSuccess(Object data) {
        // The article row is matched on id and the part rows on articleId; both queries run before
        // the loading dialog is dismissed.
        io.realm.RealmResults articleDbContentResults =
                editArticleActivity.realm.where(ArticleDbContent.class).equalTo("id", editArticleActivity.articleId).findAll();
        io.realm.RealmResults articleDbPartContentResults =
                editArticleActivity.realm.where(ArticleDbPartContent.class).equalTo("articleId", editArticleActivity.articleId).findAll();
        FreshLoadingDialogUtil.dismiss();
        // Realm writes must run inside a transaction; if the delete throws, an open transaction is
        // cancelled so the Realm is not left mid-write.
        if (articleDbContentResults.size() > 0) {
            try {
                editArticleActivity.realm.beginTransaction();
                articleDbContentResults.deleteAllFromRealm();
                editArticleActivity.realm.commitTransaction();
            } catch (Exception e) {
                if (editArticleActivity.realm.isInTransaction()) {
                    editArticleActivity.realm.cancelTransaction();
                }
                e.printStackTrace();
            }
            // The clear broadcast is sent whenever an article record was found, even if its delete
            // threw.
            Intent intent = new Intent(Constants.actionDraft);
            intent.putExtra("msg", "" + Constants.actionClear);
            editArticleActivity.sendBroadcast(intent);
        }
        // Part rows are deleted in a separate transaction that does not depend on the article
        // record.
        if (articleDbPartContentResults.size() > 0) {
            editArticleActivity.realm.beginTransaction();
            articleDbPartContentResults.deleteAllFromRealm();
            editArticleActivity.realm.commitTransaction();
        }
        // Only with a known user does the screen open the saved article and close itself.
        if(StringUtil.isNotEmpty(editArticleActivity.userId)){
            // Opens the article with the type article_type_article and the current title text. The
            // editor is then finished, so going back does not return to it.
            NewArtWebViewActivity.launch(editArticleActivity, editArticleActivity.extraArticleId, editArticleActivity.titleEditText.getText().toString(), "article_type_article", editArticleActivity.userId, editArticleActivity.visitType, editArticleActivity.articleContent);
            editArticleActivity.finish();
        }
    }
}
