/*
 * Holds the byte count written so far, captured when it was posted, and shows it on the progress
 * bar as an int on the main thread.
 */
package com.prinotra.alphanote.widget.knife;

class DownloadProgressConsumer implements io.reactivex.functions.Consumer<String> {

    final AudioDownloadCallback holder;
    final long downloadedBytes;

    DownloadProgressConsumer(AudioDownloadCallback holder, long progress) {
        this.holder = holder;
        downloadedBytes = progress;
    }

    @Override
    public void accept(String s) throws Exception {
        holder.progressBar.setProgress((int) downloadedBytes);
    }

}
