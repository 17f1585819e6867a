/*
 * A second forwarder for the date selection fragment's clicks. It sends another bound view's taps
 * to the same onClick, which switches on the view it receives.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Repeated taps in quick succession are filtered by the base class, so doClick sees only the
 * first.
 */
class DateSelectSecondaryClickListener extends DebouncingOnClickListener {
    final DateSelectFragment_ViewBinding binding;
    final DateSelectFragment fragment;

    DateSelectSecondaryClickListener(DateSelectFragment_ViewBinding dateSelectFragment_ViewBinding,
                                     DateSelectFragment dateSelectFragment) {
        super();
        binding = dateSelectFragment_ViewBinding;
        fragment = dateSelectFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
