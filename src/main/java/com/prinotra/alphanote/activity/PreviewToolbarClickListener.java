/*
 * Click handler that calls PreviewActivity.toggleCurrentSelect on every click, whatever view was
 * tapped.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class PreviewToolbarClickListener implements View.OnClickListener {

    final PreviewActivity activity;

    PreviewToolbarClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleCurrentSelect();
    }
}
