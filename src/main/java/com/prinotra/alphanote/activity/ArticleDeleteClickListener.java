/*
 * Handles the delete option of an article's long-press menu. It closes that menu, swaps any open
 * alert dialog on the activity for a new centred confirmation dialog, and gives the confirm button
 * to DeleteConfirmClickListener.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.BaseAlertDialog;

class ArticleDeleteClickListener implements View.OnClickListener {
  final ArticleWebViewActivity activity;

  ArticleDeleteClickListener(ArticleWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.longClickDialog.dismiss();
    // The activity keeps one alert dialog, so an earlier one is closed before the field is
    // overwritten.
    if (activity.alertDialog != null) {
      activity.alertDialog.dismiss();
    }
    activity.alertDialog = new BaseAlertDialog(activity);
    activity.alertDialog.show();
    activity.alertDialog.setTitleRes(R.string.list_long_click_delete_title).setTitleGravity(1).setPositiveButtonRes(R.string.list_long_click_delete_bt, new DeleteConfirmClickListener(this)).setNegativeButtonRes(R.string.list_long_click_cancel_bt, null);
  }
}
