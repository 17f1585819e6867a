/*
 * Click handler built on ButterKnife's debouncing listener, which drops rapid repeat clicks; it
 * passes the clicked view to the activity's onViewClick.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DocDisplayClickAction extends DebouncingOnClickListener {
    final DocDisplayActivity_ViewBinding binding;
    final DocDisplayActivity activity;

    DocDisplayClickAction(DocDisplayActivity_ViewBinding binding, DocDisplayActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
