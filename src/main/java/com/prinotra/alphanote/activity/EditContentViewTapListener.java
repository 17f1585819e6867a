/*
 * Second debounced click handler for the edit content screen; it keeps the binding reference and
 * passes each debounced click's view on to the activity's onViewClick.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class EditContentViewTapListener extends butterknife.internal.DebouncingOnClickListener {
    final EditContentActivity_ViewBinding binding;
    final EditContentActivity activity;

    EditContentViewTapListener(EditContentActivity_ViewBinding _binding, EditContentActivity _activity) {
        binding = _binding;
        activity = _activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClick(p0);
    }
}
