/*
 * OkHttp callback that downloads a recording before it is shared. onFailure posts the dialog
 * dismissal and an error toast to the UI thread, and non-successful responses are routed there
 * too. A successful body is saved as a new mp3 in the audio directory, and an AudioSaveRunnable
 * holding this callback and the path continues on the UI thread.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.knife.AudioComponent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Description : 音频下载回调
 */
class EditNoteAudioShareDownloadCallback implements Callback {
    /**
     * The idle flag is set back to true on every path, so another audio download can start
     * afterwards.
     */
    final EditNoteActivity activity;
    final AudioComponent component;

    EditNoteAudioShareDownloadCallback(EditNoteActivity activity, AudioComponent component) {
        this.activity = activity;
        this.component = component;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.audioDownloadIdle = true;
        // The dialog and toast are posted because OkHttp calls onFailure off the main thread.
        activity.runOnUiThread(() -> {
            FreshLoadingDialogUtil.dismiss();
            ToastUtil.showLongToast(activity, "录音加载失败，请重试");
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A response with a status outside 200 to 299 is closed to free the connection. It is then
        // reported as an IOException naming the code, such as "HTTP 404".
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        // The response body is read fully into a new file named by a fresh UUID, so earlier
        // downloads are never overwritten.
        InputStream inputStream = response.body().byteStream();
        if (inputStream != null) {
            String audioPath = com.prinotra.alphanote.util.FileUtils.getAudioDir()
                    + File.separator
                    + com.prinotra.alphanote.util.DeviceUtil.generateUuid() + ".mp3";
            com.prinotra.alphanote.util.FileUtils.writeStreamToFile(inputStream,
                    audioPath);
            // The file is written on the callback thread, and the result is then handed to the UI
            // thread for the component update.
            activity.audioDownloadIdle = true;
            // The runnable keeps this callback, so it can reach the activity and the component
            // through it.
            AudioSaveRunnable audioSaveRunnable = new AudioSaveRunnable(this, audioPath);
            activity.runOnUiThread(audioSaveRunnable);
        } else {
            activity.audioDownloadIdle = true;
            FreshLoadingDialogUtil.dismiss();
            // The loading dialog is closed here only on this path, and the user is asked to retry.
            ToastUtil.showLongToast(activity, "录音加载失败，请重试");
        }
    }
}
