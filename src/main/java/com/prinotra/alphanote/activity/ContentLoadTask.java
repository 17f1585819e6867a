/*
 * Wraps one NoteContent and its EditNoteActivity in a Runnable; running it hands that content to
 * the activity's saveNoteContent.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.db.NoteContent;

class ContentLoadTask implements Runnable {
    final EditNoteActivity activity;
    final NoteContent content;

    ContentLoadTask(EditNoteActivity activity, NoteContent content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        activity.saveNoteContent(content);
    }
}
