/*
 * Reaches the activity through its ToolBarHideListener owner and calls setFullscreen with false;
 * it keeps no other state.
 */
package com.prinotra.alphanote.activity;

/**
 * Hides the status bar once the toolbar has gone.
 */
class ClearFlagRunnable implements Runnable {
    final ToolBarHideListener owner;

    ClearFlagRunnable(ToolBarHideListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.setFullscreen(false);
    }
}
