/*
 * Click handler for a menu entry that switches the article web view activity into its public mode
 * and then dismisses the long-click dialog it was given.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.CustomLongClickDialog;

class ArtWebViewMenuClickListener implements View.OnClickListener {
    final NewArtWebViewActivity activity;
    final CustomLongClickDialog dialog;

    ArtWebViewMenuClickListener(NewArtWebViewActivity context, CustomLongClickDialog _dialog) {
        activity = context;
        dialog = _dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showPublicMode();
        dialog.dismiss();
    }
}
