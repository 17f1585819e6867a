/*
 * Handles the share entry in the preview image long-press dialog. It sets the preview activity's
 * shareType to 0 and closes the long-press dialog. It then builds a new ShareDialog whose item
 * clicks go to ShareImageClickListener, hides the copy-link row, shows the save-image row, and
 * displays the dialog.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.CustomLongClickDialog;
import com.prinotra.alphanote.widget.ShareDialog;

class ShareDialogClickListener implements View.OnClickListener {
    final PreviewLongClickListener owner;
    final CustomLongClickDialog dialog;

    ShareDialogClickListener(PreviewLongClickListener previewLongClickListener, CustomLongClickDialog customLongClickDialog) {
        this.owner = previewLongClickListener;
        this.dialog = customLongClickDialog;
    }

    @Override
    public void onClick(View view) {
        this.owner.adapter.activity.shareType = 0;
        this.dialog.dismiss();
        PreviewLongClickListener previewLongClickListener = this.owner;
        // Each click replaces the activity's shareDialog with a new one; ShareImageClickListener
        // later reads the dialog back from that field.
        previewLongClickListener.adapter.activity.shareDialog = new ShareDialog.ShareDialogBuilder(previewLongClickListener.group.getContext()).setOnClickListener(new ShareImageClickListener(this)).build();
        // The row visibility is set after build and before show, so the dialog opens with the
        // copy-link row already hidden.
        this.owner.adapter.activity.shareDialog.findViewById(R.id.share_copy_link_rl).setVisibility(View.GONE);
        this.owner.adapter.activity.shareDialog.findViewById(R.id.share_save_image_rl).setVisibility(View.VISIBLE);
        this.owner.adapter.activity.shareDialog.show();
    }
}
