/*
 * Menu option in the web view's long-click dialog: opens the password dialog, then closes this
 * one.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.CustomLongClickDialog;

class WebViewMenuClickListener implements View.OnClickListener {
    final NewArtWebViewActivity webViewActivity;
    final CustomLongClickDialog dialog;

    WebViewMenuClickListener(NewArtWebViewActivity webViewActivity, CustomLongClickDialog dialog) {
        this.webViewActivity = webViewActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        webViewActivity.showPasswordDialog();
        dialog.dismiss();
    }
}
