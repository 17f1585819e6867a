/*
 * OkHttp callback that saves a downloaded body to filePath, then posts FileOpenRunnable to the
 * main thread. A network failure, a non-2xx response or a write error each post
 * ParseFailureRunnable instead.
 */
package com.prinotra.alphanote.activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class SecretMomentDownloadCallback implements Callback {
  final SecretMomentDetailActivity activity;
  final String downloadUrl;
  final String filePath;
  final String fileName;

  SecretMomentDownloadCallback(SecretMomentDetailActivity activity, String filePath,
                               String fileName, String downloadUrl) {
    this.activity = activity;
    this.filePath = filePath;
    this.fileName = fileName;
    this.downloadUrl = downloadUrl;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    activity.runOnUiThread(new ParseFailureRunnable(this));
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    // A non-2xx response is closed and routed through onFailure, so both failure kinds share one
    // path.
    if (!response.isSuccessful()) {
      response.close();
      onFailure(call, new IOException("HTTP " + response.code()));
      return;
    }
    FileOutputStream fos = null;
    InputStream is = response.body().byteStream();
    try {
      fos = new FileOutputStream(new File(filePath));
      // Copies in 2 KB chunks until read returns -1 at the end of the stream.
      byte[] buffer = new byte[2048];
      int len;
      while ((len = is.read(buffer)) != -1) {
        fos.write(buffer, 0, len);
      }
      fos.flush();
    } catch (IOException e) {
      e.printStackTrace();
      activity.runOnUiThread(new ParseFailureRunnable(this));
      // Returning here skips the open step, while the finally block still closes the body and the
      // file.
      return;
    } finally {
      response.body().close();
      if (fos != null) {
        fos.close();
      }
    }
    // Reached only after a complete write and flush.
    activity.runOnUiThread(new FileOpenRunnable(this));
  }
}
