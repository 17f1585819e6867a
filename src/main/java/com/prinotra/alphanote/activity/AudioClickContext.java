/*
 * Holds only the editor listener passed in and has no behaviour of its own.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.widget.knife.RichTextEditor;

/**
 * The editor listener that audio taps are reported to.
 */
class AudioClickContext {
    final RichTextEditor.EditorListener host;

    AudioClickContext(RichTextEditor.EditorListener host) {
        this.host = host;
    }
}
