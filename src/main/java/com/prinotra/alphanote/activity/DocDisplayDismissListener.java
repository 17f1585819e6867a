/*
 * Click handler that dismisses the document display activity's alert dialog, read from its field
 * when the click happens.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class DocDisplayDismissListener implements View.OnClickListener {
    final DocDisplayActivity activity;

    DocDisplayDismissListener(DocDisplayActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
