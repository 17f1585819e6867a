/*
 * Pull to refresh handler for the scan list. It stops the spinner at once, then checks the network
 * type.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.util.NetworkUtils;

class ScanRefreshListener implements com.jwenfeng.library.pulltorefresh.BaseRefreshListener {
    final ScanFragment scanFragment;

    ScanRefreshListener(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public void refresh() {
        scanFragment.scanListPullToRefresh.finishRefresh();
        scanFragment.networkStatus = NetworkUtils.getNetworkType(scanFragment.getContext());
        // A network type of 0 shows the sync error; any other value is stored and triggers
        // onNetStatusChanged.
        if (scanFragment.networkStatus == 0) {
            scanFragment.showSyncError();
        } else {
            scanFragment.onNetStatusChanged();
        }
    }

    @Override
    public void loadMore() {
    }
}
