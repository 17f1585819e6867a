package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Close button for the preview; marks the selection as changed before leaving.
 */
class PreviewCloseListener2 implements View.OnClickListener {

    final PreviewActivity activity;

    PreviewCloseListener2(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before finish so the flag is already in place while the activity closes.
        activity.selectionChanged = true;
        activity.finish();
    }
}
