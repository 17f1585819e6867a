/*
 * Switches one audio row between its animated and idle look, keyed on the component's play-state
 * codes. A row in state 5 is set to 1, shows its idle icon, stops its animation and reports false.
 * In any other state, every audio row in the editor is first reset to state 4 with its idle icon
 * shown and animation stopped, so that afterwards only this row animates. Then a row that was in
 * state 4 becomes unclickable and reports true, while any other state sets this row to 5 and
 * reports false.
 */
package com.prinotra.alphanote.widget.knife;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prinotra.alphanote.R;

class AudioPlayToggleListener implements View.OnClickListener {

    final RichTextEditor editor;
    final AudioComponent audioComponent;
    final ImageView playingIcon;
    final AnimationDrawable animationDrawable;
    final ImageView stopIcon;
    final RelativeLayout layout;

    AudioPlayToggleListener(RichTextEditor editor, AudioComponent audioComponent,
                            ImageView textView, AnimationDrawable d, ImageView stopV,
                            RelativeLayout layout) {
        this.editor = editor;
        this.audioComponent = audioComponent;
        this.playingIcon = textView;
        this.animationDrawable = d;
        this.stopIcon = stopV;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        editor.lastFocusAudioComponent = audioComponent;
        // The state is read before anything changes, so exactly one branch runs per click.
        if (audioComponent.getPlayState() == 5) {
            audioComponent.setPlayState(1);
            playingIcon.setVisibility(View.VISIBLE);
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            stopIcon.setVisibility(View.GONE);

            editor.richTextEditorListener.onAudioStateChanged(audioComponent, false);
        } else if (audioComponent.getPlayState() == 4){
            // The reset includes this row, and the casts require each row's animation icon
            // background to be an AnimationDrawable.
            for (int i = 0; i < editor.audioComponents.size(); i ++) {
                editor.audioComponents.get(i).setPlayState(4);
                ((ImageView) editor.audioComponents.get(i).findViewById(R.id.audio_normal_icon_iv)).setVisibility(View.VISIBLE);
                ImageView stop = (ImageView) editor.audioComponents.get(i).findViewById(R.id.audio_animation_icon_iv);
                AnimationDrawable d = (AnimationDrawable) stop.getBackground();
                if (d != null && d.isRunning()) {
                    d.stop();
                }

                stop.setVisibility(View.GONE);
            }
            playingIcon.setVisibility(View.GONE);
            stopIcon.setVisibility(View.VISIBLE);
            if (animationDrawable != null && !animationDrawable.isRunning()) {
                animationDrawable.start();
            }
           // Only this branch makes the row's layout unclickable.
           layout.setClickable(false);
            editor.richTextEditorListener.onAudioStateChanged(audioComponent, true);
        } else {

            for (int i = 0; i < editor.audioComponents.size(); i ++) {
                editor.audioComponents.get(i).setPlayState(4);
                ((ImageView) editor.audioComponents.get(i).findViewById(R.id.audio_normal_icon_iv)).setVisibility(View.VISIBLE);
                ImageView stop = (ImageView) editor.audioComponents.get(i).findViewById(R.id.audio_animation_icon_iv);
                AnimationDrawable d = (AnimationDrawable) stop.getBackground();
                if (d != null && d.isRunning()) {
                    d.stop();
                }

                stop.setVisibility(View.GONE);
            }

            // Set after the reset loop, which would otherwise overwrite it with 4.
            audioComponent.setPlayState(5);
            playingIcon.setVisibility(View.GONE);
            stopIcon.setVisibility(View.VISIBLE);
            if (animationDrawable != null && !animationDrawable.isRunning()) {
                animationDrawable.start();
            }
            editor.richTextEditorListener.onAudioStateChanged(audioComponent, false);
        }
    }
}
