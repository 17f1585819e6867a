/*
 * Listener that the EditContentActivity view binding attaches to a bound view. After the base
 * class lets a tap through, onViewClick chooses the action from the view it gets.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Binding click handler forwarding to onViewClick.
 */
class EditContentBlueClickListener extends butterknife.internal.DebouncingOnClickListener {
    final EditContentActivity_ViewBinding binding;
    final EditContentActivity target;

    EditContentBlueClickListener(EditContentActivity_ViewBinding binding, EditContentActivity editContentActivity) {
        this.binding = binding;
        this.target = editContentActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClick(view);
    }
}
