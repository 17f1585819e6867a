/*
 * Copy option in the web view's long-click dialog: switches the activity to draft mode, then
 * closes the dialog.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.CustomLongClickDialog;

class WebViewCopyClickListener implements View.OnClickListener {
    final NewArtWebViewActivity webViewActivity;
    final CustomLongClickDialog dialog;

    WebViewCopyClickListener(NewArtWebViewActivity webViewActivity, CustomLongClickDialog customLongClickDialog) {
        this.webViewActivity = webViewActivity;
        this.dialog = customLongClickDialog;
    }

    @Override
    public void onClick(View view) {
        webViewActivity.showDraftMode();
        dialog.dismiss();
    }
}
