package com.prinotra.alphanote.activity;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {

    final PickUpClickListener owner;

    PopupDismissClickListener(PickUpClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Closes the popup and reports dismissal with code 0.
        owner.activity.popup.dismiss();
        owner.activity.onPopupDismiss(0);
    }

}
