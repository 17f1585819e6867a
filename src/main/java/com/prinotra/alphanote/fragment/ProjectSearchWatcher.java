/*
 * Text watcher for the project list's search box: it refilters the project adapter as the user
 * types and shows the cancel control only while the box holds text.
 */
package com.prinotra.alphanote.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ProjectSearchWatcher implements TextWatcher {
    final ProjectListFragment fragment;

    ProjectSearchWatcher(ProjectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering runs only while searchPending is set, and it reads the box's current text,
        // lowercased, rather than s.
        if (fragment.searchPending) {
            fragment.projectAdapter.getFilter().filter(fragment.headerCommSearchInputEt.getText().toString().toLowerCase());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            fragment.headerCommSearchCancelTv.setVisibility(View.GONE);
        } else {
            fragment.headerCommSearchCancelTv.setVisibility(View.VISIBLE);
        }
    }
}
