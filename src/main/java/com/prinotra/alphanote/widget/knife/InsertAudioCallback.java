/*
 * Holds the arguments of one audio insert and, when the editor reports a position, calls
 * insertAudioComponent with them. With useIndex set the reported index is used; otherwise -1 is
 * passed and the reported index is ignored. Every other value is forwarded unchanged.
 */
package com.prinotra.alphanote.widget.knife;

class InsertAudioCallback implements RichTextEditor.OnPositionChangeListener {
    final RichTextEditor editor;
    final boolean useIndex;
    final String audioPath;
    final String localPath;
    final boolean isLazy;
    final long time;
    final String voiceId;
    final int voiceState;
    final int mode;

    InsertAudioCallback(RichTextEditor editor, boolean useIndex, String audioPath, String localPath, boolean isLazy, long time, String voiceId, int voiceState, int mode) {
        this.editor = editor;
        this.useIndex = useIndex;
        this.audioPath = audioPath;
        this.localPath = localPath;
        this.isLazy = isLazy;
        this.time = time;
        this.voiceId = voiceId;
        this.voiceState = voiceState;
        this.mode = mode;
    }

    @Override
    public void onPositionChanged(int index) {
        if (useIndex)
            editor.insertAudioComponent(index, audioPath, localPath, isLazy, time, voiceId, voiceState, mode);
        else
            editor.insertAudioComponent(-1, audioPath, localPath, isLazy, time, voiceId, voiceState, mode);
    }
}
