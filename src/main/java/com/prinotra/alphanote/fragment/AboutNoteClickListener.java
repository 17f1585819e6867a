/*
 * Click handler that closes the article fragment's long-click dialog and then opens the about-note
 * screen, using the fragment as the launch context.
 */
package com.prinotra.alphanote.fragment;

import android.content.Intent;
import android.view.View;

import com.prinotra.alphanote.activity.AboutNoteActivity;

class AboutNoteClickListener implements View.OnClickListener {
    final ArticleFragment articleFragment;

    AboutNoteClickListener(ArticleFragment fragment) { this.articleFragment = fragment; }

    public void onClick(View view) {
        // The dialog is dismissed before the launch, so it is already closed when the user comes
        // back.
        this.articleFragment.longClickDialog.dismiss();
        this.articleFragment.startActivity(new Intent(this.articleFragment.getContext(), AboutNoteActivity.class));
    }
}
