/*
 * OkHttp callback that fetches a note recording before it is added to a task. Failures and
 * responses outside 200 to 299 post a dialog dismissal and a short error toast to the UI thread. A
 * successful body is written to a new uuid-named mp3 on the callback thread and the idle flag is
 * set. The UI thread then checks the file before opening TaskListOfFileAddActivity.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.knife.AudioComponent;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Saves a downloaded note recording as an mp3, then offers it to a task on the UI thread.
 */
class EditNoteTaskAudioDownloadCallback implements Callback {
    final EditNoteActivity activity;
    final AudioComponent component;

    EditNoteTaskAudioDownloadCallback(EditNoteActivity activity, AudioComponent component) {
        this.activity = activity;
        this.component = component;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.audioDownloadIdle = true;
        activity.runOnUiThread(() -> {
            FreshLoadingDialogUtil.dismiss();
            ToastUtil.showShortToast(activity, "录音加载失败，请重试");
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        String path = FileUtils.getAudioDir() + File.separator + DeviceUtil.generateUuid() + ".mp3";
        FileUtils.writeStreamToFile(response.body().byteStream(), path);
        activity.audioDownloadIdle = true;
        activity.runOnUiThread(() -> {
            FreshLoadingDialogUtil.dismiss();
            // A file length of 0 or less counts as failure, so only a non-empty download becomes
            // the component's local path.
            if (FileUtils.getFileLength(new File(path)) > 0) {
                component.setLocalPath(path);
                String title = activity.mNoteEditorTitleEt.getText().toString();
                // An empty title falls back to "笔记" as the name given to the task screen.
                TaskListOfFileAddActivity.start(activity, path, StringUtil.isNotEmpty(title) ? title : "笔记");
            } else {
                ToastUtil.showShortToast(activity, "录音加载失败，请重试");
            }
        });
    }
}
