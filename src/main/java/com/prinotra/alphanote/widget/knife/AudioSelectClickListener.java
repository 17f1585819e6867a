/*
 * For a click passed in by AudioClickHandler, stores this component as the editor's last focused
 * audio and reports it to the editor listener as selected.
 */
package com.prinotra.alphanote.widget.knife;

import android.view.View;

import com.prinotra.alphanote.util.AudioClickHandler;

class AudioSelectClickListener extends AudioClickHandler {

    final RichTextEditor editor;
    final AudioComponent audioComponent;

    AudioSelectClickListener(RichTextEditor editor, AudioComponent audioComponent) {
        this.editor = editor;
        this.audioComponent = audioComponent;
    }


    @Override
    public void handleClick(View v) {
        editor.lastFocusAudioComponent = audioComponent;
        editor.richTextEditorListener.onAudioSelected(audioComponent);

    }
}
