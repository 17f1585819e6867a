/*
 * Click handler for a button in a BaseAlertDialog shown by ImageActivity. A tap only dismisses
 * that dialog and starts no further action.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.BaseAlertDialog;

/**
 * The activity is kept but only the dialog is used.
 */
class ImageSyncBusyDialogDismissListener implements View.OnClickListener {
    final ImageActivity activity;
    final BaseAlertDialog dialog;

    ImageSyncBusyDialogDismissListener(ImageActivity _activity, BaseAlertDialog _dialog) {
        activity = _activity;
        dialog = _dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
