/*
 * Passes a tap to the share dialog's onViewClick with the tapped view; ButterKnife's debouncing
 * base drops further taps until the main thread turns clicks back on.
 */
package com.prinotra.alphanote.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoteShareCancelClickListener extends DebouncingOnClickListener {
    final NoteShareDialog_ViewBinding binding;
    final NoteShareDialog dialog;

    NoteShareCancelClickListener(NoteShareDialog_ViewBinding binding, NoteShareDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onViewClick(view);
    }
}
