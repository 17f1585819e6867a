/*
 * Click handler for a row's CheckBox in LocalSelectMoreSectionAdapter. It toggles the box by hand,
 * adds or removes the row position in the adapter's selectedItems, and then reports the new
 * selection count.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;
import android.widget.CheckBox;

class LocalSelectCheckListener implements View.OnClickListener {
    final LocalSelectMoreSectionAdapter adapter;
    final CheckBox checkBox;
    final int position;

    LocalSelectCheckListener(LocalSelectMoreSectionAdapter adapter, CheckBox checkBox, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The check state is flipped here and the position stored under selectedItems, so the box
        // and the selection map stay in step. For example, checking rows 2 and 5 reports counts 1
        // and then 2.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            adapter.selectedItems.remove(Integer.valueOf(position));
        } else {
            checkBox.setChecked(true);
            adapter.selectedItems.put(position, true);
        }
        // selectionListener is called without a null check, so it must be set before any row is
        // clicked.
        adapter.selectionListener.onCountChanged(adapter.selectedItems.size());
    }
}
