/*
 * Caches an article's cover image as a JPEG in a temp folder under the app's external downloads
 * directory, named by the article id, and records that path in the activity's imagePath. It runs
 * on an io thread because it waits for Glide synchronously.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.os.Environment;

import com.prinotra.alphanote.base.Constants;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutionException;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class CoverImageDownloadConsumer implements Consumer<String> {
  final ArticleInfoCallback owner;

  CoverImageDownloadConsumer(ArticleInfoCallback owner) {
    this.owner = owner;
  }

  @Override
  public void accept(@NonNull String ur) throws Exception {
    File downloadDir = new File(owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Constants.tempDir);
    if (!downloadDir.exists()) {
      // mkdir creates only the last folder and its result is not checked.
      downloadDir.mkdir();
    }
    String pathPrefix = downloadDir.getPath();
    owner.activity.imagePath = pathPrefix + File.separator + owner.activity.article.getId();
    // imagePath is set before this check, so an already cached file is reused without downloading
    // again.
    if (new File(owner.activity.imagePath).exists()) return;
    Bitmap bitmap = null;
    try {
      // get() blocks until Glide delivers the bitmap requested at 100 by 100; an interrupt or load
      // failure leaves bitmap null, so nothing is written.
      bitmap = (Bitmap) com.bumptech.glide.Glide.with(owner.activity)
          .load(owner.activity.article.getCoverImgUrl())
          .asBitmap()
          .into(100, 100)
          .get();
    } catch (InterruptedException | ExecutionException e) {
      e.printStackTrace();
    }
    if (bitmap == null) return;
    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(owner.activity.imagePath));
    try {
      // Quality 100 is JPEG's highest setting; the finally block closes the stream even if
      // compress throws.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
    } finally {
      bos.close();
    }
  }
}
