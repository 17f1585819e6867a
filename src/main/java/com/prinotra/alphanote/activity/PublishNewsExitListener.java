/*
 * Click handler for a confirm button in BaseAlertDialog. It finishes PublishCommunityNewsActivity
 * and then dismisses the dialog given at construction.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.BaseAlertDialog;

class PublishNewsExitListener implements View.OnClickListener {
    final PublishCommunityNewsActivity activity;
    final BaseAlertDialog dialog;

    PublishNewsExitListener(PublishCommunityNewsActivity activity, BaseAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        this.dialog.dismiss();
    }
}
