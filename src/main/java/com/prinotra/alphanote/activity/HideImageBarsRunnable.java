package com.prinotra.alphanote.activity;

class HideImageBarsRunnable implements Runnable {
    final PreviewAnimatorListener owner;

    HideImageBarsRunnable(PreviewAnimatorListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The status bar goes once the bars are hidden.
        owner.activity.setFullScreen(false);
    }
}
