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
    public void beforeTextChanged(CharSequence charsequence, int i1, int j1, int k1) {
    }

    /**
     * Filters only after the repositories have loaded. It reads the whole field in lowercase, so
     * matching uses the full current text rather than the changed range.
     */
    @Override
    public void onTextChanged(CharSequence charsequence, int i1, int j1, int k1) {
        if (activity.repoLoaded) {
            activity.adapter.getFilter().filter(activity.searchEditText.getText().toString().toLowerCase());
        }
    }

    SearchTextWatcher(FileUploadSelectRepoActivity fileuploadselectrepoactivity) {
        super();
        activity = fileuploadselectrepoactivity;
    }
}
