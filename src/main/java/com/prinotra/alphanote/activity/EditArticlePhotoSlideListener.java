/*
 * Responds to slide-to-close gestures in EditArticlePhotoPreviewActivity's SlideCloseLayout.
 * Starting a slide hides the top and bottom bars and, in light-background mode, turns the window
 * black. A completed slide finishes the activity, and restoring the view shows the bars again and
 * switches back to white. After each background change, the layout is given the decor view's new
 * background drawable.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Color;
import android.view.View;

import com.prinotra.alphanote.widget.SlideCloseLayout;

class EditArticlePhotoSlideListener implements SlideCloseLayout.SlideCloseListener {
    final EditArticlePhotoPreviewActivity activity;

    EditArticlePhotoSlideListener(EditArticlePhotoPreviewActivity outerThis) {
        super();
        activity = outerThis;
    }

    @Override
    public void onSlideProgress(float percent) {} // do nothing

    @Override
    public void onSlideRelease(float percent) {} // do nothing

    @Override
    public void onSlideClose() {
        activity.finish();
    }

    @Override
    public void onSlideRestore() {
        // Nothing changes unless both bars are bound.
        if (activity.rlBottomBar != null && activity.rlTopBar != null) {
            // The bottom bar returns only when the shared static photos list holds more than one
            // photo: two photos show it, one keeps it hidden.
            if (EditArticlePhotoPreviewActivity.photos.size() > 1) {
                activity.rlBottomBar.setVisibility(View.VISIBLE);
            }
            if (activity.useLightBackground) {
                // The top bar comes back only in light-background mode, although onSlideStart
                // hides it in either mode.
                activity.rlTopBar.setVisibility(View.VISIBLE);
                activity.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
                activity.slideCloseLayout.setGradualBackground(activity.getWindow().getDecorView().getBackground());
            }
        }
    }

    @Override
    public void onSlideStart() {
        if (activity.rlBottomBar != null && activity.rlTopBar != null) {
            activity.rlBottomBar.setVisibility(View.GONE);
            activity.rlTopBar.setVisibility(View.GONE);
            if (activity.useLightBackground) {
                activity.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
                activity.slideCloseLayout.setGradualBackground(activity.getWindow().getDecorView().getBackground());
            }
        }
    }
}
