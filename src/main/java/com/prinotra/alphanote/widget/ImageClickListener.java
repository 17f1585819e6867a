package com.prinotra.alphanote.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageClickListener extends DebouncingOnClickListener {
    final NoteExportDialog_ViewBinding binding;
    final NoteExportDialog dialog;

    ImageClickListener(NoteExportDialog_ViewBinding binding, NoteExportDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onViewClick(view);
    }
}
