/*
 * A string map that is pre-filled at construction with the article id, stored as text under
 * EditArticleActivity's current-position extra key, with the activity and id also kept as fields.
 */
package com.prinotra.alphanote.activity;

import java.util.HashMap;

class ArticleIdParams extends HashMap<String, String> {

    final EditArticleActivity activity;
    final int articleId;

    ArticleIdParams(EditArticleActivity activity, int articleId) {
        this.activity = activity;
        this.articleId = articleId;
        put(EditArticleActivity.EXTRA_CURRENT_POSITION, "" + articleId);
    }

}
