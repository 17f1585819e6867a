/*
 * Debounced forwarder the binding sets on titleAction. doClick hands the view to the fragment's
 * onClick, whose id switch resets the selected day to today.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

/**
 * Sends a click on a bound view to DateSelectFragment.onClick.
 */
class DateSelectTodayClickListener extends butterknife.internal.DebouncingOnClickListener {
    final DateSelectFragment_ViewBinding binding;
    final DateSelectFragment fragment;

    DateSelectTodayClickListener(DateSelectFragment_ViewBinding viewBinding, DateSelectFragment target) {
        binding = viewBinding;
        fragment = target;
    }

    @Override
    public void doClick(View source) {
        fragment.onClick(source);
    }
}
