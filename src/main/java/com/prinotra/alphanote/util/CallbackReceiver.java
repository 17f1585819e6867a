/*
 * Forwards each broadcast it receives to its ApkDownloader by calling onBroadcastReceived, without
 * looking at the context or the intent.
 */
package com.prinotra.alphanote.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CallbackReceiver extends BroadcastReceiver {

    final ApkDownloader target;

    CallbackReceiver(ApkDownloader target) {
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.target.onBroadcastReceived();
    }
}
