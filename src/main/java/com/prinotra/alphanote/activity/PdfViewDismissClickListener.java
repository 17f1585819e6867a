/*
 * Click handler that only dismisses the activity's alertDialog, so that field must be set whenever
 * this listener can be clicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class PdfViewDismissClickListener implements View.OnClickListener {
	final PdfViewActivity activity;

	PdfViewDismissClickListener(PdfViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.alertDialog.dismiss();
	}
}
