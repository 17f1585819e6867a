/*
 * On click, closes ImageActivity's long-click dialog and then opens the delete confirmation
 * through showDeleteConfirm.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ImageDialogDismissListener implements View.OnClickListener {

    final ImageActivity target;

    ImageDialogDismissListener(final ImageActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        target.longClickDialog.dismiss();
        target.showDeleteConfirm();
    }

}
