/*
 * RxJava consumer that, once a string result arrives, finishes the activity reached through the
 * holder of a WebClipperParseRunnable. The result's value itself is ignored.
 */
package com.prinotra.alphanote.activity;

class FinishOnResultConsumer implements io.reactivex.functions.Consumer<String> {
    final WebClipperParseRunnable holder;

    FinishOnResultConsumer(WebClipperParseRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void accept(String result) throws Exception { holder.holder.activity.finish(); }
}
