/*
 * Opens the main screen and finishes the splash activity, so pressing back from the main screen
 * does not return to the splash.
 */
package com.prinotra.alphanote.activity;

import android.content.Intent;

class SplashNavigateRunnable implements Runnable {
    final SplashActivity activity;

    SplashNavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
