/*
 * A DeleteCallback for ScanFragment's SyncActionReceiver that ignores both outcomes, so neither
 * success nor failure causes any further action.
 */
package com.prinotra.alphanote.fragment;

class ScanResultCallbackNoOp implements ScanFragment.DeleteCallback {
    final ScanFragment.SyncActionReceiver handler;

    ScanResultCallbackNoOp(ScanFragment.SyncActionReceiver syncActionReceiver) {
        handler = syncActionReceiver;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }

}
