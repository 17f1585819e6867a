/*
 * Dialog button handler that closes the fragment's long-click dialog first and only then opens the
 * logout confirmation, so the two dialogs are never shown together.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

/**
 * Dismisses the long-click dialog, then asks whether to log out.
 */
class ArticleLogoutClickListener implements View.OnClickListener {
    final ArticleFragment articleFragment;

    ArticleLogoutClickListener(ArticleFragment fragment) { this.articleFragment = fragment; }

    public void onClick(View view) {
        this.articleFragment.longClickDialog.dismiss();
        this.articleFragment.showLogoutDialog();
    }
}
