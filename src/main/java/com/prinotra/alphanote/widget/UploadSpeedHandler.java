/*
 * A Handler that shows upload speed text in ScanUploadProgressDialog's speed label.
 */
package com.prinotra.alphanote.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * 上传文件速度更新
 */
class UploadSpeedHandler extends Handler {

    final ScanUploadProgressDialog dialog;

    /**
     * The implicit no-argument Handler constructor ties this handler to the creating thread's
     * Looper, and the TextView update runs on that thread.
     */
    UploadSpeedHandler(ScanUploadProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only messages with what == 100 are handled. msg.obj is shown through toString, and the
        // update is skipped when the dialog's label is null.
        if (msg.what == 100) {
            TextView speedTextView = dialog.speedTextView;
            if (speedTextView != null) {
                speedTextView.setText(msg.obj.toString());
            }
        }
    }
}
