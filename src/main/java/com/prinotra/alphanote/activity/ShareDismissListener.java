/*
 * Click handler built by PickUpClickListener; it reaches wordOrExcelDialog and loadPageAsync
 * through owner.activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Closes the chooser and exports the pages shown as Excel (mode 1).
 */
class ShareDismissListener implements View.OnClickListener {
    final PickUpClickListener owner;

    ShareDismissListener(PickUpClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.wordOrExcelDialog.dismiss();
        // The chooser is dismissed before loadPageAsync starts.
        owner.activity.loadPageAsync(1);
    }
}
