/*
 * Event that carries the VoiceItem being deleted.
 */
package com.prinotra.alphanote.entity.eventbus;

import com.prinotra.alphanote.entity.VoiceItem;

public class VoiceNoteDelete {
    public VoiceNoteDelete() {

    }

    VoiceItem mVoiceItem;


    /**
     * Despite the name, this returns the VoiceItem field. It is null after the no-argument
     * constructor.
     */
    public VoiceItem getNoteItem() {
        return mVoiceItem;
    }

    public VoiceNoteDelete(VoiceItem mVoiceItem) {
        this.mVoiceItem = mVoiceItem;
    }
}
