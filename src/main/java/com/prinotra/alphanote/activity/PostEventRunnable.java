/*
 * Posts an empty string to the default EventBus, which reaches the subscribers registered for
 * String events; the runnable follows up an ArticleCommentsCallback.
 */
package com.prinotra.alphanote.activity;

import android.os.Message;

import org.greenrobot.eventbus.EventBus;

class PostEventRunnable implements Runnable {
    final ArticleCommentsCallback owner;

    PostEventRunnable(ArticleCommentsCallback articleCommentsCallback) {
        this.owner = articleCommentsCallback;
    }

    @Override
    public void run() {
        new Message().what = 1;
        EventBus.getDefault().post("");
    }
}
