package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.RetrofitFactory;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Subscriber that feeds original scan images into uploads for a box path. onSubscribe stores the
 * subscription in activity.boxRequest and requests one image. Each image is passed to
 * uploadOriImageList, and onNext requests nothing more itself. When the stream completes with a
 * non-empty image list, it fetches box chain info for the archive's directory.
 */
class ScanFolderUploadSubscriber implements Subscriber<OriImage> {
    final ScanFolderListActivity activity;
    final String boxPath;
    final ScanFolderListActivity.ResultCallback callback;
    final List images;
    final ScanDirArchive archive;

    ScanFolderUploadSubscriber(ScanFolderListActivity scanFolderListActivity, String boxPath, ScanFolderListActivity.ResultCallback resultCallback, List images, ScanDirArchive scanDirArchive) {
        this.activity = scanFolderListActivity;
        this.boxPath = boxPath;
        this.callback = resultCallback;
        this.images = images;
        this.archive = scanDirArchive;
    }

    @Override
    public void onComplete() {
        AppLogUtil.log("ScanFolderListActivity", "uploadOriImageList:onComplete");
        // An empty image list completes with only the log line, and the callback is not called.
        if (this.images.size() > 0) {
            // The ScanApi service is created on first use and then kept on the activity for later
            // calls.
            if (this.activity.uploadService == null) {
                this.activity.uploadService = RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class);
            }
            this.activity.uploadService.getBoxChainInfo(this.archive.getDirName()).subscribe(new ScanFolderListBoxChainInfoCallback(this, AlphaNoteApplication.appContext));
        }
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        this.activity.boxRequest = subscription;
        this.activity.boxRequest.request(1L);
    }

    @Override
    public void onNext(OriImage oriImage) {
        this.activity.uploadOriImageList(oriImage, this.boxPath, this.callback);
    }

    @Override
    public void onError(Throwable e) {
        AppLogUtil.log("ScanFolderListActivity", "uploadOriImageList:onError");
        // The callback may be null, and in that case the error is only logged.
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }
}
