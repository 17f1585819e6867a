/*
 * Click handler on the word-or-excel dialog that closes the dialog and starts scanning the
 * captured list.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import java.util.List;

class PickUpDismissClickListener implements View.OnClickListener {

    final PickUpActivity activity;
    final List list;

    PickUpDismissClickListener(PickUpActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        activity.wordOrExcelDialog.dismiss();
        // The dialog is dismissed before scanning starts. The list given to the constructor is
        // scanned with mode 1.
        activity.scanImageList(list, 1);
    }
}
