/*
 * Event that carries the NoteItem being deleted.
 */
package com.prinotra.alphanote.entity.eventbus;

import com.prinotra.alphanote.entity.NoteItem;

public class NoteDelete {
    public NoteDelete() {

    }

    /**
     * Stays null when the no-argument constructor is used.
     */
    NoteItem mNoteItem;


    public NoteItem getNoteItem() {
        return mNoteItem;
    }

    public NoteDelete(NoteItem mNoteItem) {
        this.mNoteItem = mNoteItem;
    }
}
