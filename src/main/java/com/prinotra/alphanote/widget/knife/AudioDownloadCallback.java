/*
 * Streams a successful HTTP response body into a new .mp3 file under the audio directory, running
 * on OkHttp's callback thread. Each stage is reported to the UI by posting a consumer to the
 * Android main thread through a one-item RxJava Observable. The length consumer sizes the progress
 * bar, a progress consumer is posted after every chunk written, and the failure, empty or success
 * consumer ends the flow by hiding the bar. Only the success path can give the audio component its
 * local file path.
 */
package com.prinotra.alphanote.widget.knife;

import android.widget.ProgressBar;

import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.FileUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 音频下载
 */
class AudioDownloadCallback implements Callback {

    /**
     * Shared with the consumers, which reach the progress bar and audio component through this
     * holder when they run on the main thread.
     */
    final RichTextEditor editor;
    final ProgressBar progressBar;
    final AudioComponent audioComponent;

    AudioDownloadCallback(RichTextEditor editor, ProgressBar progressBar, AudioComponent audioComponent) {
        this.editor = editor;
        this.progressBar = progressBar;
        this.audioComponent = audioComponent;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The empty string only carries the signal, so the consumer runs on the main thread, where
        // the progress bar may be touched.
        io.reactivex.Observable.just("")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DownloadFailureConsumer(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx response is closed and routed through onFailure, so the UI ends the same way
        // as on a network error.
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        InputStream is = response.body().byteStream();
        if (is != null) {
            // Queued before any progress update, so the bar's maximum is set first.
            io.reactivex.Observable.just("")
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new DownloadLengthConsumer(this, response));
            long total = 0;
            // Each download gets a freshly generated file name rather than reusing an earlier
            // file.
            String fileSavePath = FileUtils.getAudioDir()
                    + File.separator + DeviceUtil.generateUuid() + ".mp3";
            File file = new File(fileSavePath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buf = new byte[1024];
                int len;
                // Copies in chunks of up to 1024 bytes, and total is the running byte count. For
                // example, a 3000-byte body read in full chunks posts progress 1024, 2048 and
                // 3000.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    total += len;
                    io.reactivex.Observable.just("")
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new DownloadProgressConsumer(this, total));
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (Exception e) {
                // A write error removes the partial file and reports failure, and the success
                // consumer is never posted for it.
                file.delete();
                io.reactivex.Observable.just("")
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new DownloadFailureConsumer(this));
                return;
            }
            // Posted only after the copy completed. DownloadSuccessConsumer then checks the file length.
            io.reactivex.Observable.just("")
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new DownloadSuccessConsumer(this, fileSavePath));
        } else {
            // No byte stream: the empty consumer hides the bar without giving the component a
            // path.
            io.reactivex.Observable.just("")
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new DownloadEmptyConsumer(this));
        }
    }
}
