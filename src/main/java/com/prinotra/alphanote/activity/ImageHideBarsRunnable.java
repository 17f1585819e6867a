/*
 * Turns full-screen mode off on the activity held by the top-bar hide-animation listener that
 * created it.
 */
package com.prinotra.alphanote.activity;

class ImageHideBarsRunnable implements Runnable {

    final ImageTopBarHideAnimatorListener owner;

    ImageHideBarsRunnable(ImageTopBarHideAnimatorListener imageTopBarHideAnimatorListener) {
        owner = imageTopBarHideAnimatorListener;
    }

    @Override
    public void run() {
        owner.activity.setFullScreen(false);
    }
}
