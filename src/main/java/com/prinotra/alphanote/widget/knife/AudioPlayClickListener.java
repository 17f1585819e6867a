/*
 * When the play icon is clicked, records this audio as the editor's last focused one. It then asks
 * the editor listener to show progress, passing the short-audio flag and the prepared player's
 * duration.
 */
package com.prinotra.alphanote.widget.knife;

import android.view.View;

class AudioPlayClickListener implements View.OnClickListener {

    final AudioPreparedListener holder;
    final boolean isShortAudio;

    AudioPlayClickListener(AudioPreparedListener holder, boolean isShortAudio) {
        this.holder = holder;
        this.isShortAudio = isShortAudio;
    }

    @Override
    public void onClick(View v) {
        holder.editor.lastFocusAudioComponent = holder.audioComponent;
        holder.editor.richTextEditorListener.onAudioProgress(
                holder.audioComponent, isShortAudio, holder.player.getDuration());
    }
}
