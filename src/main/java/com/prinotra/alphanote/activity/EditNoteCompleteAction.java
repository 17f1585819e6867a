package com.prinotra.alphanote.activity;

/**
 * Completion action that intentionally does nothing.
 */
class EditNoteCompleteAction implements d.a.f.a_2 {
    final EditNoteActivity activity;

    EditNoteCompleteAction(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
    }
}
