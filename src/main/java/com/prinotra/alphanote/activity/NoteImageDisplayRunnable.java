/*
 * Closes the loading dialog and opens the note image display screen for the holder's name, passing
 * whether the note being edited contains any audio.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.widget.knife.AudioComponent;

import java.util.List;

class NoteImageDisplayRunnable implements Runnable {

    final EditNoteStreamWriteRunnable owner;

    NoteImageDisplayRunnable(EditNoteStreamWriteRunnable editNoteStreamWriteRunnable) {
        owner = editNoteStreamWriteRunnable;
    }

    @Override
    public void run() {
        List<AudioComponent> audioComponents = owner.holder.activity.mNoteEditorContentEt.getAudioComponents();
        // A null list and an empty list of audio components both count as no voice.
        boolean isNoteContentHasVoice = audioComponents != null && audioComponents.size() > 0;
        FreshLoadingDialogUtil.dismiss();
        NoteImageDisplayActivity.start(owner.holder.activity, owner.holder.name, isNoteContentHasVoice);
    }
}
