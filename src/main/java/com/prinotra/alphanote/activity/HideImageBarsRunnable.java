package com.prinotra.alphanote.activity;

class HideImageBarsRunnable implements Runnable {
    final PreviewAnimatorListener owner;

    HideImageBarsRunnable(PreviewAnimatorListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Records on the activity that the bars are now hidden.
        owner.activity.setBarsVisible(false);
    }
}
