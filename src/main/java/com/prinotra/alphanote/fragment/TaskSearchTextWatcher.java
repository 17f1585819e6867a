/*
 * Watches the search box of TaskAllotSelectDialogFragment. It shows the cancel control only while
 * the box has text, and filters the attendee adapter by the lower-cased text.
 */
package com.prinotra.alphanote.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class TaskSearchTextWatcher implements TextWatcher {
    final TaskAllotSelectDialogFragment fragment;

    TaskSearchTextWatcher(TaskAllotSelectDialogFragment taskAllotSelectDialogFragment) {
        fragment = taskAllotSelectDialogFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable))
            fragment.headerCommSearchCancelTv.setVisibility(View.GONE);
        else
            fragment.headerCommSearchCancelTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering waits until AttendeeListCallback sets dataLoaded, so typing before the list
        // arrives does nothing. The text is read from the input field rather than from s.
        if (fragment.dataLoaded)
            fragment.attendeeAdapter.getFilter().filter(fragment.headerCommSearchInputEt.getText().toString().toLowerCase());
    }
}
