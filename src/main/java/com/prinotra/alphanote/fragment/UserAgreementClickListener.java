/*
 * Click handler that closes the article fragment's long-click dialog and then opens the user
 * agreement screen, using the fragment as the launch context.
 */
package com.prinotra.alphanote.fragment;

import android.content.Intent;
import android.view.View;

import com.prinotra.alphanote.activity.UserAgreementActivity;

class UserAgreementClickListener implements View.OnClickListener {
    final ArticleFragment articleFragment;

    UserAgreementClickListener(ArticleFragment fragment) { this.articleFragment = fragment; }

    public void onClick(View view) {
        // Dismissing first means the dialog is already gone when the user returns from the
        // agreement screen.
        this.articleFragment.longClickDialog.dismiss();
        this.articleFragment.startActivity(new Intent(this.articleFragment.getContext(), UserAgreementActivity.class));
    }
}
