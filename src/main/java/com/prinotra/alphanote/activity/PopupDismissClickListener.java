package com.prinotra.alphanote.activity;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {

    final PickUpClickListener owner;

    PopupDismissClickListener(PickUpClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Closes the chooser and exports the pages shown as Word (mode 0).
        owner.activity.wordOrExcelDialog.dismiss();
        owner.activity.loadPageAsync(0);
    }

}
