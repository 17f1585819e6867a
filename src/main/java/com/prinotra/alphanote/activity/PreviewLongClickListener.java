/*
 * Long-press handler for preview pages. It opens a CustomLongClickDialog in the page container's
 * context and wires the dialog's share and save actions to listeners that hold both this listener
 * and the dialog.
 */
package com.prinotra.alphanote.activity;

import android.view.View;
import android.view.ViewGroup;

import com.prinotra.alphanote.widget.CustomLongClickDialog;

class PreviewLongClickListener implements View.OnLongClickListener {
    final PreViewImageActivity.ImagePagerAdapter adapter;
    final ViewGroup group;

    PreviewLongClickListener(PreViewImageActivity.ImagePagerAdapter previewAdapter, ViewGroup viewGroup) {
        this.adapter = previewAdapter;
        this.group = viewGroup;
    }

    public boolean onLongClick(View view) {
        CustomLongClickDialog customLongClickDialog = new CustomLongClickDialog(this.group.getContext());
        customLongClickDialog.show();
        // Both listeners get this listener and the dialog, so their handlers can reach the adapter
        // through it and act on the dialog.
        customLongClickDialog.setShareImageListener(new ShareDialogClickListener(this, customLongClickDialog));
        customLongClickDialog.setSaveImageListener(new PreviewDeleteClickListener(this, customLongClickDialog));
        // Returning true consumes the long press.
        return true;
    }
}
