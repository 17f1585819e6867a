package com.prinotra.alphanote.widget;

import android.view.View;

/**
 * A tap on the input box brings it into view at the end of the strip.
 */
class LabelEditClickListener implements View.OnClickListener {
    final NoteLabelScrollView view;

    LabelEditClickListener(NoteLabelScrollView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.fullScroll(View.FOCUS_RIGHT);
    }
}
