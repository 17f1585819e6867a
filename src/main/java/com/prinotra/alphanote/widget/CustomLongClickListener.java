/*
 * Forwards debounced ButterKnife clicks to the dialog's onViewClick with the clicked view; the
 * binding is kept but not used here.
 */
package com.prinotra.alphanote.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomLongClickListener extends DebouncingOnClickListener {

    final CustomLongClickDialog_ViewBinding binding;
    final CustomLongClickDialog dialog;

    CustomLongClickListener(CustomLongClickDialog_ViewBinding binding, CustomLongClickDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View p) {
        dialog.onViewClick(p);
    }
}
