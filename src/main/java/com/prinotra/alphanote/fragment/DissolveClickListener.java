/*
 * Closes the current dialog for one community and opens a second confirmation dialog whose red
 * positive button leads to DissolveConfirmListener.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.Color;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.BaseAlertDialog;

class DissolveClickListener implements View.OnClickListener {
    final CommunityFragment fragment;
    final BaseAlertDialog dialog;
    /**
     * Index into fragment.communities; the entry is read only when the final confirmation is
     * clicked.
     */
    final int position;

    DissolveClickListener(CommunityFragment fragment, BaseAlertDialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        BaseAlertDialog confirmDialog = new BaseAlertDialog(this.fragment.getContext());
        confirmDialog.show();
        // Passing this lets the confirm listener reach both the fragment and the stored position.
        confirmDialog.setTitleRes(R.string.dialog_dissolve_community_again)
                .setTitleGravity(1)
                .setPositiveButtonRes(R.string.dialog_community_confirm_dissolve, new DissolveConfirmListener(this, confirmDialog))
                .setPositiveButtonColor(Color.RED)
                .setNegativeButtonRes(R.string.dialog_community_keep, null);
    }
}
