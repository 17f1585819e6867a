/*
 * Gives subclasses an asynchronous file upload to an OSS bucket and a disposable container tied to
 * the attached view. attachView creates the container, and detachView clears and drops it.
 * Subscriptions therefore belong in it only while a view is attached, and the container starts
 * empty on each attach.
 */
package com.prinotra.alphanote.presenter;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.mvp.BasePresenter;
import com.prinotra.alphanote.mvp.MvpView;
import com.prinotra.alphanote.util.OssManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.UUID;

public class UploadPresenter<V extends MvpView> extends BasePresenter<V> {
    protected CompositeDisposable subscriptions;

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // A new container is made on each attach, so nothing carries over from an earlier view.
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        super.detachView();
        subscriptions.clear();
        subscriptions = null;
    }

    /**
     * The object key joins objectPath, a random UUID and fileType, for example "upload/" + uuid +
     * ".wav", so each upload gets a new name. The result arrives later through callback rather
     * than as a return value.
     */
    public void uploadFile(String localPath, String objectPath, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback,
                           String fileType, OSSProgressCallback progressCallback) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(Constants.bucketName,
                objectPath + UUID.randomUUID() + fileType, localPath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(progressCallback);

        // 异步上传
        OssManager.getInstance().getOssClient().asyncPutObject(put, callback);
    }
}
