/*
 * Shares a note's recorded audio clip to a WeChat chat as a web link. If the clip's path is
 * already an http URL, the storage base URL is swapped for the note-resource base URL. The link is
 * then shared with the note title and an audio thumbnail. Otherwise a toast is shown, and an
 * upload is started if none is running.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.util.AudioUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.util.WeChatShare;
import com.prinotra.alphanote.widget.knife.AudioComponent;

class EditNoteShareClickListener implements View.OnClickListener {
    final EditNoteActivity activity;
    final AudioComponent component;

    EditNoteShareClickListener(EditNoteActivity activity, AudioComponent component) {
        this.activity = activity;
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed and the event tracked before either branch runs, so both outcomes
        // are logged the same way.
        activity.audioShareDialog.dismiss();
        TrackEvents.trackEvent(activity, TrackEvents.NOTE_AUDIO_SHARE_LINK_TO_WECHAT);

        final String audioFilePath = component.getPath();
        // A path starting with "http" is taken to mean the upload has finished; a local file path
        // does not match.
        final boolean uploadOver = audioFilePath.startsWith("http");

        if (uploadOver) {
            String url = audioFilePath;
            // Only the base-URL prefix is replaced, so the rest of the path is kept as is.
            if (url.contains(Constants.alphanoteOssBaseUrl)) {
                url = url.replace(Constants.alphanoteOssBaseUrl, Constants.noteResBaseUrl);
            }

            Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.create_audio);
            WeChatShare.getInstance().shareWebpage(activity.mNoteEditorTitleEt.getText().toString(), "笔记语音\nRecord.wav", url, bm, WeChatShare.SCENE_SESSION);

        } else {
            ToastUtil.showLongToast(activity, "录音上传中，请稍后再试");

            // The idle flag stops a second upload of the same clip from being started while one is
            // in progress.
            if (activity.audioUploadIdle) {
                AudioUtil.uploadAudio(activity, component, audioFilePath);
            }
        }
    }
}
