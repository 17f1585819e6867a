/*
 * Finishes sharing a note recording. If the file at path has content, it closes the loading
 * dialog, stores the path on the component and shares the file through WeChatShare under the
 * note's title; otherwise it closes the dialog and shows a retry toast.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WeChatShare;

import java.io.File;

/**
 * 分享至微信
 */
class AudioSaveRunnable implements Runnable {
    final EditNoteAudioShareDownloadCallback holder;
    final String path;

    AudioSaveRunnable(EditNoteAudioShareDownloadCallback holder, String path) {
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void run() {
        long fileLength = FileUtils.getFileLength(new File(path));
        // Only a length above zero counts as a usable file, so an empty download takes the failure
        // branch.
        if (fileLength > 0) {
            FreshLoadingDialogUtil.dismiss();
            holder.component.setLocalPath(path);
            String title = "笔记录音";

            // The default title is kept when the title field is empty; a title such as "Meeting"
            // gives the file name "Meeting.mp3".
            if (StringUtil.isNotEmpty(holder.activity.mNoteEditorTitleEt.getText().toString())) {

                title = holder.activity.mNoteEditorTitleEt.getText().toString();
            }

            String nameWithSuffix = title + ".mp3";
            WeChatShare.getInstance().shareFile(nameWithSuffix,path, holder.activity);
        } else {
            FreshLoadingDialogUtil.dismiss();
            ToastUtil.showLongToast(holder.activity, "录音加载失败，请重试");
        }
    }
}
