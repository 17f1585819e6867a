/*
 * Runs the Runnables that SwitchButton.postFrame sends as message objects. They run on the thread
 * whose Looper this handler was bound to when it was created.
 */
package com.prinotra.alphanote.widget;

import android.os.Handler;
import android.os.Message;

class RunnableHandler extends Handler {

    final SwitchButton switchButton;

    RunnableHandler(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void handleMessage(Message msg) {
        // 1000: run the Runnable posted by SwitchButton.postFrame
        if (msg.what == 1000) {
            if (msg.obj != null) {
                ((Runnable) msg.obj).run();
            }
        }
    }
}
