/*
 * Text watcher on the activity's search field that passes the typed text to the adapter's Filter.
 * Only onTextChanged does any work, and it reads the activity's hasLoaded, adapter and
 * searchEditText fields.
 */
package com.prinotra.alphanote.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the loaded list as the user types.
 */
class TaskListOfFileAddSearchTextWatcher implements TextWatcher {
    final TaskListOfFileAddActivity activity;

    TaskListOfFileAddSearchTextWatcher(TaskListOfFileAddActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the field's whole text rather than the charSequence argument. The no-argument
     * toLowerCase follows the default locale.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Filtering before data has loaded would work on an empty adapter, so it waits for
        // hasLoaded.
        if (activity.hasLoaded) {
            // Lower-cased so matching does not depend on letter case.
            activity.adapter.getFilter().filter(activity.searchEditText.getText().toString().toLowerCase());
        }
    }

    /**
     * Nothing needs doing before or after a change, since all the work is in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
