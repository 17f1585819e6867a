/*
 * RxJava observer that downloads netPath with a new OkHttp client for each cache path it receives,
 * and writes the response body to that path. Only onNext does anything.
 */
package com.prinotra.alphanote.widget.knife;

import com.prinotra.alphanote.util.FileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the image at netPath into the cache file it is given; a failed download leaves no
 * file.
 */
class NetImageObserver implements Observer<String> {
    final DataImageView view;
    final String netPath;

    NetImageObserver(DataImageView view, String netPath) {
        this.view = view;
        this.netPath = netPath;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String cachePath) {
        // execute() is synchronous, so the download runs on whatever thread emits the path;
        // try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(netPath).build()).execute()) {
            if (response.isSuccessful()) {
                // A non-2xx response writes nothing and reports nothing.
                FileUtils.writeStreamToFile(response.body().byteStream(), cachePath);
            }
        } catch (Exception e) {
            // Network and write errors are only printed, and the stream carries on.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
