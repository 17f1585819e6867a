/*
 * Closes the web clipper dialog, hiding the soft keyboard before finishing the activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class WebClipperCloseListener implements View.OnClickListener {
    final WebClipperDialogActivity activity;

    WebClipperCloseListener(WebClipperDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideSoftInput();
        activity.finish();
    }
}
