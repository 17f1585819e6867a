/*
 * Debounced click handler that forwards each accepted click to PdfViewActivity.onViewClick; the
 * stored binding is not used here.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class PdfViewActionClickListener extends butterknife.internal.DebouncingOnClickListener {
    final PdfViewActivity_ViewBinding binding;
    final PdfViewActivity target;

    PdfViewActionClickListener(PdfViewActivity_ViewBinding binding, PdfViewActivity pdfViewActivity) {
        this.binding = binding;
        this.target = pdfViewActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClick(view);
    }
}
