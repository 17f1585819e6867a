/*
 * Marks as uploaded the audio components of EditNoteActivity whose path equals a given local path.
 * Each match gets the new path, a success icon that no longer takes clicks, and a hidden progress
 * text; other components are left unchanged.
 */
package com.prinotra.alphanote.activity;

import android.view.View;
import android.widget.ImageView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.knife.AudioComponent;

import java.util.List;

class AudioUploadStateUpdater implements io.reactivex.functions.Consumer<List<AudioComponent>> {
    final EditNoteActivity activity;
    final String path;
    final String newPath;

    AudioUploadStateUpdater(EditNoteActivity activity, String path, String newPath) {
        this.activity = activity;
        this.path = path;
        this.newPath = newPath;
    }

    @Override
    public void accept(@io.reactivex.annotations.NonNull List<AudioComponent> audioComponents) throws Exception {
        for (AudioComponent audioComponent : audioComponents) {
            // Empty paths never match, even when both sides are empty, so blank components are
            // never marked; every matching component is updated, not just the first.
            if (!StringUtil.isEmpty(audioComponent.getPath()) && !StringUtil.isEmpty(path) && audioComponent.getPath().equals(path)) {
                audioComponent.setPath(newPath);
                ImageView stateIv = (ImageView) audioComponent.findViewById(R.id.audio_upload_state_iv);
                stateIv.setImageResource(R.mipmap.audio_upload_state_success);
                stateIv.setClickable(false);
                audioComponent.findViewById(R.id.audio_upload_progress_tv).setVisibility(View.GONE);
            }
        }
    }
}
