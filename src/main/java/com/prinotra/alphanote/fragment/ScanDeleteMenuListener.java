/*
 * Delete entry of the scan list long-press menu. It closes that menu, replaces any open
 * mobileDialog with a new one, and wires the new dialog's confirm button to a
 * ScanDeleteClickListener for the same position.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.BaseAlertDialog;

/**
 * 删除文件长按菜单
 */
class ScanDeleteMenuListener implements View.OnClickListener {
    final ScanFragment fragment;
    final int position;

    ScanDeleteMenuListener(ScanFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        fragment.longClickDialog.dismiss();
        // The earlier dialog is dismissed before the field is overwritten, so only one dialog is
        // shown at a time.
        if (fragment.mobileDialog != null) {
            fragment.mobileDialog.dismiss();
        }
        fragment.mobileDialog = new BaseAlertDialog(fragment.getContext());
        fragment.mobileDialog.show();
        // The negative button gets a null listener.
        fragment.mobileDialog
                .setTitleRes(R.string.list_long_click_delete_title)
                .setPositiveButtonRes(
                        R.string.list_long_click_delete_bt,
                        new ScanDeleteClickListener(this))
                .setNegativeButtonRes(R.string.list_long_click_cancel_bt, null);
    }
}
