/*
 * Passes each click that ButterKnife's debouncing listener lets through to the edit-content
 * activity's onViewClick; the stored binding is not read here.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditContentClickListener extends DebouncingOnClickListener {
    final EditContentActivity_ViewBinding binding;

    final EditContentActivity activity;

    EditContentClickListener(EditContentActivity_ViewBinding binding, EditContentActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
