/*
 * Runs on the UI thread once the exported Word file has been written. It scans the editor's audio
 * components for a local path, closes the loading dialog and opens the document preview with the
 * file path, the title and whether local audio was found.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.widget.knife.AudioComponent;

import java.util.Iterator;
import java.util.List;

/**
 * 检查是否含有非网络音频后打开文件预览
 */
class EditNoteWordPreviewRunnable implements Runnable {

    /**
     * The activity and the file path are reached through two hops: this runnable's host, then that
     * host's own host.
     */
    final ExportStreamRunnable host;

    EditNoteWordPreviewRunnable(ExportStreamRunnable runnable) {
        this.host = runnable;
    }

    @Override
    public void run() {
        List<AudioComponent> audioComponents = host.host.activity.mNoteEditorContentEt.getAudioComponents();
        boolean result = false;

        // A path that does not start with "http" marks local audio; the first one found ends the
        // search.
        if (null != audioComponents && audioComponents.size() > 0) {
            Iterator<AudioComponent> it = audioComponents.iterator();
            while (it.hasNext()) {
                if (!it.next().getPath().startsWith("http")) {
                    result = true;
                    break;
                }
            }
        }

        FreshLoadingDialogUtil.dismiss();
        // result stays false when there are no audio components or when every path starts with
        // "http"; the dialog is already gone before the preview opens.
        DocDisplayActivity.startForNoteDialog(host.host.activity, host.host.path, "预览文件", result);
    }
}
