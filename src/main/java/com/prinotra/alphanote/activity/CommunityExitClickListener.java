/*
 * Click handler for a dialog button. On click it calls quitCommunity on the held
 * CommunityDetailActivity and then dismisses the held BaseAlertDialog; both references are fixed
 * at construction.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.BaseAlertDialog;

class CommunityExitClickListener implements View.OnClickListener {
    final CommunityDetailActivity activity;
    final BaseAlertDialog dialog;

    CommunityExitClickListener(CommunityDetailActivity activity, BaseAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.quitCommunity();
        this.dialog.dismiss();
    }
}
