/*
 * Forwards debounced clicks from the PickUpSelectMoreActivity binding to onViewClicked. The
 * activity tells the tapped control apart by the view it receives.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class PickUpSelectMoreClick extends butterknife.internal.DebouncingOnClickListener {
    final PickUpSelectMoreActivity_ViewBinding binding;
    final PickUpSelectMoreActivity activity;

    PickUpSelectMoreClick(PickUpSelectMoreActivity_ViewBinding binding, PickUpSelectMoreActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
