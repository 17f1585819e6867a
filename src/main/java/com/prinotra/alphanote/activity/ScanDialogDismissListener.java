/*
 * On click, this closes ScanActivity's delete confirmation dialog, clears its isBusy flag and
 * fades the edge recognition view back to full opacity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ScanDialogDismissListener implements View.OnClickListener {
    final ScanActivity scanActivity;

    ScanDialogDismissListener(ScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public void onClick(View v) {
        scanActivity.deleteConfirmDialog.dismiss();
        scanActivity.isBusy = false;
        scanActivity.edgeRecognitionView.animate().alpha(1.0f).start();
    }
}
