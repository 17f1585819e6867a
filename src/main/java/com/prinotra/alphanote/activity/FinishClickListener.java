/*
 * Closes the activity held by a FileAddToTaskCallback when the view is clicked, with no result set
 * and no other work done.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final FileAddToTaskCallback helper;

    FinishClickListener(final FileAddToTaskCallback fileAddToTaskCallback) {
        this.helper = fileAddToTaskCallback;
    }

    @Override
    public void onClick(final View view) {
        helper.activity.finish();
    }

}
