/*
 * OkHttp callback that writes a downloaded file to filePath. Back on the UI thread, it then runs
 * OpenFileRunnable on success or ParseFailedRunnable on failure, and both runnables receive this
 * callback.
 */
package com.prinotra.alphanote.activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class SecretMomentsDownloadCallback implements Callback {

    final SecretMomentsActivity activity;
    final String filePath;
    final String downloadUrl;
    final String fileName;

    SecretMomentsDownloadCallback(SecretMomentsActivity secretMomentsActivity, String filePath, String downloadUrl, String fileName) {
        activity = secretMomentsActivity;
        this.filePath = filePath;
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp calls this on a background thread, so the UI work is posted to the UI thread.
        activity.runOnUiThread(new ParseFailedRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx response is closed and routed through the same failure path.
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        InputStream byteStream = response.body().byteStream();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(new File(filePath));
            // Copies in 2048-byte chunks until read returns -1; an existing file at filePath is
            // overwritten.
            byte[] buffer = new byte[2048];
            while (true) {
                int read = byteStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            activity.runOnUiThread(new ParseFailedRunnable(this));
            // Returning here skips opening the file; the finally block still closes the body and
            // the output stream.
            return;
        } finally {
            response.body().close();
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
        activity.runOnUiThread(new OpenFileRunnable(this));
    }

}
