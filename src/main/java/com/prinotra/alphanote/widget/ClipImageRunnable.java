/*
 * Defers ClipImageView.adjustImage until this runnable is run, for example when posted to a view
 * or handler.
 */
package com.prinotra.alphanote.widget;

class ClipImageRunnable implements Runnable {

    final ClipImageView view;

    ClipImageRunnable(ClipImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.adjustImage();
    }
}
