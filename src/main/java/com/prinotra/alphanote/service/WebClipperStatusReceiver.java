/*
 * Answers a WEB_CLIPPER_STATUS broadcast with an uploading broadcast that carries the service's
 * remaining count under the extra "REMAINING".
 */
package com.prinotra.alphanote.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WebClipperStatusReceiver extends BroadcastReceiver {

    final WebClipperService service;

    WebClipperStatusReceiver(WebClipperService webClipperService) {
        this.service = webClipperService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("WEB_CLIPPER_STATUS")) {
            // When nothing remains, no reply is sent at all.
            if (service.remaining != 0) {
                Intent intent1 = new Intent(WebClipperConstants.ACTION_UPLOADING);
                intent1.putExtra("REMAINING", service.remaining);
                service.sendBroadcast(intent1);
            }
        }
    }
}
