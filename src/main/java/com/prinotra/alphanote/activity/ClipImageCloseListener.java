/*
 * Click handler that closes the clipping screen by finishing the ClipImageActivity passed at
 * construction.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ClipImageCloseListener implements View.OnClickListener {

    final ClipImageActivity activity;

    ClipImageCloseListener(ClipImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
