/*
 * Click handler for the share option in the long-press dialog. It closes that dialog and builds a
 * ShareDialog whose targets are handled by ShareImageClickListener. It stores the new dialog as
 * callbackHolder.photoHelper, hides the copy-link row, shows the save-image row and then displays
 * the dialog.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.CustomLongClickDialog;
import com.prinotra.alphanote.widget.ShareDialog;

class ShowShareDialogListener implements View.OnClickListener {
    final PhotoPagerLongClickListener owner;
    final CustomLongClickDialog dialog;

    ShowShareDialogListener(PhotoPagerLongClickListener imageLongClickListener, CustomLongClickDialog customLongClickDialog) {
        this.owner = imageLongClickListener;
        this.dialog = customLongClickDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The dialog is stored before it is shown so that later share steps can reach it through
        // photoHelper; each tap replaces any earlier instance.
        this.owner.callbackHolder.photoHelper = new ShareDialog.ShareDialogBuilder(this.owner.parentGroup.getContext()).setOnClickListener(new ShareImageClickListener(this)).build();
        this.owner.callbackHolder.photoHelper.findViewById(R.id.share_copy_link_rl).setVisibility(View.GONE);
        this.owner.callbackHolder.photoHelper.findViewById(R.id.share_save_image_rl).setVisibility(View.VISIBLE);
        this.owner.callbackHolder.photoHelper.show();
    }
}
