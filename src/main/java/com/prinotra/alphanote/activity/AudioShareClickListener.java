/*
 * Shares a note's audio recording to WeChat as a file after closing the share dialog and logging a
 * tracking event. A local copy with a length above zero is shared directly. Otherwise a remote
 * path starting with "http" goes to the activity's downloadAudioForShare together with the
 * component. A remote path that names a non-empty file is shared, and any other case shows a long
 * error toast. The shared file is named after the note title, or a fixed default name when the
 * title is empty, with ".mp3" appended.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.util.WeChatShare;
import com.prinotra.alphanote.widget.knife.AudioComponent;

import java.io.File;

class AudioShareClickListener implements View.OnClickListener {

    final EditNoteActivity activity;
    final AudioComponent component;

    AudioShareClickListener(EditNoteActivity activity, AudioComponent component) {
        this.activity = activity;
        this.component = component;
    }

    @Override
    public void onClick(View view) {
        activity.audioShareDialog.dismiss();
        TrackEvents.trackEvent(activity,TrackEvents.NOTE_AUDIO_SHARE_FILE_TO_WECHAT);
        String localPath = component.getLocalPath();
        String remotePath = component.getPath();
        // The local path is tried first. When it is set but its file is empty, the same remote
        // checks as the outer branches follow.
        if (StringUtil.isNotEmpty(localPath)) {
            if (FileUtils.getFileLength(new File(localPath)) > 0) {
                // A title of "Meeting" shares the file as "Meeting.mp3", and an empty title keeps
                // this default name.
                String fileName = "笔记录音";
                if (StringUtil.isNotEmpty(activity.mNoteEditorTitleEt.getText().toString())) {
                    fileName = activity.mNoteEditorTitleEt.getText().toString();
                }
                WeChatShare.getInstance().shareFile(fileName + ".mp3", localPath, activity);
            } else if (remotePath.startsWith("http")) {
                activity.downloadAudioForShare(remotePath, component);
            } else if (FileUtils.getFileLength(new File(remotePath)) > 0) {
                String fileName = "笔记录音";
                if (StringUtil.isNotEmpty(activity.mNoteEditorTitleEt.getText().toString())) {
                    fileName = activity.mNoteEditorTitleEt.getText().toString();
                }
                WeChatShare.getInstance().shareFile(fileName + ".mp3", remotePath, activity);
            } else {
                ToastUtil.showLongToast(activity, "录音文件损坏，无法分享");
            }
        } else if (remotePath.startsWith("http")) {
            activity.downloadAudioForShare(remotePath, component);
        } else if (FileUtils.getFileLength(new File(remotePath)) > 0) {
            String fileName = "笔记录音";
            if (StringUtil.isNotEmpty(activity.mNoteEditorTitleEt.getText().toString())) {
                fileName = activity.mNoteEditorTitleEt.getText().toString();
            }
            WeChatShare.getInstance().shareFile(fileName + ".mp3", remotePath, activity);
        } else {
            ToastUtil.showLongToast(activity, "录音文件损坏，无法分享");
        }
    }
}
