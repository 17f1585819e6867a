/*
 * Reacts to slide-to-close gestures in the photo browser. When a slide starts, it hides both bars
 * and, if the bars were visible, turns the window background black. When the slide is restored, it
 * shows the bottom bar again for sets of more than one image. If the bars were visible, it also
 * shows the top bar on a white background. A completed slide finishes the activity.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Color;
import android.view.View;

import com.prinotra.alphanote.widget.SlideCloseLayout;

class PhotoBrowserSlideListener implements SlideCloseLayout.SlideCloseListener {
    final PhotoBrowserActivity activity;

    PhotoBrowserSlideListener(PhotoBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideProgress(float percent) {

    }

    @Override
    public void onSlideClose() {
        activity.finish();
    }

    @Override
    public void onSlideRelease(float percent) {

    }

    @Override
    public void onSlideRestore() {
        // If either bar is null, neither the bars nor the background are touched.
        if (activity.rlBottomBar != null && activity.rlTopBar != null) {
            if (activity.imageUrls.size() > 1) {
                activity.rlBottomBar.setVisibility(View.VISIBLE);
            }
            if (activity.barsVisible) {
                activity.rlTopBar.setVisibility(View.VISIBLE);
                activity.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
                // setGradualBackground gets the decor view's background right after it is
                // recoloured, so the layout and the window show the same colour.
                activity.slideCloseLayout.setGradualBackground(activity.getWindow().getDecorView().getBackground());
            }
        }
    }

    @Override
    public void onSlideStart() {
        if (activity.rlBottomBar != null && activity.rlTopBar != null) {
            activity.rlBottomBar.setVisibility(View.GONE);
            activity.rlTopBar.setVisibility(View.GONE);
            if (activity.barsVisible) {
                activity.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
                activity.slideCloseLayout.setGradualBackground(activity.getWindow().getDecorView().getBackground());
            }
        }
    }
}
