/*
 * Filters the repository list as the user types, but only after the activity has loaded the
 * repositories.
 */
package com.prinotra.alphanote.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher
        implements TextWatcher {

    final FileUploadSelectRepoActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.repoLoaded) {
            // The filter reads the whole search field, lowercased, not the changed text passed in
            // s. Edits made before repoLoaded is set do not filter; the list is filtered only on
            // the next change.
            activity.adapter.getFilter().filter(activity.searchEditText.getText().toString().toLowerCase());
        }
    }

    SearchTextWatcher(FileUploadSelectRepoActivity fileUploadSelectRepoActivity) {
        super();
        activity = fileUploadSelectRepoActivity;
    }
}
