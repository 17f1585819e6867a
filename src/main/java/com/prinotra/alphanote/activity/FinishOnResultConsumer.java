package com.prinotra.alphanote.activity;

class FinishOnResultConsumer implements d.a.f.g_2<String> {
    final WebClipperParseRunnable holder;

    FinishOnResultConsumer(WebClipperParseRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void accept(String result) throws Exception { holder.holder.activity.finish(); }
}
