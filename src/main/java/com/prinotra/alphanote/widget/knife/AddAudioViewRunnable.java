package com.prinotra.alphanote.widget.knife;

/**
 * Adds an audio view to the editor container. Posted as a Runnable rather than added at once.
 */
class AddAudioViewRunnable implements Runnable{

    final RichTextEditor editor;
    final int index;
    final AudioComponent audioComponent;

    AddAudioViewRunnable(RichTextEditor editor, int index, AudioComponent audioComponent) {
        this.editor = editor;
        this.index = index;
        this.audioComponent = audioComponent;
    }

    @Override
    public void run() {
        // -1 means append at the end, and only that path calls addEditTextAt(3). An insert at a
        // given index does not.
        if (index == -1) {
            editor.container.addView(audioComponent);
            editor.addEditTextAt(3);
        } else {
            editor.container.addView(audioComponent, index);
        }
    }
}
