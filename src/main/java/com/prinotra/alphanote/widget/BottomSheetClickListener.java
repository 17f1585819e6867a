/*
 * Routes clicks through ButterKnife's debouncing listener to the fragment's onViewClick and passes
 * the clicked view unchanged; the stored binding is never read here.
 */
package com.prinotra.alphanote.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomSheetClickListener extends DebouncingOnClickListener {

    final BottomSheetFragment_ViewBinding binding;
    final BottomSheetFragment fragment;

    BottomSheetClickListener(BottomSheetFragment_ViewBinding binding, BottomSheetFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p) {
        fragment.onViewClick(p);
    }
}
