/*
 * Click handler that hides the ScanFragment's sync bar and sets its mobile status layout to GONE,
 * so the layout takes no space.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

class HideMobileStatusClickListener implements View.OnClickListener {
    final ScanFragment scanFragment;

    HideMobileStatusClickListener(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public void onClick(View v) {
        scanFragment.hideSyncBar();
        scanFragment.mobileStatusLinearLayout.setVisibility(View.GONE);
    }
}
