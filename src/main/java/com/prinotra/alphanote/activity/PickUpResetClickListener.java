/*
 * Passes debounced clicks to PickUpActivity.onViewClicked, the same entry point the other PickUp
 * listeners use, so quick repeated taps trigger it only once.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/*package*/ class PickUpResetClickListener extends DebouncingOnClickListener {
    final PickUpActivity_ViewBinding binding;
    final PickUpActivity activity;
    /**
     * Both references are set once here and never change.
     */
    PickUpResetClickListener(PickUpActivity_ViewBinding binding1, PickUpActivity activity2){
        this.binding=binding1;
        this.activity=activity2;
    };

    /**
     * The base class debounces clicks. This forwards the view to onViewClicked, which tells the
     * ids apart.
     */
    @Override
    public void doClick(View view){
        this.activity.onViewClicked(view);
    }
}
