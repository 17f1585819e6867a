/*
 * RxJava consumer that receives the note's audio components after the upload of the recording at
 * localPath has failed.
 */
package com.prinotra.alphanote.activity;

import android.widget.ImageView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.knife.AudioComponent;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * After a failed audio upload, shows the failed state on every component still holding the local
 * path.
 */
class EditNoteAudioUploadFailureConsumer implements Consumer<List<AudioComponent>> {
    final EditNoteActivity activity;
    final String localPath;

    EditNoteAudioUploadFailureConsumer(EditNoteActivity activity, String localPath) {
        this.activity = activity;
        this.localPath = localPath;
    }

    @Override
    public void accept(List<AudioComponent> audioComponents) throws Exception {
        for (AudioComponent audioComponent : audioComponents) {
            // Matching is by path, so every component holding the same local recording is marked;
            // with an empty localPath nothing changes.
            if (StringUtil.isNotEmpty(localPath) && localPath.equals(audioComponent.getPath())) {
                ImageView stateIv = (ImageView) audioComponent.findViewById(R.id.audio_upload_state_iv);
                stateIv.setImageResource(R.mipmap.audio_upload_state_failure);
                // This consumer makes the icon clickable only in the failed state, and it leaves
                // components with other paths untouched.
                stateIv.setClickable(true);
            }
        }
    }
}
