/*
 * Replaces an article's stored parts in Realm. It deletes the old parts matching the article id,
 * then writes the activity's current parts and the article content, all in one transaction.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.db.ArticleDbContent;
import com.prinotra.alphanote.db.ArticleDbPartContent;

class EditArticleSaveRunnable implements Runnable {

	final EditArticleActivity activity;
	final ArticleDbContent content;

	EditArticleSaveRunnable(EditArticleActivity activity, ArticleDbContent content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		// The query runs before the transaction begins, and its results are deleted inside it, so
		// the delete and the rewrite commit together.
		io.realm.RealmResults contentList = activity.realm.where(ArticleDbPartContent.class).equalTo("articleId", activity.articleId).findAll();
		try {
			activity.realm.beginTransaction();
			if (contentList.size() > 0) {
				contentList.deleteAllFromRealm();
			}
			for (ArticleDbPartContent childItem : activity.partContents) {
				activity.realm.copyToRealmOrUpdate(childItem);
			}
			activity.realm.copyToRealmOrUpdate(content);
			activity.realm.commitTransaction();
		} catch (Exception e) {
			// On any failure the open transaction is cancelled, so none of the deletes or writes
			// persist.
			if (activity.realm.isInTransaction()) {
				activity.realm.cancelTransaction();
			}
			e.printStackTrace();
		}

	}
}
