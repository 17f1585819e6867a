/*
 * Handles the confirm button: it flags the preview as confirmed and closes it, so the result
 * PreviewActivity builds in finish() reports true.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Close button for the preview; marks the selection as changed before leaving.
 */
class PreviewConfirmCloseListener implements View.OnClickListener {

    final PreviewActivity activity;

    PreviewConfirmCloseListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before finish so the flag is already in place while the activity closes.
        activity.selectionChanged = true;
        activity.finish();
    }
}
