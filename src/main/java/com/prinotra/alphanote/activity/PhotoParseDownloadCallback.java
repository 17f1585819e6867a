/*
 * Handles the HTTP reply for a shared remote image on OkHttp's background thread. A reply that is
 * not successful is closed and passed to onFailure. Otherwise the body is decoded into a bitmap
 * and written to a fresh .jpg path under the app's external documents directory. The bitmap and
 * path are then posted to the UI thread for sharing, and the clicked view goes along so that its
 * id reaches the share dialog.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.FileUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Saves the downloaded share image under a random UUID in the documents directory, then continues
 * on the UI thread.
 */
class PhotoParseDownloadCallback implements Callback {
  final PhotoParseClickListener owner;
  final View view;

  PhotoParseDownloadCallback(PhotoParseClickListener owner, View view) {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    // isSuccessful covers status codes 200 to 299; a 404, for example, becomes an IOException
    // whose message reads HTTP 404.
    if (!response.isSuccessful()) {
      response.close();
      onFailure(call, new IOException("HTTP " + response.code()));
      return;
    }
    // decodeStream returns null for data that is not an image; that null is passed on to saving
    // and the runnable.
    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
    String shareImagePath;
    shareImagePath = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + DeviceUtil.generateUuid() + ".jpg";
    FileUtils.saveBitmapToFile(bitmap, shareImagePath);
    this.owner.activity.runOnUiThread(new PhotoParseShareBitmapRunnable(this, bitmap, shareImagePath));
  }

  @Override
  public void onFailure(Call call, IOException e) {
  }

}
