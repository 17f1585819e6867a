/*
 * Sets the progress bar's maximum to the response body's declared length, cast to int. Progress
 * values are byte counts too, so both share one scale.
 */
package com.prinotra.alphanote.widget.knife;

import okhttp3.Response;

class DownloadLengthConsumer implements io.reactivex.functions.Consumer<String> {

    final Response response;
    final AudioDownloadCallback holder;

    DownloadLengthConsumer(AudioDownloadCallback holder, Response response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void accept(String s) throws Exception {
        int totalLength = (int) response.body().contentLength();
        holder.progressBar.setMax(totalLength);
    }
}
