/*
 * Uploads scanned images one at a time from a Reactive Streams source. Each ScanDirImage is passed
 * to the activity's uploadScanImage along with the archive, dir id and callback. When the source
 * completes, a sync follows, and an error goes to the callback.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.util.AppLogUtil;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

class ImageDirArchiveSubscriber implements Subscriber<ScanDirImage> {
  final ImageActivity activity;
  final ScanDirArchive archive;
  final String dirId;
  final ScanFolderListActivity.ResultCallback callback;

  ImageDirArchiveSubscriber(ImageActivity activity, ScanDirArchive archive, String dirId, ScanFolderListActivity.ResultCallback callback) {
    this.activity = activity;
    this.archive = archive;
    this.dirId = dirId;
    this.callback = callback;
  }

  @Override
  public void onComplete() {
    AppLogUtil.debug("ScanFolderListActivity", "Flowable:onComplete");
    // A non-null archive whose dir id contains an underscore selects syncArchiveImages; any other
    // case runs syncAll. Both calls get the same callback.
    if (this.archive != null && this.archive.getDirId().contains("_")) {
      this.activity.syncArchiveImages(this.callback);
    } else {
      this.activity.syncAll(this.callback);
    }
  }

  @Override
  public void onSubscribe(Subscription subscription) {
    // Only one item is requested here, so a further item arrives only after another request on the
    // subscription stored in the activity's saveSubscription.
    this.activity.saveSubscription = subscription;
    this.activity.saveSubscription.request(1L);
    AppLogUtil.debug("ScanFolderListActivity", "Flowable:onSubscribe");
  }

  @Override
  public void onNext(ScanDirImage t) {
    this.activity.uploadScanImage(t, this.archive, this.dirId, this.callback);
  }

  @Override
  public void onError(Throwable e) {
    AppLogUtil.debug("ScanFolderListActivity", "Flowable:onError");
    // The callback is optional; when it is null, an error is only logged.
    if (this.callback != null) {
      this.callback.onFailure();
    }
  }
}
