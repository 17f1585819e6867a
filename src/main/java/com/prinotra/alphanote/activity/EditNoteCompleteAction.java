/*
 * Completion action for an EditNoteActivity stream; run is empty, so completion has no effect.
 */
package com.prinotra.alphanote.activity;

class EditNoteCompleteAction implements io.reactivex.functions.Action {
    final EditNoteActivity activity;

    EditNoteCompleteAction(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
    }
}
