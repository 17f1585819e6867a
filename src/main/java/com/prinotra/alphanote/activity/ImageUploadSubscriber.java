/*
 * Reactive-streams subscriber that drives the upload of original scan images. Each emitted
 * OriImage goes to the activity's uploadOriginalImage. When the stream completes with a non-empty
 * image list, it asks ScanApi for box chain info on the archive's folder and hands the reply to
 * ScanUploadResultObserver, which uploads the scan images. The Subscription is stored on the
 * activity, so code with the activity can request more items.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.RetrofitFactory;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.List;

class ImageUploadSubscriber implements Subscriber<OriImage> {
  final ImageActivity activity;

  final String uploadTarget;

  final ScanFolderListActivity.ResultCallback callback;

  final List images;

  final ScanDirArchive archive;

  /**
   * The callback may be null, and onError checks it before use.
   */
  ImageUploadSubscriber(ImageActivity imageActivity, String uploadTarget, ScanFolderListActivity.ResultCallback callback, List images, ScanDirArchive archive) {
    activity = imageActivity;
    this.uploadTarget = uploadTarget;
    this.callback = callback;
    this.images = images;
    this.archive = archive;
  }

  @Override
  public void onComplete() {
    AppLogUtil.debug("ScanFolderListActivity", "uploadOriImageList:onComplete");
    if (images.size() > 0) {
      // The service is created once, cached on the activity and reused while the field is set.
      if (activity.uploadService == null) {
        activity.uploadService = RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class);
      }
      activity.uploadService.getBoxChainInfo(archive.getDirName()).subscribe(new ScanUploadResultObserver(this, AlphaNoteApplication.appContext));
    }
  }

  @Override
  public void onError(Throwable e) {
    AppLogUtil.debug("ScanFolderListActivity", "uploadOriImageList:onError");
    if (callback != null) {
      callback.onFailure();
    }
  }

  @Override
  public void onNext(OriImage originImage) {
    activity.uploadOriginalImage(originImage, uploadTarget, callback);
  }

  @Override
  public void onSubscribe(Subscription subscription) {
    activity.pendingSubscription = subscription;
    // upload one image at a time
    activity.pendingSubscription.request(1L);
  }
}
