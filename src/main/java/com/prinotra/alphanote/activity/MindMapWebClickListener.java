/*
 * Click handler that opens the mind-map screen's share dialog.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class MindMapWebClickListener implements View.OnClickListener {

    final MindMapWebActivity activity;

    MindMapWebClickListener(MindMapWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showShareDialog();
    }
}
