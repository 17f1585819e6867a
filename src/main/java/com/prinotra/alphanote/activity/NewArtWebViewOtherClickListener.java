/*
 * Handles another long-click dialog option: switches NewArtWebViewActivity into draft mode through
 * showDraftMode, then dismisses the dialog that offered the option.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.CustomLongClickDialog;

class NewArtWebViewOtherClickListener implements View.OnClickListener {

    final NewArtWebViewActivity activity;
    final CustomLongClickDialog dialog;

    NewArtWebViewOtherClickListener(final NewArtWebViewActivity newArtWebViewActivity, final CustomLongClickDialog customLongClickDialog) {
        this.activity = newArtWebViewActivity;
        this.dialog = customLongClickDialog;
    }

    @Override
    public void onClick(final View view) {
        activity.showDraftMode();
        dialog.dismiss();
    }

}
