/*
 * Long-press handler on the main screen that toggles the floating action menu and starts its four
 * item animations, unless AlphaNoteApplication.startedActivityCount equals 3.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.base.AlphaNoteApplication;

class MainLongClickListener implements View.OnLongClickListener {
    final MainActivity activity;

    MainLongClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public boolean onLongClick(View view) {
        if (AlphaNoteApplication.startedActivityCount != 3) {
            this.activity.toggleFabMenu();
            this.activity.createNoteAnim.start();
            this.activity.createOcrAnim.start();
            this.activity.createArticleAnim.start();
            this.activity.scanCommunityAnim.start();
        }
        // Returns true in both cases, so the long press is always consumed and no click follows
        // it.
        return true;
    }
}
