/*
 * Background task that writes an image into a given directory under a name made from the current
 * time, then passes the saved path to an optional callback on the main thread.
 */
package com.prinotra.alphanote.util;

import android.os.AsyncTask;

import java.io.File;

final class ImageDownloadTask extends AsyncTask<Void, Void, String> {

    final String saveDirectory;
    final String source;
    final ImageFiles.SaveCallback callback;

    ImageDownloadTask(String saveDirectory, String source, ImageFiles.SaveCallback callback) {
        this.saveDirectory = saveDirectory;
        this.source = source;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        String fileName = System.currentTimeMillis() + "png";
        File image = new File(saveDirectory + File.separator + fileName);
        // A source starting with "http" is fetched over the network; anything else is treated as
        // Base64 text, optionally preceded by a header and a comma.
        if (source.startsWith("http")) {
            ImageFiles.downloadToFile(image, source);
        }
        else {
            ImageFiles.writeBase64ToFile(this.source, image.getAbsolutePath());
        }

        return image.getPath();
    }

    @Override
    protected void onPostExecute(String uri) {
        super.onPostExecute(uri);
        if (uri != null && callback != null)
            callback.onSaved(uri);
    }
}
