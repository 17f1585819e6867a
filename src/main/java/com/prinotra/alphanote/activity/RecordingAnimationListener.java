/*
 * Chains animations on the note editor's recording icon: when the animation it listens to ends,
 * the activity's fade-in animation starts on that icon.
 */
package com.prinotra.alphanote.activity;

import android.view.animation.Animation;

class RecordingAnimationListener implements Animation.AnimationListener {
    final EditNoteActivity activity;

    RecordingAnimationListener(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Skipped when either field is null, so an end callback that arrives late does nothing.
        if (activity.mNoteEditorRecordingIv != null && activity.fadeInAnimation != null) {
            activity.mNoteEditorRecordingIv.startAnimation(activity.fadeInAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
