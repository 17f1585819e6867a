/*
 * Chains animations on EditNoteActivity's recording indicator: whenever an animation this listener
 * is attached to ends, the activity's fadeOutAnimation is started on mNoteEditorRecordingIv. Start
 * and repeat events are ignored.
 */
package com.prinotra.alphanote.activity;

import android.view.animation.Animation;

class RecordingBlinkAnimationListener implements Animation.AnimationListener {
    final EditNoteActivity activity;

    RecordingBlinkAnimationListener(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If the view or the animation is null, nothing is started and the chain stops.
        if (activity.mNoteEditorRecordingIv != null && activity.fadeOutAnimation != null) {
            activity.mNoteEditorRecordingIv.startAnimation(activity.fadeOutAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
