/*
 * OkHttp callback for an image download. A successful body is decoded into a Bitmap, saved to the
 * gallery through ImageSaver, and confirmed by a toast on the activity of the
 * PreViewImageDownloadCallback.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.ImageSaver;
import com.prinotra.alphanote.util.ToastUtil;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ImageSaveCallback implements Callback {
  final PreViewImageDownloadCallback downloadCallback;

  ImageSaveCallback(PreViewImageDownloadCallback downloadCallback) {
    this.downloadCallback = downloadCallback;
  }

  @Override
  public void onFailure(Call call, IOException e) {
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    // A non-2xx response is closed and passed to onFailure with its status, for example "HTTP
    // 404". onFailure takes no action.
    if (!response.isSuccessful()) {
      response.close();
      onFailure(call, new IOException("HTTP " + response.code()));
      return;
    }
    InputStream inputStream = response.body().byteStream();
    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
    // If BitmapFactory cannot decode the bytes it returns null, and nothing is saved or shown.
    if (bitmap == null) {
      return;
    }
    ImageSaver.saveToGallery(downloadCallback.activity, bitmap);
    ToastUtil.showToastRes(downloadCallback.activity, R.string.toast_save_image_successful, 0);
  }
}
