/*
 * Runnable that closes the loading dialog and opens the PDF viewer for the exported note, using
 * the binding's title. It also tells the viewer whether the note contains any audio components.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.widget.knife.AudioComponent;

import java.util.List;

class PdfOpenTask implements Runnable {
    final ExportStreamWriter holder;

    PdfOpenTask(ExportStreamWriter holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        boolean canOpenFile = true;
        List<AudioComponent> audioComponentList = holder.binding.activity.mNoteEditorContentEt.getAudioComponents();
        // A null audio list counts the same as an empty one.
        boolean hasPlayer = audioComponentList != null && audioComponentList.size() > 0;

        FreshLoadingDialogUtil.dismiss();
        PdfViewActivity.startWithDialog(holder.binding.activity, holder.binding.title, false, canOpenFile, hasPlayer);
    }
}
