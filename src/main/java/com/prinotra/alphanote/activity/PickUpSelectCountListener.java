/*
 * Updates PickUpSelectMoreActivity's bottom bar whenever the adapter's selection count changes:
 * the count text, plus the enabled state of the confirm and save views.
 */
package com.prinotra.alphanote.activity;

import android.text.Html;

import com.prinotra.alphanote.adapter.LocalSelectMoreSectionAdapter;

/**
 * Shows how many documents are picked; confirming needs at least one.
 */
class PickUpSelectCountListener implements LocalSelectMoreSectionAdapter.CountChangeListener {
    final PickUpSelectMoreActivity activity;

    PickUpSelectCountListener(PickUpSelectMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int count) {
        // selectedCountFormat must take one integer argument; the formatted result is parsed as
        // HTML, so the format may hold markup.
        activity.bottomCountView.setText(Html.fromHtml(String.format(activity.selectedCountFormat, count)));
        activity.bottomConfirmView.setEnabled(count > 0);
        activity.saveView.setEnabled(count > 0);
    }
}
