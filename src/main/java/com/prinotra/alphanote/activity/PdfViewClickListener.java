/*
 * Debounced click handler that passes each accepted click straight to PdfViewActivity.onViewClick;
 * the stored binding is not read here.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class PdfViewClickListener extends butterknife.internal.DebouncingOnClickListener {
    final PdfViewActivity_ViewBinding binding;
    final PdfViewActivity target;

    PdfViewClickListener(PdfViewActivity_ViewBinding binding, PdfViewActivity pdfViewActivity) {
        this.binding = binding;
        this.target = pdfViewActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClick(view);
    }
}
