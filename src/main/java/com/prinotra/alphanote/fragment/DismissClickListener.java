/*
 * Click handler that dismisses the settings dialog held statically by PermissionDialogFragment.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        PermissionDialogFragment.settingsDialog.dismiss();
    }
}
