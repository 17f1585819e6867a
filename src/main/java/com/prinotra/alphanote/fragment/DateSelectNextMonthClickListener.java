/*
 * Debounced click forwarder: DebouncingOnClickListener calls doClick, which passes the view to
 * DateSelectFragment.onClick, and that method branches on the view id. In the binding it is set on
 * titleForward, so a click scrolls the calendar right.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards the click to the fragment's onClick; the binding
 * reference is kept but not used here.
 */
class DateSelectNextMonthClickListener extends DebouncingOnClickListener {
    final DateSelectFragment_ViewBinding binding;
    final DateSelectFragment fragment;

    DateSelectNextMonthClickListener(DateSelectFragment_ViewBinding binding, DateSelectFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(
            View view) {
        // The fragment decides the action from the view's id.
        fragment.onClick(view);
    }
}
