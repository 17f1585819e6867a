/*
 * Passes debounced clicks from views bound by ScanFragment_ViewBinding to the scan fragment's
 * onViewClicked, which decides what to do from the clicked view.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanViewClickListener extends DebouncingOnClickListener {
    final ScanFragment_ViewBinding binding;
    final ScanFragment fragment;

    ScanViewClickListener(ScanFragment_ViewBinding scanFragment_ViewBinding,
                          ScanFragment scanFragment) {
        super();
        binding = scanFragment_ViewBinding;
        fragment = scanFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
