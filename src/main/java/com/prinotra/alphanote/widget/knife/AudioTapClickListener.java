/*
 * For a click passed in by AudioClickHandler, records this component as the editor's last focused
 * audio and tells the editor listener it was selected, the same two steps as the select listener.
 */
package com.prinotra.alphanote.widget.knife;

import android.view.View;

import com.prinotra.alphanote.util.AudioClickHandler;

class AudioTapClickListener extends AudioClickHandler {

    final RichTextEditor editor;
    final AudioComponent audioComponent;

    AudioTapClickListener(RichTextEditor editor, AudioComponent audioComponent) {
        this.editor = editor;
        this.audioComponent = audioComponent;
    }

    @Override
    public void handleClick(View v) {
        editor.lastFocusAudioComponent = audioComponent;
        editor.richTextEditorListener.onAudioSelected(audioComponent);
    }

}
