/*
 * Continues the upload started by ImageUploadSubscriber. When the box chain reply has a URL, it
 * uploads the subscriber's scan images for that archive to it. Errors run the base handling, then
 * report failure to the callback if there is one.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadResultInfo;
import com.prinotra.alphanote.util.WebObserver;

class ScanUploadResultObserver extends WebObserver<NoteResult<UploadResultInfo>> {
  final ImageUploadSubscriber subscriber;

  ScanUploadResultObserver(ImageUploadSubscriber imageUploadSubscriber, Context context) {
    super(context);
    subscriber = imageUploadSubscriber;
  }

  @Override
  public void onNext(NoteResult<UploadResultInfo> mediaNoteResult) {
    String url;
    // A missing result, missing data or null URL ends here without calling the callback.
    if (mediaNoteResult == null) {
      return;
    }
    if (mediaNoteResult.data == null) {
      return;
    }
    if ((url = mediaNoteResult.data.getUrl()) != null) {
      subscriber.activity.uploadScanImages(subscriber.images, subscriber.archive, url, subscriber.callback);
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    if (subscriber.callback != null) {
      subscriber.callback.onFailure();
    }
  }
}
