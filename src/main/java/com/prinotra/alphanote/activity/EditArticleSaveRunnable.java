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
		// Loads the parts already stored for this article so they can be replaced as a whole.
		io.realm.ka contentList = activity.realm.d(ArticleDbPartContent.class).d("articleId", activity.articleId).d();
		try {
			// Everything from here to the commit runs in one Realm transaction.
			activity.realm.r();
			// Clears the old parts first so saved parts match the current list with no duplicates.
			if (contentList.size() > 0) {
				contentList.f();
			}
			for (ArticleDbPartContent childItem : activity.partContentList) {
				activity.realm.e(childItem);
			}
			activity.realm.e(content);
			activity.realm.x();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
