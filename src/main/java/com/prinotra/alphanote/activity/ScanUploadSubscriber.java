/*
 * Reactive Streams subscriber that uploads original images one request at a time. It calls the
 * activity for each image. When the stream ends, it asks for the archive's upload target and hands
 * the reply to ScanUploadResultCallback, which uploads the scanned images. Errors go to the result
 * listener.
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

class ScanUploadSubscriber implements Subscriber<OriImage> {

    final ScanSelectMoreImageActivity activity;
    final String folderName;
    final ScanFolderListActivity.ResultCallback listener;
    final List imageList;
    final ScanDirArchive archive;

    ScanUploadSubscriber(ScanSelectMoreImageActivity activity, String folderName, ScanFolderListActivity.ResultCallback listener, List imageList, ScanDirArchive archive) {
        this.activity = activity;
        this.folderName = folderName;
        this.listener = listener;
        this.imageList = imageList;
        this.archive = archive;
    }

    @Override
    public void onComplete() {
        AppLogUtil.log("ScanFolderListActivity", "uploadOriImageList:onComplete");
        // An empty image list ends the flow here, and the listener is not called.
        if (imageList.size() > 0) {
            // The API is created lazily and kept on the activity, so later uploads reuse it.
            if (this.activity.uploadApi == null) {
                this.activity.uploadApi = RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class);
            }
            this.activity.uploadApi.getBoxChainInfo(archive.getDirName()).subscribe(new ScanUploadResultCallback(this, AlphaNoteApplication.appContext));
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        // The subscription is stored on the activity and only one item is requested. Later images
        // arrive only when code holding activity.uploadSubscription calls request again.
        activity.uploadSubscription = s;
        activity.uploadSubscription.request(1);
    }

    @Override
    public void onNext(OriImage oriImage) {
        // Each image is uploaded through the activity with the same folder name and listener.
        activity.uploadOriginalImage(oriImage, folderName, listener);
    }

    @Override
    public void onError(Throwable t) {
        AppLogUtil.log("ScanFolderListActivity", "uploadOriImageList:onError");
        // The listener may be null, so the failure is reported only when one was given.
        if (listener != null) {
            listener.onFailure();
        }
    }
}
