/*
 * Handles the OkHttp result of downloading a note's audio. A successful body is written to a new
 * .mp3 file, named with a UUID, in the audio directory. AudioDownloadCallback is then posted to
 * the UI thread to check and use that file. Each outcome sets the activity's audioDownloadIdle
 * flag back to true, and failures dismiss the loading dialog and show a toast.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.knife.AudioComponent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

class AudioDownloadResponseCallback implements Callback {

    final EditNoteActivity activity;
    final AudioComponent component;

    AudioDownloadResponseCallback(EditNoteActivity activity, AudioComponent component) {
        this.activity = activity;
        this.component = component;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // onFailure runs on an OkHttp worker thread, so the dialog and toast are posted to the UI
        // thread.
        activity.audioDownloadIdle = true;
        activity.runOnUiThread(() -> {
            FreshLoadingDialogUtil.dismiss();
            ToastUtil.showShortToast(activity, "录音加载失败，请重试");
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // An unsuccessful status is closed here and routed through onFailure, so it gets the same
        // flag reset and toast as a network error.
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        ResponseBody responseBody = response.body();
        InputStream inputStream = responseBody.byteStream();
        if (inputStream != null) {
            String fileDir = FileUtils.getAudioDir();
            String filePath = fileDir + File.separator + DeviceUtil.generateUuid() + ".mp3";
            FileUtils.writeStreamToFile(inputStream, filePath);
            // The flag is set only after the file is fully written, so it stays unchanged while
            // the body is streamed to disk.
            activity.audioDownloadIdle = true;
            activity.runOnUiThread(new AudioDownloadCallback(this, filePath));
        } else {
            activity.audioDownloadIdle = true;
            FreshLoadingDialogUtil.dismiss();
            ToastUtil.showShortToast(activity, "录音加载失败，请重试");
        }
    }

}
